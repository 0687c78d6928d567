/*
 * Tests that the redirect list item stays quiet while loading, shows its message on error, and
 * fires both callbacks by the time the redirect is clicked.
 */
package com.zalvara.android.ui.matches.revamp.newmatches

import android.widget.TextView
import com.assameseshaadi.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import redirectitem.NewMatchesRedirectEvent
import redirectitem.NewMatchesRedirectState

@RunWith(RobolectricTestRunner::class)
class NewMatchesRedirectListItemViewTest {

    @Test
    fun errorShowsTheMessageAndAClickRedirects() {
        val view = NewMatchesRedirectListItemView(RuntimeEnvironment.getApplication())
        var shown = 0
        var redirected = 0
        view.onRedirectMessageShown = { shown++ }
        view.redirectToMyMatches = { redirected++ }
        // Loading must not count as the message being shown.
        view.render(NewMatchesRedirectState.Loading)
        assertEquals(0, shown)
        view.render(NewMatchesRedirectState.Error)
        assertEquals("You have seen all your new matches", view.findViewById<TextView>(R.id.redirect_error_text)?.text.toString())
        view.onEvent(NewMatchesRedirectEvent.RedirectClicked)
        // By the end, each callback has run exactly once.
        assertEquals(1 to 1, shown to redirected)
    }
}
