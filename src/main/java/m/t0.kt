package m

/** Transition.TransitionAnimationState (type only). */
class t0
