package campaign

/** The on-deck campaigns that the app received; at most one runs at a time. */
class CampaignDictionary(
    private val campaigns: List<Campaign>,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /** A campaign runs from [startsAt] (inclusive) to [endsAt] (exclusive), in epoch millis. */
    data class Campaign(val id: String, val startsAt: Long, val endsAt: Long)

    /** The first campaign running now, or null. */
    fun activeCampaign(): Campaign? {
        val now = clock()
        return campaigns.firstOrNull { now >= it.startsAt && now < it.endsAt }
    }
}
