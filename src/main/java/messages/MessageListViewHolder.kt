/*
 * Renders one stored crisis report as a Material card from explicit-composer code. The top-level
 * entry point only opens a composition and hands the summary, strings and callback to the private
 * ReportRow composable, which lays out the text lines and the delete button.
 */
package messages

import runtime.compose
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.ContactSummary
import app.model.UiStrings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.Category

/** One carried crisis report: category, time, details, its values and a delete button ([onClick]). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun MessageListViewHolder(message: ContactSummary, strings: UiStrings, onClick: () -> Unit, composer: Composer, changed: Int) {
    // onClick reaches only the delete button below; the card itself does not respond to taps.
    composer.compose { ReportRow(message, strings, onClick) }
}

@androidx.compose.runtime.Composable
private fun ReportRow(summary: ContactSummary, strings: UiStrings, onDelete: () -> Unit) {
    val message = summary.message
    // The stored crisisType is matched against Category constant names. An unknown type yields
    // null, and the raw crisisType is then shown in place of a label.
    val category = Category.entries.firstOrNull { it.name == message.crisisType }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(category?.label ?: message.crisisType, fontWeight = FontWeight.Bold)
            // The timestamp is read as epoch milliseconds and formatted with the device's default
            // locale and time zone, showing day, month and 24-hour time.
            Text(SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(Date(message.timestamp)))
            Text(message.text)
            // listOfNotNull drops a missing location, a missing people count and the
            // requires-response text when that flag is false. Example: a report with none of those
            // gives five entries, from priority through status.
            val values = listOfNotNull(
                "${strings.priority}: ${message.crisisPriority}",
                message.approximateLocation?.let { "${strings.location}: $it" },
                message.peopleAffected?.let { "${strings.peopleAffected}: $it" },
                strings.requiresResponse.takeIf { message.requiresResponse },
                "${strings.verification}: ${message.verificationStatus}",
                "${strings.hops}: ${message.hopCount}",
                "${strings.copies}: ${message.copiesLeft}",
                "${strings.status}: ${message.status}",
            )
            Text(values.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            // contentDescription comes from UiStrings, so screen readers announce the localised
            // delete text.
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = strings.delete) }
        }
    }
}
