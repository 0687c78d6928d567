/*
 * Takes the view model of a ProfileDetailsCardView2 built in a live activity and reads its private
 * connectedItemRepo by reflection to see which profile ids were recorded. Each test saves a female
 * member, clears that repository, then feeds ActionResponse values to onActionResponse with a list
 * type. The runBlocking body ends in assertEquals, so each test method returns Unit, as JUnit
 * expects.
 */
package app.profilecard

import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import recent.RecentProfileRepository

/**
 * Connects made from a matches card are recorded for a female member, and a cancel removes the
 * profile again; other lists record nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RevampProfileCardViewModelTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val viewModel = ProfileDetailsCardView2(activity).viewModel

    /**
     * The field is looked up by name on RevampProfileCardViewModel, so a renamed field fails with
     * NoSuchFieldException.
     */
    private fun recorded(): RecentProfileRepository =
        RevampProfileCardViewModel::class.java.getDeclaredField("connectedItemRepo")
            .apply { isAccessible = true }.get(viewModel) as RecentProfileRepository

    private fun femaleMember() {
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberInfo(gender = "Female"))
    }

    @Test
    fun connectFromMatchesIsRecordedAndCancelRemovesIt() = runBlocking {
        femaleMember()
        // Clearing first means getLast reflects only this test's actions.
        recorded().clear()
        viewModel.onActionResponse(ActionResponse("SH7", ACTIONS.CONNECT), ProfileTypeConstants.matches)
        // getLast gives the most recently recorded profile id.
        assertEquals(ProfileId("SH7"), recorded().getLast())
        viewModel.onActionResponse(ActionResponse("SH7", ACTIONS.CANCEL), ProfileTypeConstants.matches)
        // After the cancel, getLast gives null, so the one recorded id was removed.
        assertEquals(null, recorded().getLast())
    }

    @Test
    fun connectFromAnotherListIsNotRecorded() = runBlocking {
        femaleMember()
        recorded().clear()
        // Even with the female member set, an ACCEPT from daily_recommendations adds nothing.
        viewModel.onActionResponse(ActionResponse("SH8", ACTIONS.ACCEPT), ProfileTypeConstants.daily_recommendations)
        assertEquals(null, recorded().getLast())
    }
}
