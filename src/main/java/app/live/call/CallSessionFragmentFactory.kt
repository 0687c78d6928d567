/*
 * Builds the call-screen fragment for a video call from meeting and profile data plus the
 * signed-in member's record. The member record is required. The other person's details become the
 * caller and the member's own details become myDetails. Both go into a CallDetails, which
 * FenteRioCallSessionFragment.newInstance receives together with the session, room and event ids.
 */
package app.live.call

import androidx.fragment.app.Fragment
import callfactory.CallFragmentFactory
import com.zalvara.android.feature.wellavel.presentation.wellavel_session.fragment.FenteRioCallSessionFragment
import com.zalvara.android.ui.chat.meet.CallContext
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource
import com.zalvara.android.ui.chat.meet.data.CallDetails
import com.zalvara.android.ui.chat.meet.data.MemberCallDetails
import com.zalvara.android.ui.chat.meet.data.ProfileCallDetails
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import livecall.MeetingDetails
import livecall.ProfileDetails
import memberrepo.MemberRepository
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class CallSessionFragmentFactory(
    private val memberRepository: MemberRepository
) : CallFragmentFactory {

    /**
     * Formats local time as 14 digits, from year down to seconds, with no separators.
     */
    private fun currentTimestamp() =
        LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))

    private fun callStateFor(isOutgoing: Boolean) =
        if (isOutgoing) IZalvaraMeetSdkEventSource.Events.MeetCall.CallState.OUTGOING
        else IZalvaraMeetSdkEventSource.Events.MeetCall.CallState.INCOMING

    /**
     * Any value other than "male", ignoring case, maps to FEMALE. oppositeGender uses the same
     * test with the results swapped, so the two always disagree.
     */
    private fun sameGender(gender: String) =
        if (gender.equals("male", ignoreCase = true)) GenderEnum.MALE else GenderEnum.FEMALE

    private fun oppositeGender(gender: String) = if (gender.equals("male", ignoreCase = true))
        GenderEnum.FEMALE
    else GenderEnum.MALE

    override fun createCallFragment(
        meetingDetails: MeetingDetails,
        profileDetails: ProfileDetails,
        eventId: String
    ): Fragment {
        // Throws IllegalArgumentException with this message when no member data is loaded, before
        // any call details are built.
        val me = requireNotNull(memberRepository.memberData()) {
            "MemberData should not be null"
        }
        // The other party's gender is not read from profileDetails; it is taken as the opposite of
        // the member's, so a member gender of "Male" gives a FEMALE caller. The profile id also
        // fills memberLogin, and one image URL fills both the square and the rectangular slot.
        val caller = ProfileCallDetails(
            name = profileDetails.name(),
            profileId = profileDetails.profileId(),
            memberLogin = profileDetails.profileId(),
            squareImageUrl = profileDetails.profileImage(),
            rectImageUrl = profileDetails.profileImage(),
            gender = oppositeGender(me.basic.gender)
        )
        val myDetails = MemberCallDetails(
            memberLogin = me.account.memberlogin,
            gender = sameGender(me.basic.gender),
            squareImageUrl = me.photoDetails.displayPicture?.mediumImage,
            rectImageUrl = me.photoDetails.displayPicture?.semiLargeImage,
            name = me.basic.displayName,
        )
        val details = CallDetails(
            isOutgoingCall = meetingDetails.isOutgoing,
            interestCode = "",
            timestamp = currentTimestamp(),
            callState = callStateFor(isOutgoing = meetingDetails.isOutgoing),
            caller = caller,
            myDetails = myDetails,
            isGiveSoonReply = false,
            callContext = CallContext.FenteRio,
            callType = CallType.Video
        )
        return FenteRioCallSessionFragment.newInstance(
            callDetails = details,
            sessionCallId = meetingDetails.sessionId,
            roomId = meetingDetails.roomId,
            eventId = eventId,
            from = if (!meetingDetails.isOutgoing) "Incoming" else null
        )
    }
}
