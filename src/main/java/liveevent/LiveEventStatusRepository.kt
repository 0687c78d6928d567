package liveevent

/** The home screen's name for the live events' status service. */
typealias LiveEventStatusRepository =
    com.zalvara.android.feature.wellavel.data.wellavel_event_status.repository.network.EventStatusService
