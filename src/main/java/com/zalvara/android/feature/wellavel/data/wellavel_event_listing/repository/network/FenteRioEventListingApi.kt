/*
 * Declares the event invitation list calls: fetch takes a list type and a page-size string,
 * fetchPage a list type and a page number, and both return the listing domain model in a
 * NetworkResult.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network

import domain.ShaadiLiveEventListingDomainModel
import result.NetworkResult

interface FenteRioEventListingApi {

    suspend fun fetch(
        listType: String,
        limitPerPage: String
    ): NetworkResult<ShaadiLiveEventListingDomainModel>

    suspend fun fetchPage(
        listType: String,
        pageNo: Int
    ): NetworkResult<ShaadiLiveEventListingDomainModel>
}
