package matchesdata

/** The matched profile that an "it's a match" screen shows. */
data class MatchesInput(val profileId: String)
