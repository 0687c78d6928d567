package com.zalvara.android.ui.main

import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherStartsTheAppAndShowsTheHomeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertSame(activity.application, MyApplication.getInstance())
        assertEquals("Zalvara", activity.findViewById<TextView>(R.id.home_title)!!.text.toString())
    }
}
