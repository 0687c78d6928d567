/*
 * parse reads the plan picker's arguments from a Bundle and fills any gaps with defaults. query
 * turns them back into the plans request's parameters under the same keys.
 */
package com.zalvara.payments.presentation.args

import android.os.Bundle

/** The plan picker's arguments. */
data class ProductArgs(
    val source: String,
    val profileId: String?,
    val promoName: String?,
    val trackParams: String,
    val densityName: String,
    val type: String,
    val showBackArrow: Boolean,
    val showSkipButton: Boolean,
) {
    /** The plans request's query: the set arguments under their bundle keys. */
    fun query(): Map<String, String> = buildMap {
        put("source", source)
        put("type", type)
        put("trackParams", trackParams)
        // An empty density name is left out. Source, type and trackParams are always sent, even
        // when they are empty.
        if (densityName.isNotEmpty()) put("densityName", densityName)
        // A null profile id or promo name is left out of the query.
        profileId?.let { put("profile_id", it) }
        promoName?.let { put("specialpromoname", it) }
    }
}

/** Reads [ProductArgs] from the keys ProductDetailFragment.createWithArguments writes. */
object ProductArgsParser {
    /**
     * Missing values get defaults: source and densityName become empty, trackParams becomes "{}",
     * type becomes "both" and both flags become false. For example, an empty bundle gives the
     * query {source="", type=both, trackParams={}}.
     */
    fun parse(bundle: Bundle): ProductArgs = ProductArgs(
        source = bundle.getString("source").orEmpty(),
        profileId = bundle.getString("profile_id"),
        promoName = bundle.getString("specialpromoname"),
        trackParams = bundle.getString("trackParams") ?: "{}",
        densityName = bundle.getString("densityName").orEmpty(),
        type = bundle.getString("type") ?: "both",
        showBackArrow = bundle.getBoolean("show_back_arrow"),
        showSkipButton = bundle.getBoolean("show_skip_button"),
    )
}
