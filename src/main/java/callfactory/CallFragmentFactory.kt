package callfactory

import androidx.fragment.app.Fragment
import livecall.MeetingDetails
import livecall.ProfileDetails

/** Builds the screen of a live event's video call with the matched profile. */
interface CallFragmentFactory {
    fun createCallFragment(
        meetingDetails: MeetingDetails,
        profileDetails: ProfileDetails,
        eventId: String
    ): Fragment
}
