/*
 * Declares a single suspending call that returns the event details widget network model wrapped in
 * a NetworkResult.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network

import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioEventDetailsWidgetNetworkModel
import result.NetworkResult

interface FenteRioEventDetailsWidgetApi {

    suspend fun fetch(): NetworkResult<FenteRioEventDetailsWidgetNetworkModel>
}
