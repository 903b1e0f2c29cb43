package animation

/** Transition.TransitionAnimationState (type only). */
class TransitionAnimationState
