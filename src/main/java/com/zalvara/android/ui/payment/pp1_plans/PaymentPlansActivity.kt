package com.zalvara.android.ui.payment.pp1_plans

import androidx.appcompat.app.AppCompatActivity

/** The membership plans (extras: source, profile_id, payment_referral). */
class PaymentPlansActivity : AppCompatActivity()
