package com.zalvara.android.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/** The launcher activity: the home screen's host. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
