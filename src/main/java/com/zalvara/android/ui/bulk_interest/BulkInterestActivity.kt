package com.zalvara.android.ui.bulk_interest

import androidx.appcompat.app.AppCompatActivity

/**
 * The bulk-interest screen, which the home screen opens when the start asks for it (ShowBulkInterest).
 * Its listing is not part of this build, so the screen opens empty.
 */
class BulkInterestActivity : AppCompatActivity()
