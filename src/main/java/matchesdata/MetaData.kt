package matchesdata

/** Where an "it's a match" screen was opened from, sent with its tracking. */
data class MetaData(val eventReferrer: String?)
