/*
 * Runs the plans presenter against a local stub backend by pointing the stored API base URL at it,
 * with the view replaced by a proxy that records each call. start builds a presenter for a member,
 * starts it and pumps the main looper until hideLoading is recorded. Each test therefore asserts
 * on a finished call sequence. The cases are plans with the offer ticker, a member with a PTP
 * cart, and a 204 reply for plans.
 */
package app.payment.plans

import android.content.Context
import android.os.Looper
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.model.PaymentReferralModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.StubBackend
import upgrade.UpgradePlansView
import java.lang.reflect.Proxy

/** The plans presenter: plans with the first offer's ticker, or the member's PTP cart instead. */
@RunWith(RobolectricTestRunner::class)
class CMainUpgradePlansPresenterSoaTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    /**
     * Records every view method by name, appends the first two arguments only for showOfferTicker,
     * and returns null from every call.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpgradePlansView::class.java)) { _, m, args ->
        calls += m.name + (if (m.name == "showOfferTicker") " " + args[0] + " " + args[1] else ""); null
    } as UpgradePlansView

    init {
        // commit writes before returning, so the URL is stored before any presenter is built.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // One offer with show_ticker true; its valid_till comes back in the showOfferTicker call.
        backend.table("payment_offers")["DIWALI20"] = "{\"valid_till\":1900000000,\"show_ticker\":true}"
    }

    @After
    fun stop() = backend.stop()

    private fun start(member: String) = CMainUpgradePlansPresenterSoa(
        view, mutableMapOf(), "upgrade", null, AppPreferenceHelper(app).apply { setMemberLogin(member) }, "xhdpi",
        PaymentReferralModel(source = "menu", evtRef = "upgrade_btn"), null, app
    ).also {
        it.start()
        // The backend answers in real time while Robolectric's main looper runs only when idled,
        // so the loop alternates 20 ms sleeps with idling; if hideLoading never comes, it gives up
        // after ten seconds and the assertions show what was called.
        val deadline = System.currentTimeMillis() + 10000
        while ("hideLoading" !in calls && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun plansLoadWithTheFirstOffersTicker() {
        val presenter = start("ZAL9")
        assertEquals(listOf("showLoading", "showPlans", "showOfferTicker true 1900000000", "hideLoading"), calls)
        // The referral's evtRef comes back in getParams under x-evtref.
        assertEquals("upgrade_btn", presenter.getParams()["x-evtref"])
        presenter.showMembershipCompare()
        assertEquals("setCompareData", calls.last())
    }

    @Test
    fun aMemberWithAPtpCartGetsItInsteadOfThePlans() {
        backend.table("ptp_carts")["ZAL8"] = "{}"
        // A stored cart for the member, even an empty object, replaces showPlans and the ticker
        // with showPtpScreen.
        start("ZAL8").showMembershipCompare()
        assertEquals(listOf("showLoading", "showPtpScreen", "hideLoading"), calls)
    }

    @Test
    fun plansAnsweredWithNoContentShowTheErrorAndEndTheLoading() {
        // The request succeeds, but the server sends no plans at all.
        val empty = StubBackend().route("GET", "/api/payments/plans/.*") { _, _, _, _ ->
            StubBackend.Response(204, "")
        }.start()
        // Overrides the URL set in init, so this presenter talks to the empty backend; the shared
        // backend is still stopped after the test.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, empty.baseUrl()).commit()
        start("ZAL9")
        // Stopped only after start returns, since start has already waited for hideLoading.
        empty.stop()
        assertEquals(listOf("showLoading", "showError", "hideLoading"), calls)
    }
}
