package staticcontent

import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.EventDetailsService
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.NetworkResult

/** The live-event pages' fixed content. */
class StaticContentRepository(private val eventDetailsService: EventDetailsService) {

    /** Emits the content once; the flow fails with the request's error when it could not be had. */
    fun getDetailPageContent(): Flow<FenteRioDetailPageContentResponse> = flow {
        when (val result = eventDetailsService.getDetailPageContent()) {
            is NetworkResult.Success -> emit(result.data)
            is NetworkResult.Error -> throw result.cause ?: IOException(result.error.reason)
        }
    }
}
