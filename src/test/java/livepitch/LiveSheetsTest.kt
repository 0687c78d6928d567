/*
 * Robolectric tests of the premium pitch and payment info bottom sheets shown in a bare activity:
 * each click is followed by an idle so the dismissal and any started activity take effect, then
 * the test checks the callback, the started intent and that the sheet is no longer added.
 */
package livepitch

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_pp_marketing.bottomsheet.FenteRioPaymentInfoBottomSheet
import com.zalvara.android.feature.wellavel.presentation.wellavel_premium_pitch.fragment.FenteRioPremiumPitchBottomSheetFragment
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live-event premium pitch and payment info sheets, injected by the app's graph. */
@RunWith(RobolectricTestRunner::class)
class LiveSheetsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs every due main-looper task, such as the transaction that show() commits asynchronously.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun upgradeClosesThePitchAndOpensThePlansWithItsSource() {
        var opened = 0
        // The callback only counts its calls, checked to be exactly one after upgrade.
        val sheet = FenteRioPremiumPitchBottomSheetFragment.newInstance("sl_listingpage") { opened++ }
        sheet.show(activity.supportFragmentManager, "pitch")
        idle()
        sheet.binding.buttonUpgradeNow.performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name, intent.component?.className)
        assertEquals("sl_listingpage", intent.getStringExtra("source"))
        assertEquals(1, opened)
        // The sheet is expected to be dismissed as well as the plans opened.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun paymentInfoListsTheBenefitsAndTracksTheConfirm() {
        val clicks = mutableListOf<String>()
        // The callback collects each tracked event name in order.
        val sheet = FenteRioPaymentInfoBottomSheet { clicks += it }
        sheet.show(activity.supportFragmentManager, "info")
        idle()
        // The benefits list is expected to hold four rows.
        assertEquals(4, sheet.binding.rvBenefits.adapter?.itemCount)
        sheet.binding.buttonConfirm.performClick()
        idle()
        assertEquals(listOf("wellavel_payment_info_confirm"), clicks)
        assertFalse(sheet.isAdded)
    }
}
