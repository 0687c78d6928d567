package com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di.InjectorHolder
import app.di.ScreenGapsModule
import com.assameseshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.BelteVanContainerFragment
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import livedata.StateLiveData
import switcher.ICanSwitchBetweenMatchesListingAndStack
import javax.inject.Inject
import javax.inject.Named

/**
 * The My Matches tab: it hosts the matches listing, or the matches stack once the listing's
 * switcher asks for it; the stack's switcher brings the listing back. It holds the switcher state
 * (whether the list is on), which shows the listing's switcher. Other tabs that send the member to My Matches
 * set [pendingMyMatchesRedirect] first; the tab clears it when it resumes and brings its listing
 * back to the top, so the member lands on the first matches.
 */
class MatchesSwitcherFragment : Fragment(), ICanSwitchBetweenMatchesListingAndStack {

    companion object {
        /** Set by a tab that redirects to My Matches; consumed by the next resume of this tab. */
        @JvmField
        var pendingMyMatchesRedirect: Boolean = false
    }

    @Inject
    @field:Named(ScreenGapsModule.SWITCHER_STATE)
    lateinit var switcherState: StateLiveData<Boolean>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectorHolder.injector.injectMatchesSwitcherFragment(this)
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
        switcherState.value = false
        val stack = BelteVanContainerFragment()
        childFragmentManager.beginTransaction().replace(R.id.switcher_container, stack).commitNow()
        stack.setUserVisibleHint(true)
    }

    override fun switchToListing() = showListing()

    private fun showListing() {
        switcherState.value = true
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
