/*
 * Launches the profile detail activity with three profile ids and a chosen id in its extras, then
 * reaches the pager through the activity's profilePagerFragment. It checks that the pager opened
 * on the chosen id's index and that a later page change rebinds the current fragment to that
 * page's id. The main looper is idled after setup and after the page change so that posted work
 * finishes before the asserts read state.
 */
package com.zalvara.android.ui.profile.pager

import android.content.Intent
import android.os.Looper
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The profile screen's pager: it opens on the chosen profile of the list and binds each page shown. */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailPagerFragment2Test {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun opensOnTheChosenProfileAndBindsThePageSwipedTo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity3::class.java)
            .putExtra("profile_type", "daily_recommendations").putExtra("profile_id", "SH2")
            .putStringArrayListExtra("profiles", arrayListOf("SH1", "SH2", "SH3")).putExtra("static", true)
        val activity = Robolectric.buildActivity(ProfileDetailActivity3::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.profilePagerFragment

        // SH2 is index 1 of the three ids, so the pager starts at item 1 with a count of 3.
        assertEquals(listOf(1, 3), listOf(pager.binding.viewPager.currentItem, pager.pagerAdapter.count))
        assertEquals("SH2", pager.currentFragment!!.profileId)
        pager.binding.viewPager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2, "SH3"), listOf(pager.currentPosition, pager.currentFragment!!.profileId))
    }
}
