package com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment

import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_onboarding_listing.viewmodel.DetailsTips
import detailsmapper.FooterDetails

/** What the live-event onboarding shows before the member joins: videos, glimpses, FAQs and helpline. */
data class FenteRioOnboardingData(
    val eventFenteRioEventOnboardingVideos: List<FenteRioEventOnboardingVideo>,
    val shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort>,
    val pastGlimpseVideos: List<FenteRioDetailPageContentResponse.Glimpse>,
    val faqDetails: DetailsTips,
    val footerDetails: FooterDetails?,
)
