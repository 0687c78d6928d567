package com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model

import com.google.gson.annotations.SerializedName

/** The live-event pages' fixed content: event page, onboarding videos, glimpses, FAQs and helpline. */
data class FenteRioDetailPageContentResponse(
    @SerializedName("event_url") val eventUrl: String,
    @SerializedName("onboarding_videos") val eventFenteRioEventOnboardingVideos: List<FenteRioEventOnboardingVideo> = emptyList(),
    @SerializedName("short_onboarding_videos") val shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort> = emptyList(),
    @SerializedName("past_glimpse_videos") val pastGlimpseVideos: List<Glimpse> = emptyList(),
    @SerializedName("faqs") val faqs: List<Faq> = emptyList(),
    @SerializedName("helpline_number") val fenteRioHelplineNumber: String? = null,
) {
    data class Glimpse(@SerializedName("title") val title: String?, @SerializedName("video_url") val videoUrl: String)

    data class Faq(@SerializedName("question") val question: String, @SerializedName("answer") val answer: String)
}

data class FenteRioEventOnboardingVideo(@SerializedName("title") val title: String?, @SerializedName("video_url") val videoUrl: String)

data class FenteRioEventOnboardingVideoShort(@SerializedName("title") val title: String?, @SerializedName("video_url") val videoUrl: String)
