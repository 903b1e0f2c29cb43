package animation

/** DeferredAnimationData and its animation. */
class DeferredAnimationData(@JvmField val animation: TransitionAnimationState)
