package com.garrotia.cercamessenger.protocol.cerca

/**
 * What to do with one held message for one peer: whether to send it, how many copies the peer
 * gets and how many this node keeps (binary spray-and-wait), and the peer's utility for the
 * message's destination.
 */
data class ForwardDecision(
    val forward: Boolean,
    val copiesForPeer: Int,
    val copiesKept: Int,
    val utilityScore: Float,
    val reason: String,
)
