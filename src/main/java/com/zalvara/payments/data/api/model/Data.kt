package com.zalvara.payments.data.api.model

import kotlinx.serialization.Serializable

/**
 * The plans payload under "data": whether a PTP cart takes the place of the plans (with status
 * code 303), the top header's offers, the server's time now (epoch seconds), and the membership
 * comparison image and layer colour.
 */
@Serializable
class Data(
    val isPtpApplicable: Boolean = false,
    val statusCode: Int = 200,
    val top_header: TopHeader = TopHeader(),
    val current_time: Long = 0,
    val imgCompareMembership: String = "",
    val layer_color: String = "",
)

/** The plans screen's header: its offers, the first of which drives the ticker. */
@Serializable
class TopHeader(val offer_details: List<OfferDetail> = emptyList())

/** One offer: whether its ticker shows, when it ends (epoch seconds) and its discount code. */
@Serializable
class OfferDetail(
    val show_ticker: Boolean = false,
    val valid_till: Long = 0,
    val discount_code: String = "",
)
