package stoppagerepository

import com.zalvara.android.feature.wellavel.data.wellavel_event_actions.network.event_actions.EventActionsService
import com.zalvara.android.feature.wellavel.data.wellavel_stoppage.network.FenteRioStoppageRequest
import result.NetworkResult

/** Sends what the member did on a stoppage to the backend. */
class FenteRioStoppageRepository(private val eventActionsService: EventActionsService) {
    suspend fun send(request: FenteRioStoppageRequest): NetworkResult<Unit> = eventActionsService.send(request)
}
