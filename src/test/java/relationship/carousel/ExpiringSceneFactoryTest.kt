package relationship.carousel

import android.view.View
import android.widget.FrameLayout
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import databinding.ExpiringCardLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.CurrentMemberState

@RunWith(RobolectricTestRunner::class)
class ExpiringSceneFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun expiry(state: EnumExpiringStates, days: Int) = (ExpiringSceneFactory(true).find(context,
        CurrentMemberState("P1", { _, _ -> }, state, days), FrameLayout(context)) as ExpiringCardLayout).expiryText

    @Test
    fun expiryTextCountsTheDaysLeft() {
        assertEquals("Your interest expires in 1 day.", expiry(EnumExpiringStates.expiring_soon, 1).text.toString())
        assertEquals("Your interest expires in 3 days.", expiry(EnumExpiringStates.expiring_soon, 3).text.toString())
        assertEquals("Your interest expires today.", expiry(EnumExpiringStates.expiring_today, 0).text.toString())
    }

    @Test
    fun anInterestNotExpiringKeepsTheLineEmptyButInPlace() {
        val text = expiry(EnumExpiringStates.not_expiring, 5)
        assertEquals("", text.text.toString())
        assertEquals(View.INVISIBLE, text.visibility)
    }
}
