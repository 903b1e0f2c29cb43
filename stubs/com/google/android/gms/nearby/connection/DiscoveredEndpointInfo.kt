// Stand-in for play-services-nearby's DiscoveredEndpointInfo, which is not served here.
package com.google.android.gms.nearby.connection

class DiscoveredEndpointInfo(val serviceId: String, val endpointName: String)
