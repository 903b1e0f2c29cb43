package m

/** DeferredAnimationData: a = its animation. */
class p0_2(@JvmField val a: t0)
