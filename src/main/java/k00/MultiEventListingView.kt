/*
 * Holds the live events page's shared content behind paired getters and setters, so that one
 * fragment can store what another reads, and switches the page's progress dialog on and off. Only
 * the video URL getter may return null. The FAQ, footer and list getters declare non-null results,
 * so an implementation needs a value ready before any fragment asks for it.
 */
package k00

import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.EventDetailsListingAdapterStates

/**
 * The live events page's host: it keeps the page content that its detail and listing fragments
 * share (FAQ, footer, videos, glimpses) and shows the page's progress dialog.
 */
interface MultiEventListingView {
    fun setOnboardingVideoUrl(url: String)
    fun getOnboardingVideoUrl(): String?
    fun setFaq(faq: EventDetailsListingAdapterStates.FenteRioFAQDetails)
    fun getFaq(): EventDetailsListingAdapterStates.FenteRioFAQDetails
    fun setFooterDetails(footerDetails: EventDetailsListingAdapterStates.FenteRioFooterDetails)
    fun getFooterDetails(): EventDetailsListingAdapterStates.FenteRioFooterDetails
    fun getOnboardingVideos(): List<FenteRioEventOnboardingVideo>
    /**
     * The long and short onboarding videos are kept as separate lists, each with its own type.
     */
    fun setOnboardingVideos(videos: List<FenteRioEventOnboardingVideo>)
    fun getShortOnboardingVideos(): List<FenteRioEventOnboardingVideoShort>
    fun setShortOnboardingVideos(videos: List<FenteRioEventOnboardingVideoShort>)
    fun getGlimpses(): List<FenteRioDetailPageContentResponse.Glimpse>
    fun setGlimpses(videos: List<FenteRioDetailPageContentResponse.Glimpse>)
    fun showProgressDialog(showDialog: Boolean)
}
