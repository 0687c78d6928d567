package com.zalvara.android.feature.payment.usecase.order_summary.get_zalvara_cares_data

/** The order summary's use case for the "Zalvara cares" block; the graph builds it through its factory. */
class GetZalvaraCaresData
