/*
 * Opens the plans activity against a local stub backend and drives its single product-detail
 * fragment. The plan carousel loads from the backend, a consultation request is stored there, and
 * tapping a plan shows a dialog; when the member has a stored cart, that cart replaces the plan
 * list. Each test instance starts its own backend, points the app's API base URL at it and sets
 * the member login before any activity is built. The backend is stopped after the test, and
 * results are awaited by polling with waitFor.
 */
package com.zalvara.payments.presentation.pp1.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.app.AlertDialog
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraphModule
import app.ptp.cart.PtpCartView
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.data.preference.AppPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import payments.R
import start.Backend

/** The plan picker, opened by the plans screen: the backend's plans in the carousel, a call request, and on to the order summary. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailFragmentTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh backend and fresh
     * tables.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Must run before open() builds the activity, so the stored base URL and member login are
     * already in place when the screen starts.
     */
    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin("ZAL9")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Polls done every 20 ms for at most 10 seconds and idles the main looper each round so posted
     * callbacks run. On timeout it returns without failing, which leaves the failure to the
     * assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun open(): ProductDetailFragment {
        val intent = Intent(app, PaymentPlansActivity::class.java).putExtra("source", "upgrade").putExtra("payment_referral", "{\"source\":\"menu\"}")
        val activity = Robolectric.buildActivity(PaymentPlansActivity::class.java, intent).setup().get()
        // single() fails the test unless the activity holds exactly one fragment.
        return activity.supportFragmentManager.fragments.single() as ProductDetailFragment
    }

    @Test
    fun productsLoadAndAPickedOneOpensTheOrderSummary() {
        val fragment = open()
        waitFor { fragment.view?.findViewById<RecyclerView>(R.id.product_list) != null }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.product_list)!!
        // Measuring and laying out the list at 1000 by 2000 creates its child views; a list that
        // has never been laid out has no children for getChildAt or
        // findViewHolderForAdapterPosition to return.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The first row of the outer list holds the inner plan carousel.
        val cards = list.getChildAt(0).findViewById<RecyclerView>(R.id.rvPlans)
        assertEquals(3, cards.adapter!!.itemCount)
        // The carousel's default plan is tracked once it is shown.
        assertTrue(ShadowLog.getLogsForTag("FirebaseTracking").any { it.msg.startsWith("plan_selected") })

        fragment.requireView().findViewById<View>(R.id.request_consultation)!!.performClick()
        waitFor { backend.table("consultation_requests").isNotEmpty() }
        // The stored request's key starts with the member login ZAL9 followed by a colon.
        assertTrue(backend.table("consultation_requests").keys.single().startsWith("ZAL9:"))

        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until the latest dialog has its title view before checking that it is showing.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.titleText) != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun openWithCart(): Pair<ProductDetailFragment, () -> PtpCartView?> {
        // Copies the first stored cart to the signed-in member, so the screen finds a cart for
        // ZAL9 and shows it in place of the plan list.
        backend.table("ptp_carts")["ZAL9"] = backend.table("ptp_carts").values.first()
        val fragment = open()
        // A getter rather than a value, because the fragment's first child changes as the cart
        // appears or is removed; it returns null whenever that child is not a cart.
        val cart = { (fragment.view as? ViewGroup)?.getChildAt(0) as? PtpCartView }
        waitFor { cart() != null }
        return fragment to cart
    }

    @Test
    fun anAdvisorsCartShowsInsteadOfTheProductsAndItsCheckoutEndsUnpaid() {
        val (_, cart) = openWithCart()
        cart()!!.findViewById<View>(R.id.checkoutButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast())
        // After the unpaid checkout, the cart stays both on screen and in the backend.
        assertTrue(cart() != null && backend.table("ptp_carts")["ZAL9"] != null)
    }

    @Test
    fun cancellingTheCartBringsBackThePlansWithoutIt() {
        val (fragment, cart) = openWithCart()
        cart()!!.findViewById<View>(R.id.cancelOrderButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A reason has to be picked before confirming the cancellation.
        dialog.findViewById<RadioGroup>(R.id.reasonRadioGroup).check(R.id.reasonLater)
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        // Once the cart is cancelled the plan list comes back, and the cart getter returns null.
        waitFor { fragment.view?.findViewById<RecyclerView>(R.id.product_list) != null }
        assertEquals(null, cart())
        assertTrue(backend.table("ptp_cancelled").containsKey("ZAL9:501"))
    }
}
