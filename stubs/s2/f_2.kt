// Stand-in for play-services-nearby's ConnectionLifecycleCallback (R8 name s2.f_2), which is not
// served here. Driven by the in-process medium in com.google.android.gms.nearby.
package s2

abstract class f_2 {
    abstract fun onConnectionInitiated(endpointId: String, info: e_2)
    abstract fun onConnectionResult(endpointId: String, result: h_2)
    abstract fun onDisconnected(endpointId: String)
}
