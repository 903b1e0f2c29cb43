package app.broadcast

import model.Category

/** The quick report form; every field is kept as typed until the report is sent. */
data class ReportState(
    val category: Category = Category.entries.first(),
    val location: String = "",
    val peopleAffected: String = "",
    val details: String = "",
    val requiresResponse: Boolean = false,
    val isSending: Boolean = false,
)
