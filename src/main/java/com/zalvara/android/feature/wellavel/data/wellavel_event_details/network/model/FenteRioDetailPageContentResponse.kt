/*
 * Gson models of the detail page content. The top-level response holds the event page URL, the
 * nested Passes, Glimpse and Faq types, and the two onboarding video types declared after it. Each
 * field is matched to its JSON key by @SerializedName, not by the property name.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model

import com.google.gson.annotations.SerializedName

/** The live-event pages' fixed content: event page, onboarding videos, glimpses, FAQs, helpline and the member's passes. */
data class FenteRioDetailPageContentResponse(
    @SerializedName("event_url") val eventUrl: String,
    @SerializedName("onboarding_videos") val eventFenteRioEventOnboardingVideos: List<FenteRioEventOnboardingVideo> = emptyList(),
    @SerializedName("short_onboarding_videos") val shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort> = emptyList(),
    @SerializedName("past_glimpse_videos") val pastGlimpseVideos: List<Glimpse> = emptyList(),
    @SerializedName("faqs") val faqs: List<Faq> = emptyList(),
    @SerializedName("helpline_number") val fenteRioHelplineNumber: String? = null,
    @SerializedName("passes") val passes: Passes? = null,
) {
    /** The member's live-event passes: left of the plan's total. */
    data class Passes(@SerializedName("left") val left: Int, @SerializedName("total") val total: Int)

    /**
     * A past event's clip. title may be null; the glimpse row then shows the video URL instead.
     */
    data class Glimpse(@SerializedName("title") val title: String?, @SerializedName("video_url") val videoUrl: String)

    /**
     * The page turns each Faq into a question-to-answer Pair before building its FAQ row.
     */
    data class Faq(@SerializedName("question") val question: String, @SerializedName("answer") val answer: String)
}

/**
 * Full-length onboarding video, handed to the host unchanged.
 */
data class FenteRioEventOnboardingVideo(@SerializedName("title") val title: String?, @SerializedName("video_url") val videoUrl: String)

/**
 * Same fields as FenteRioEventOnboardingVideo, kept apart for the short videos list.
 */
data class FenteRioEventOnboardingVideoShort(@SerializedName("title") val title: String?, @SerializedName("video_url") val videoUrl: String)
