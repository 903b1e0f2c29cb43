// Stand-in for play-services-nearby's ConnectionResolution, which is not served here: its status
// tells success (ConnectionsStatusCodes.STATUS_OK) or the failure's status code.
package com.google.android.gms.nearby.connection

import com.google.android.gms.common.api.Status

class ConnectionResolution(val status: Status)
