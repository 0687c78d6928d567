/*
 * Checks how CallSessionFragmentFactory turns meeting details, the matched profile and the
 * logged-in member into a FenteRioCallSessionFragment. The member comes from a MemberRepository.
 * The tests vary its gender and the call direction, then read the resulting call details and
 * fragment arguments. When the repository has no member data, the factory throws
 * IllegalArgumentException.
 */
package app.live.call

import com.zalvara.android.feature.wellavel.presentation.wellavel_session.fragment.FenteRioCallSessionFragment
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource.Events.MeetCall.CallState
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import livecall.MeetingDetails
import livecall.ProfileDetails
import memberrepo.MemberData
import memberrepo.MemberRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallSessionFragmentFactoryTest {
    private val match = object : ProfileDetails {
        override fun name() = "Asha"
        override fun profileId() = "P42"
        override fun profileImage() = "img/p42.jpg"
    }

    /**
     * Only the gender varies between calls. The picture's second URL is the one expected later as
     * myDetails.rectImageUrl.
     */
    private fun member(gender: String) = MemberData(
        MemberData.Account("M7"),
        MemberData.Basic(gender, "Ravi"),
        MemberData.PhotoDetails(MemberData.Picture("m.jpg", "sl.jpg")),
    )

    private fun create(gender: String, outgoing: Boolean) =
        CallSessionFragmentFactory(object : MemberRepository {
            override fun memberData() = member(gender)
        }).createCallFragment(MeetingDetails("S1", "R1", outgoing), match, "E9") as FenteRioCallSessionFragment

    @Test
    fun buildsAVideoCallWithTheMatchOfTheOtherGender() {
        val outgoing = create("MALE", outgoing = true)
        with(outgoing.callDetails) {
            assertEquals(CallState.OUTGOING, callState)
            // The match gets the gender opposite the member's: a MALE member yields a FEMALE
            // caller.
            assertEquals(GenderEnum.FEMALE, caller.gender)
            assertEquals(GenderEnum.MALE, myDetails.gender)
            assertEquals("P42", caller.memberLogin)
            assertEquals("sl.jpg", myDetails.rectImageUrl)
            // Only the shape of the timestamp is checked, exactly fourteen digits.
            assertTrue(timestamp.matches(Regex("\\d{14}")))
        }
        // An outgoing call sets no from argument, while an incoming one sets it to Incoming, as
        // checked below.
        assertNull(outgoing.requireArguments().getString("from"))
        assertEquals("E9", outgoing.requireArguments().getString("event_id"))

        // With an empty member gender, the match is still given MALE.
        val incoming = create("", outgoing = false)
        assertEquals(CallState.INCOMING, incoming.callDetails.callState)
        assertEquals(GenderEnum.MALE, incoming.callDetails.caller.gender)
        assertEquals("Incoming", incoming.requireArguments().getString("from"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun withoutMemberDataNoCallIsBuilt() {
        CallSessionFragmentFactory(object : MemberRepository {
            override fun memberData(): MemberData? = null
        }).createCallFragment(MeetingDetails("S1", "R1", true), match, "E9")
    }
}
