package com.zalvara.android.ui.payment.pp2_modes

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/**
 * The payment modes (PP2) for a picked plan: extras productcode, discountcode, totalAmount (whole
 * currency units) and, when an order was created, order_id. It shows what is to be paid.
 */
class PaymentModesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_modes)
        supportActionBar?.setTitle(R.string.payment_modes_title)
        findViewById<TextView>(R.id.tv_payment_product).text = intent.getStringExtra("productcode")
        findViewById<TextView>(R.id.tv_payment_amount).text = intent.getIntExtra("totalAmount", 0).toString()
    }
}
