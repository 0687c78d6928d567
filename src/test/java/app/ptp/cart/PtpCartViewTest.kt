package app.ptp.cart

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import app.payment.status.FailureStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payments.R
import payments.gateway.UnpaidPaymentGateway
import ptp.PtpUiState
import start.Backend
import start.TestNetwork
import stub.backend.MeetEventRoutes
import viewmodel.PtpService
import viewmodel.PtpViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PtpCartViewTest {
    private val backend = Backend.start()
    private val vm = PtpViewModel(TestNetwork.retrofit(backend).get().create(PtpService::class.java),
        MeetEventRoutes.MEMBER, UnpaidPaymentGateway())

    @After
    fun stop() = backend.stop()

    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }

    private fun cartView(): PtpCartView {
        vm.load(showLater = true)
        idleUntil { vm.state.value is PtpUiState.PtpPage }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return PtpCartView(activity, null, 0, vm.state.value as PtpUiState.PtpPage, {}, vm).also {
            activity.setContentView(it)
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            it.layout(0, 0, 1080, it.measuredHeight)
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheAdvisorsCartAndCheckoutEndsUnpaid() {
        val view = cartView()
        assertEquals("Hi Asha D, here is the order your advisor prepared for you", view.text(R.id.summaryText))
        assertEquals("Save ₹300", view.text(R.id.tvSave))
        assertEquals("₹2,700", view.text(R.id.valueText))
        val rows = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.orderSummaryRecyclerView)
        assertEquals(listOf("Gold (3 Months)", "Discount"), (0 until rows.childCount).map { rows.getChildAt(it).text(R.id.title) })

        view.findViewById<View>(R.id.checkoutButton).performClick()
        idleUntil { vm.state.value is PtpUiState.PaymentResult }
        assertEquals(PtpUiState.PaymentResult(FailureStatus), vm.state.value)
    }

    @Test
    fun cancellingNeedsAReasonAndCancelsTheOrder() {
        cartView().findViewById<View>(R.id.cancelOrderButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.errorTextView).visibility)

        dialog.findViewById<RadioGroup>(R.id.reasonRadioGroup).check(R.id.reasonPrice)
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        idleUntil { vm.state.value == PtpUiState.OrderCancelled }
        assertEquals("The price is too high", backend.table("ptp_cancelled")[MeetEventRoutes.MEMBER + ":501"])
        assertEquals(null, backend.table("ptp_carts")[MeetEventRoutes.MEMBER])
    }
}
