// Stand-in for play-services-nearby's DiscoveredEndpointInfo (R8 name Z1.i_2): a = serviceId,
// b = endpointName.
package Z1

class i_2(@JvmField val a: String, @JvmField val b: String)
