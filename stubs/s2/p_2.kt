// Stand-in for play-services-nearby's EndpointDiscoveryCallback (R8 name s2.p_2):
// a = onEndpointFound, b = onEndpointLost.
package s2

abstract class p_2 {
    abstract fun a(endpointId: String, info: Z1.i_2)
    abstract fun b(endpointId: String)
}
