// Stand-in for play-services-nearby's ConnectionInfo, which is not served here.
package com.google.android.gms.nearby.connection

class ConnectionInfo(val endpointName: String, val authenticationDigits: String, val isIncomingConnection: Boolean)
