package app.payment.plans

import android.content.Context
import android.os.Looper
import app.di.AppGraphModule
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.payments.data.api.model.AddonsProducts
import com.zalvara.payments.data.api.model.PaymentPlansDataModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import upgrade.UpgradePlansView

/** The plans screen's presenter: plans with the offer ticker, or the PTP cart; consultation; add-ons. */
@RunWith(RobolectricTestRunner::class)
class CMainUpgradePlansPresenterSoaTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()

    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        backend.table("payment_offers")["DIWALI20"] = "{\"valid_till\":1900000000,\"show_ticker\":true}"
    }

    @After
    fun stop() = backend.stop()

    private val view = object : UpgradePlansView {
        override fun showLoading() { calls += "loading" }
        override fun hideLoading() { calls += "hide" }
        override fun showError() { calls += "error" }
        override fun showPlans(plansData: PaymentPlansDataModel) { calls += "plans" }
        override fun showOfferTicker(showTicker: Boolean, validTill: String, currentTime: String) { calls += "ticker $showTicker $validTill" }
        override fun showPtpScreen() { calls += "ptp" }
        override fun setCompareData(imgCompareMembership: String, layerColor: String) { calls += "compare $layerColor" }
        override fun showProductResult(success: Boolean) { calls += "consultation $success" }
        override fun showBoosters(data: ZalvaraCareData?) {}
        override fun showBoostersError() {}
        override fun showAddons(addons: AddonsProducts) { calls += "addons " + addons.products.joinToString { it.productCode } }
        override fun showAddonsError() { calls += "addons error" }
    }

    private fun presenter(member: String): CMainUpgradePlansPresenterSoa {
        val prefs = AppPreferenceHelper(app).apply { setMemberLogin(member) }
        return CMainUpgradePlansPresenterSoa(
            view, mutableMapOf(), "upgrade", null, prefs, "xhdpi",
            PaymentReferralModel(source = "menu", evtRef = "upgrade_btn"), null, app
        )
    }

    private fun waitFor(call: String) {
        val deadline = System.currentTimeMillis() + 10000
        while (calls.none { it.startsWith(call) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun plansLoadWithTheFirstOffersTickerAndItsCodePricesTheAddons() {
        val presenter = presenter("ZAL9")
        presenter.start()
        waitFor("hide")
        assertEquals(listOf("loading", "plans", "ticker true 1900000000", "hide"), calls)
        assertEquals("xhdpi", presenter.getParams()["densityName"])
        assertEquals("upgrade_btn", presenter.getParams()["x-evtref"])
        presenter.showMembershipCompare()
        assertEquals("compare #FF00BCD5", calls.last())
        runBlocking { presenter.loadAddonsAPI() }
        assertEquals("addons SPOTLIGHT", calls.last())
    }

    @Test
    fun aMemberWithAPtpCartGetsItInsteadOfThePlans() {
        backend.table("ptp_carts")["ZAL8"] = "{}"
        val presenter = presenter("ZAL8")
        presenter.start()
        waitFor("hide")
        assertEquals(listOf("loading", "ptp", "hide"), calls)
        presenter.showMembershipCompare()
        assertEquals("hide", calls.last())
    }

    @Test
    fun aConsultationIsRequestedForAKnownProductOnly() {
        val presenter = presenter("ZAL9")
        presenter.selectProduct("GOLD3")
        waitFor("consultation")
        presenter.selectProduct("PLATINUM")
        waitFor("consultation false")
        assertEquals(listOf("consultation true", "consultation false"), calls)
        assertEquals("requested", backend.table("consultation_requests")["ZAL9:GOLD3"])
    }
}
