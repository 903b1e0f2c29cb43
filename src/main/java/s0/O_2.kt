package s0

/** The resource-id cache's ComponentCallbacks2. */
interface O_2 : android.content.ComponentCallbacks2
