package mapper

import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.model.FenteRioEventListingNetworkModel
import domain.ShaadiLiveEventItem
import domain.ShaadiLiveEventListingDomainModel

/** Maps a listing page to the domain model of the list it was asked for; a missing page is an empty first page. */
fun FenteRioEventListingNetworkModel.map(listType: String): ShaadiLiveEventListingDomainModel {
    val page = data ?: FenteRioEventListingNetworkModel.Data()
    return ShaadiLiveEventListingDomainModel(
        listType = listType,
        events = page.events.orEmpty().map {
            ShaadiLiveEventItem(
                eventId = it.id,
                name = it.name.orEmpty(),
                status = it.status.orEmpty(),
                invitationStatus = it.invitationStatus.orEmpty(),
                startTime = it.datetime,
                endTime = it.endTimeTimestamp,
            )
        },
        page = page.page,
        totalCount = page.totalCount,
        hasMore = page.hasMore,
    )
}
