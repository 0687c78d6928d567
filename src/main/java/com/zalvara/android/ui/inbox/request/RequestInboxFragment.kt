/*
 * Fetches the member's "requests" list from the inbox service in the view lifecycle scope. On
 * success the header shows the count and the list gets one name row per entry; on failure the
 * header shows the received-tab error text. The fetch runs once per created view, so each
 * recreation asks the backend again.
 */
package com.zalvara.android.ui.inbox.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.soa_api.inbox.InboxService
import com.zalvara.android.data.preference.IPreferenceHelper
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The requests tab: the member's pending requests (photo, contact and other requests sent to the
 * member), one row each. The "source" argument is the PANEL_ITEMS ordinal the tab was opened from.
 */
class RequestInboxFragment : Fragment() {

    @Inject
    lateinit var inboxService: InboxService

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection in onCreate comes before onViewCreated reads inboxService and
        // preferenceHelper.
        InjectorHolder.injector.injectRequestInboxFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox_listing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<TextView>(R.id.tv_title)
        val list = view.findViewById<LinearLayout>(R.id.list)
        viewLifecycleOwner.lifecycleScope.launch {
            // The member is read from preferenceHelper.memberLogin at call time, and runCatching
            // turns a failed call into the header error instead of an exception.
            runCatching { inboxService.invitations(preferenceHelper.memberLogin, "requests").data }
                .onSuccess { items ->
                    header.text = resources.getQuantityString(R.plurals.inbox_requests_count, items.size, items.size)
                    // Clearing first keeps the rows equal to this response's entries; an empty
                    // response leaves the list blank, with a count of zero in the header.
                    list.removeAllViews()
                    items.forEach { list.addView(TextView(requireContext()).apply { text = it.name; setPadding(32, 24, 32, 24) }) }
                }
                .onFailure { header.setText(R.string.inbox_received_error) }
        }
    }
}
