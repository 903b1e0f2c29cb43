package animation

/** InfiniteTransition.TransitionAnimationState (type only). */
class InfiniteTransitionAnimationState
