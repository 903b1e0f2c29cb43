package m

/** InfiniteTransition.TransitionAnimationState (type only). */
class H_2
