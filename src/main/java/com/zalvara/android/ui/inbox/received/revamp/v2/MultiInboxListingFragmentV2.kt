/*
 * Lists one invitation tab. The profile_type argument picks the backend list through inboxType,
 * and the fetch runs in the view lifecycle scope. On success the header shows the count and the
 * list gets one name row per invitation; on failure the header shows the error text. The header
 * mode argument only decides whether the header is visible.
 */
package com.zalvara.android.ui.inbox.received.revamp.v2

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
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * An invitation tab's listing (accepted, sent, expired, deleted, ...): the invitations of the tab's
 * list, one row each. The "inbox_enable_stickey_headers" argument names the header mode: "appbar"
 * keeps the list's header in the app bar, "sticky" pins it over the list, "disabled" hides it.
 */
class MultiInboxListingFragmentV2 : Fragment() {

    enum class InboxListingHeaderMode { appbar, sticky, disabled }

    @Inject
    lateinit var inboxService: InboxService

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    private val profileType by lazy {
        // A missing argument falls back to received_inbox; a present argument must be an exact
        // ProfileTypeConstants name, since valueOf throws on any other string when profileType is
        // first read.
        arguments?.getString("profile_type")?.let(ProfileTypeConstants::valueOf) ?: ProfileTypeConstants.received_inbox
    }

    private val headerMode by lazy {
        // A missing argument means sticky; only appbar, sticky and disabled are accepted, and of
        // these only disabled changes the view, by hiding the header.
        arguments?.getString("inbox_enable_stickey_headers")?.let(InboxListingHeaderMode::valueOf)
            ?: InboxListingHeaderMode.sticky
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectMultiInboxListingFragmentV2(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox_listing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<TextView>(R.id.tv_title)
        header.visibility = if (headerMode == InboxListingHeaderMode.disabled) View.GONE else View.VISIBLE
        val list = view.findViewById<LinearLayout>(R.id.list)
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns a failed call into the failure branch below instead of an
            // exception in the coroutine.
            val invitations = runCatching {
                inboxService.invitations(preferenceHelper.memberLogin, inboxType(profileType)).data
            }
            invitations.onSuccess { items ->
                header.text = resources.getQuantityString(R.plurals.inbox_listing_count, items.size, items.size)
                list.removeAllViews()
                items.forEach { list.addView(TextView(requireContext()).apply { text = it.name; setPadding(32, 24, 32, 24) }) }
            }.onFailure { header.setText(R.string.inbox_received_error) }
        }
    }

    /** The backend's invitation list for a tab's profile list. */
    private fun inboxType(type: ProfileTypeConstants): String = when (type) {
        // Only these five profile lists map to their own backend list name; every other value,
        // including the received_inbox default, asks for "received".
        ProfileTypeConstants.sent_inbox -> "sent"
        ProfileTypeConstants.accepted_inbox -> "accepted"
        ProfileTypeConstants.deleted_inbox -> "deleted"
        ProfileTypeConstants.expired_inbox -> "expired"
        ProfileTypeConstants.expiring_inbox -> "expiring"
        else -> "received"
    }
}
