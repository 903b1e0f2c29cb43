// Stand-in for play-services-nearby's ConnectionInfo (R8 name s2.e_2): a = endpointName,
// b = authenticationDigits, c = isIncomingConnection.
package s2

class e_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: Boolean)
