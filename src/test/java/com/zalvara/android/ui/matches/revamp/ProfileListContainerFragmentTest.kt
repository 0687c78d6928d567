/*
 * Tests back handling on a fragment that is never attached. opened nests the landing_panel ordinal
 * inside a bundle stored under data.
 */
package com.zalvara.android.ui.matches.revamp

import android.os.Bundle
import com.zalvara.android.utils.constants.AppConstants
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileListContainerFragmentTest {
    private fun opened(panel: Int) = ProfileListContainerFragment().apply {
        arguments = Bundle().apply { putBundle("data", Bundle().apply { putInt("landing_panel", panel) }) }
    }

    @Test
    fun backIsConsumedOnceWhenOpenedOnExpiringSoon() {
        val fragment = opened(AppConstants.PANEL_ITEMS.EXPIRING_SOON.ordinal)
        // Opened on expiring soon, the first back is consumed and the second is not.
        assertTrue(fragment.onBackPressed())
        assertFalse(fragment.onBackPressed())
    }

    @Test
    fun backFallsThroughFromAnyOtherPanel() {
        assertFalse(opened(AppConstants.PANEL_ITEMS.EXPIRED.ordinal).onBackPressed())
        // A fragment with no arguments at all also lets back fall through.
        assertFalse(ProfileListContainerFragment().onBackPressed())
    }
}
