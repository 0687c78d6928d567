package com.zalvara.android.model

/** A referral offer shown before the payment screen. */
open class PaymentReferralModel
