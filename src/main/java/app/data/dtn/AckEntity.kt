package app.data.dtn

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Metadatos de control de entrega de mensajes.
 * No replica texto, cuerpo ni remitente — solo IDs y timestamps.
 */
@Entity(tableName = "acks")
data class AckEntity(
    @PrimaryKey val messageId: String,
    val deliveredTo: String, // nodeId destino que confirmo
    val deliveredAt: Long,
    val receivedFromNodeId: String?,
    val createdAt: Long,
)
