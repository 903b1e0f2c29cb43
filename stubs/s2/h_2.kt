// Stand-in for play-services-nearby's ConnectionResolution (R8 name s2.h_2): a = status, whose
// a_3 is the status code and b() tells success (ConnectionsStatusCodes.STATUS_OK = 0).
package s2

import com.google.android.gms.common.api.Status

class h_2(@JvmField val a: ResolutionStatus) {
    class ResolutionStatus(@JvmField val status: Status) {
        @JvmField val a_3: Int = status.statusCode
        fun b(): Boolean = status.isSuccess
    }
}
