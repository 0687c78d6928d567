package com.zalvara.android.ui.report_misuse

import androidx.appcompat.app.AppCompatActivity

/** Reporting a profile's misuse; returns the report's outcome as extras. */
class ReportMisuseActivity : AppCompatActivity()
