package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter

import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import items.DisplayItem
import viewmodel.MonetizationEventListingViewModel

/** The rows of the live events page: the listing tabs, past events' glimpses, the FAQ and the helpline footer. */
sealed class EventDetailsListingAdapterStates : DisplayItem {

    /** The Upcoming/Completed tabs; their counts and selected tab come from [viewModel]. */
    data class EventListingDetails(val viewModel: MonetizationEventListingViewModel) : EventDetailsListingAdapterStates()

    /** Tabs of event lists by type, each list shown below the tabs when its tab is selected. */
    data class FenteRioEventTypeTabs(val types: List<FenteRioEventType>) : EventDetailsListingAdapterStates()

    data class FenteRioPastEventGlimpse(val glimpses: List<FenteRioDetailPageContentResponse.Glimpse>) :
        EventDetailsListingAdapterStates()

    /** Questions and answers in the server's order. */
    data class FenteRioFAQDetails(val faqs: List<Pair<String, String>>) : EventDetailsListingAdapterStates()

    data class FenteRioFooterDetails(val helplineNumber: String) : EventDetailsListingAdapterStates()
}
