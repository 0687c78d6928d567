/*
 * Launches OneTouchPremiumDetailsContainerActivity with a ScreenContentType extra. It checks that
 * PhoneBook sets the toolbar title, puts PhoneBookFragment in the container, and lets the home
 * item finish the activity.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity

import android.content.Intent
import com.zalvara.android.ui.inbox.phonebook.PhoneBookFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OneTouchPremiumDetailsContainerActivityTest {
    /**
     * A null type starts the activity with no SCREEN_CONTENT_TYPE extra. The cast to Parcelable
     * selects that putExtra overload for a non-null type.
     */
    private fun launch(type: ScreenContentType?) = Robolectric.buildActivity(
        OneTouchPremiumDetailsContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OneTouchPremiumDetailsContainerActivity::class.java)
            .apply { type?.let { putExtra("SCREEN_CONTENT_TYPE", it as android.os.Parcelable) } }
    ).setup().get()

    @Test
    fun phoneBookOpensUnderItsToolbarAndHomeGoesBack() {
        val activity = launch(ScreenContentType.PhoneBook)
        assertEquals("Phonebook", activity.binding.toolbarLayout.toolbar.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is PhoneBookFragment)

        // A menu item with the home id is what the toolbar's up button delivers.
        val home = org.robolectric.fakes.RoboMenuItem(android.R.id.home)
        // True means the activity handled the item itself.
        assertTrue(activity.onOptionsItemSelected(home))
        assertTrue(activity.isFinishing)
    }
}
