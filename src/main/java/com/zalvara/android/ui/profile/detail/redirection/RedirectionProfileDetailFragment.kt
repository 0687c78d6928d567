package com.zalvara.android.ui.profile.detail.redirection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import profile.detail.ProfileDetailHost

/**
 * Shown in place of the profile pager when the profiles it was opened with can't be shown. It
 * offers the member's matches instead, or going back to the original profiles. Its host must be a
 * ProfileDetailHost; a host that isn't one makes the buttons do nothing.
 */
class RedirectionProfileDetailFragment : Fragment() {

    private val host: ProfileDetailHost?
        get() = activity as? ProfileDetailHost

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_redirection_profile_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_view_matches)?.setOnClickListener { host?.showMatchesPager() }
        view.findViewById<View>(R.id.btn_back_to_profiles)?.setOnClickListener { host?.restoreProfilePager() }
    }

    companion object {
        fun newInstance(): RedirectionProfileDetailFragment = RedirectionProfileDetailFragment()
    }
}
