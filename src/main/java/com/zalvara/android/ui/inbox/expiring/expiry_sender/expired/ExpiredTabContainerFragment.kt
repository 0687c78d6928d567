/*
 * Shows the expired tab. When ExpiringInterestCase allows the tab, the title follows the expired
 * count from ExpiredTabContainerViewModel, and the list below it follows the expired invitations
 * that ExpiringConnectsViewModel loads. Otherwise the title says there are none and nothing is
 * fetched. Both view models come from one provider scoped to this fragment, and both observers are
 * tied to the view lifecycle, so a recreated view subscribes again.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.expired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringConnectsViewModel
import com.zalvara.android.ui.matches.MatchesFragment
import inboxtab.InboxTabPositionUseCase
import inboxtracking.InboxTabTracking
import javax.inject.Inject

/** The expired tab: its count in the title, and the sent invitations that expired. */
class ExpiredTabContainerFragment : MatchesFragment() {
    @Inject lateinit var inboxTabTracking: InboxTabTracking
    @Inject lateinit var expiringInterestCase: ExpiringInterestCase
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var inboxTabPositionUseCase: InboxTabPositionUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated reads expiringInterestCase and
        // viewModelFactory; reading them earlier would throw for an uninitialized lateinit.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_expiring_connects, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.tv_title)
        // Returning here skips both view models, so no count or invitations are requested and the
        // list stays empty.
        if (!expiringInterestCase.showExpiredTab()) {
            title.setText(R.string.inbox_no_expired)
            return
        }
        val provider = ViewModelProvider(this, viewModelFactory)
        provider.get(ExpiredTabContainerViewModel::class.java).expiredCount.observe(viewLifecycleOwner) {
            title.text = getString(R.string.inbox_expired_count, it)
        }
        val list = view.findViewById<LinearLayout>(R.id.list)
        val connects = provider.get(ExpiringConnectsViewModel::class.java)
        // Every emission clears the list and adds one text row per invitation, so the rows always
        // match the latest list; an empty list leaves the list blank.
        connects.invitations.observe(viewLifecycleOwner) { invitations ->
            list.removeAllViews()
            invitations.forEach {
                list.addView(TextView(requireContext()).apply { text = getString(R.string.inbox_expired_row, it.name) })
            }
        }
        // Loading starts after the observer is attached, and its result arrives through
        // invitations.
        connects.loadExpired()
    }
}
