package app.data.dtn

/** A row of `predictions` (PredictionEntity in the schema): delivery predictability towards a node. */
data class Prediction(
    val targetNodeId: String,
    val value: Double,
    val lastEncounterAt: Long?,
    val lastAgedAt: Long,
)
