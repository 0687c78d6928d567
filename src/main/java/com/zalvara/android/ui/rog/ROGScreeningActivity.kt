package com.zalvara.android.ui.rog

import androidx.appcompat.app.AppCompatActivity

/** Shown while a new profile waits for screening (status_header, status_message extras). */
class ROGScreeningActivity : AppCompatActivity()
