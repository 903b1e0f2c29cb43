/*
 * Names the four frame kinds a CercaEnvelope can carry.
 */
package com.garrotia.cercamessenger.protocol.cerca

import kotlinx.serialization.Serializable

@Serializable
enum class CercaPayloadType { HELLO, SUMMARY, MESSAGE, ACK }
