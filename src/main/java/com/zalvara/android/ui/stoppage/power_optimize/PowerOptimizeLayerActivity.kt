package com.zalvara.android.ui.stoppage.power_optimize

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/** Asks the member to exempt the app from battery optimisation, so notifications arrive. */
class PowerOptimizeLayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.promo_battery_optimization) })
    }
}
