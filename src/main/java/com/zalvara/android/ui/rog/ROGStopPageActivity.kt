package com.zalvara.android.ui.rog

import androidx.appcompat.app.AppCompatActivity

/** The stop page a registered member must pass (rogData extra: the overview as JSON). */
class ROGStopPageActivity : AppCompatActivity()
