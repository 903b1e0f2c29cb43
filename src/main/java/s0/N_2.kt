package s0

/** The image-vector cache's ComponentCallbacks2. */
interface N_2 : android.content.ComponentCallbacks2
