package domain

/** One page of a live-event list, as the listing screens use it. */
data class ShaadiLiveEventListingDomainModel(
    val listType: String,
    val events: List<ShaadiLiveEventItem>,
    val page: Int,
    val totalCount: Int,
    val hasMore: Boolean,
)

/** An event in a list; times are epoch seconds. */
data class ShaadiLiveEventItem(
    val eventId: Int,
    val name: String,
    val status: String,
    val invitationStatus: String,
    val startTime: Long,
    val endTime: Long,
)
