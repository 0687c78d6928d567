/*
 * Runs PtpViewModel against an in-process Backend via Retrofit with UnpaidPaymentGateway, loads
 * MEMBER's cart, then builds PtpCartView in an activity from the loaded PtpPage state. Tests read
 * the rendered texts and order rows and click checkout or cancel. They then check the resulting
 * view-model state and the backend tables.
 */
package app.ptp.cart

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.*
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.status.FailureStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payments.R
import payments.gateway.UnpaidPaymentGateway
import ptp.PtpUiState
import start.*
import stub.backend.MeetEventRoutes.MEMBER
import viewmodel.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PtpCartViewTest {
    private val backend = Backend.start()
    private val vm = PtpViewModel(TestNetwork.retrofit(backend).get().create(PtpService::class.java), MEMBER, UnpaidPaymentGateway())

    @After
    fun stop() = backend.stop()

    /**
     * Steps the looper 100 ms at a time with a short sleep between, for up to 100 rounds. On
     * timeout it returns quietly and the next assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }

    private fun cartView(): PtpCartView {
        vm.load(showLater = true)
        idleUntil { vm.state.value is PtpUiState.PtpPage }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cast relies on idleUntil having reached PtpPage; if it timed out, the cast throws.
        return PtpCartView(activity, null, 0, vm.state.value as PtpUiState.PtpPage, {}, vm).also {
            activity.setContentView(it)
            // Exact width with unspecified height lets the view measure its full content, and
            // laying out at that height creates the order rows.
            it.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(0, UNSPECIFIED))
            it.layout(0, 0, 1080, it.measuredHeight)
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheAdvisorsCartAndCheckoutEndsUnpaid() {
        val view = cartView()
        assertEquals("Hi Asha D, here is the order your advisor prepared for you", view.text(R.id.summaryText))
        assertEquals(listOf("Save ₹300", "₹2,700"), listOf(view.text(R.id.tvSave), view.text(R.id.valueText)))
        val rows = view.findViewById<RecyclerView>(R.id.orderSummaryRecyclerView)
        // Only the product row and the discount row are shown.
        assertEquals(listOf("Gold (3 Months)", "Discount"), (0 until rows.childCount).map { rows.getChildAt(it).text(R.id.title) })

        view.findViewById<View>(R.id.checkoutButton).performClick()
        idleUntil { vm.state.value is PtpUiState.PaymentResult }
        // With UnpaidPaymentGateway the checkout ends in FailureStatus.
        assertEquals(PtpUiState.PaymentResult(FailureStatus), vm.state.value)
    }

    @Test
    fun cancellingNeedsAReasonAndCancelsTheOrder() {
        cartView().findViewById<View>(R.id.cancelOrderButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        // Confirming with no reason chosen makes the error text visible.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.errorTextView).visibility)

        dialog.findViewById<RadioGroup>(R.id.reasonRadioGroup).check(R.id.reasonPrice)
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        idleUntil { vm.state.value == PtpUiState.OrderCancelled }
        // The chosen reason's text is stored in ptp_cancelled, and MEMBER's row in ptp_carts is
        // gone.
        assertEquals("The price is too high", backend.table("ptp_cancelled")["$MEMBER:501"])
        assertEquals(null, backend.table("ptp_carts")[MEMBER])
    }
}
