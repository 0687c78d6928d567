package com.zalvara.android.ui.payment.pp1_plans

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvara.payments.presentation.pp1.ui.ProductDetailFragment

/** The membership plans (extras: source, profile_id, payment_referral): hosts the plan picker. */
class PaymentPlansActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        // The referral comes as its JSON from the payments flow, as the model itself from other screens.
        val extra = intent.extras?.get("payment_referral")
        val referral: Map<String, String> = (extra as? String ?: extra?.let { Gson().toJson(it) })
            ?.let { Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type) } ?: emptyMap()
        supportFragmentManager.beginTransaction().add(android.R.id.content, ProductDetailFragment.createWithArguments(
            this, intent.getStringExtra("source").orEmpty(), referral, intent.getStringExtra("profile_id"),
            intent.getStringExtra("special_promo_name"), true, false)).commit()
    }
}
