// Stand-ins for play-services-nearby's Strategy, AdvertisingOptions and DiscoveryOptions, which
// are not served here. The in-process medium ignores the strategy.
package com.google.android.gms.nearby.connection

class Strategy private constructor(val name: String) {
    companion object {
        @JvmField val P2P_CLUSTER = Strategy("P2P_CLUSTER")
        @JvmField val P2P_STAR = Strategy("P2P_STAR")
        @JvmField val P2P_POINT_TO_POINT = Strategy("P2P_POINT_TO_POINT")
    }
}

class AdvertisingOptions private constructor(val strategy: Strategy) {
    class Builder {
        private var strategy = Strategy.P2P_CLUSTER
        fun setStrategy(strategy: Strategy) = apply { this.strategy = strategy }
        fun build() = AdvertisingOptions(strategy)
    }
}

class DiscoveryOptions private constructor(val strategy: Strategy) {
    class Builder {
        private var strategy = Strategy.P2P_CLUSTER
        fun setStrategy(strategy: Strategy) = apply { this.strategy = strategy }
        fun build() = DiscoveryOptions(strategy)
    }
}

/** Status codes of the real ConnectionsStatusCodes that the medium reports. */
object ConnectionsStatusCodes {
    const val STATUS_OK = 0
    const val STATUS_ALREADY_ADVERTISING = 8001
    const val STATUS_ALREADY_DISCOVERING = 8002
    const val STATUS_ALREADY_CONNECTED_TO_ENDPOINT = 8003
    const val STATUS_CONNECTION_REJECTED = 8004
    const val STATUS_OUT_OF_ORDER_API_CALL = 8009
    const val STATUS_ENDPOINT_UNKNOWN = 8011
}
