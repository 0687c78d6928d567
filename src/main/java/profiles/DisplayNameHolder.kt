package profiles

/** The name a profile shows, as the report screens address it. */
data class DisplayNameHolder(val displayName: String)
