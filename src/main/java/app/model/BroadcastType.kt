/*
 * Names the two listed broadcast kinds and gives each a card heading, read from
 * AppLanguage.strings on every access. Crisis entries take the quickReport text.
 */
package app.model

/** Kind of a listed broadcast; the names match the destinationScope / crisisType values stored. */
enum class BroadcastType {
    PUBLIC_BROADCAST,
    CRISIS_BROADCAST;

    /** Heading of an entry card, in the current language. */
    val label: String
        get() = when (this) {
            PUBLIC_BROADCAST -> AppLanguage.strings.publicBroadcast
            CRISIS_BROADCAST -> AppLanguage.strings.quickReport
        }
}
