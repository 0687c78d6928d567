package com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.BelteVanContainerFragment
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import switcher.ICanSwitchBetweenMatchesListingAndStack

/**
 * The My Matches tab: it hosts the matches listing, or the matches stack once the listing's
 * switcher asks for it; the stack's switcher brings the listing back. Other tabs that send the member to My Matches
 * set [pendingMyMatchesRedirect] first; the tab clears it when it resumes and brings its listing
 * back to the top, so the member lands on the first matches.
 */
class MatchesSwitcherFragment : Fragment(), ICanSwitchBetweenMatchesListingAndStack {

    companion object {
        /** Set by a tab that redirects to My Matches; consumed by the next resume of this tab. */
        @JvmField
        var pendingMyMatchesRedirect: Boolean = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_matches_switcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.switcher_container) == null) {
            showListing()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingMyMatchesRedirect) {
            pendingMyMatchesRedirect = false
            showListing()
        }
    }

    /** The stack is shown at once, so it is told that it is visible, as a tab pager would. */
    @Suppress("DEPRECATION")
    override fun switchToStack() {
        val stack = BelteVanContainerFragment()
        childFragmentManager.beginTransaction().replace(R.id.switcher_container, stack).commitNow()
        stack.setUserVisibleHint(true)
    }

    override fun switchToListing() = showListing()

    private fun showListing() {
        childFragmentManager.beginTransaction()
            .replace(R.id.switcher_container, MatchesFragment2.newInstance(ProfileTypeConstants.matches, null, false))
            .commit()
    }

    /** Activity results reach the visible listing, as the container passes them to this tab. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.findFragmentById(R.id.switcher_container)?.onActivityResult(requestCode, resultCode, data)
    }
}
