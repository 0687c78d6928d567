package com.zalvara.android.ui.chat.meet.data

import com.zalvara.android.ui.chat.meet.CallContext
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource
import com.zalvara.android.ui.chat.meet.receivers.CallType
import java.io.Serializable

/** One call: its two parties, direction, context and media, handed to the call screen. */
data class CallDetails(
    val isOutgoingCall: Boolean,
    val interestCode: String,
    val timestamp: String,
    val callState: IZalvaraMeetSdkEventSource.Events.MeetCall.CallState,
    val caller: ProfileCallDetails,
    val myDetails: MemberCallDetails,
    val isGiveSoonReply: Boolean,
    val callContext: CallContext,
    val callType: CallType,
) : Serializable
