package com.zalvara.android.data.network.models

/** The gated banner of a profile page: how many of its profiles are blurred, out of how many. */
data class GatedBannerData(val blurProfiles: Int?, val profilesCount: Int?)
