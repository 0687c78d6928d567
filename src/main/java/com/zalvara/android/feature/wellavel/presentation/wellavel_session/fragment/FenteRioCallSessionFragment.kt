package com.zalvara.android.feature.wellavel.presentation.wellavel_session.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalvara.android.ui.chat.meet.data.CallDetails

/**
 * A live event's video call with the matched profile. The meeting SDK that carries the video is
 * not part of this build, so the screen names the other party of the call it was given.
 */
class FenteRioCallSessionFragment : Fragment() {

    val callDetails: CallDetails
        get() = requireArguments().getSerializable("call_details") as CallDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = callDetails.caller.name
        }

    companion object {
        fun newInstance(
            callDetails: CallDetails,
            sessionCallId: String,
            roomId: String,
            eventId: String,
            from: String?,
        ) = FenteRioCallSessionFragment().apply {
            arguments = bundleOf(
                "call_details" to callDetails,
                "session_call_id" to sessionCallId,
                "room_id" to roomId,
                "event_id" to eventId,
                "from" to from,
            )
        }
    }
}
