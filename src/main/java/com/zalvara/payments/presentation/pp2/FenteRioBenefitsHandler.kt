package com.zalvara.payments.presentation.pp2

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import payments.R
import javax.inject.Inject

/** Explains the membership's event benefits when the member taps a benefit's tooltip. */
class FenteRioBenefitsHandler @Inject constructor() {
    fun show(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.event_benefits_title)
            .setMessage(R.string.event_benefits_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
