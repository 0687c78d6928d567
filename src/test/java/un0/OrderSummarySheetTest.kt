/*
 * Robolectric tests that drive OrderSummarySheet against a local Backend reached through Retrofit,
 * with a plain Activity as its context. sheet() wires the sheet to that backend, records every
 * event the sheet reports into events, and waits until the cart has rows. idleUntil alternates
 * fake main-looper time with short real sleeps, so network work can finish while the UI updates.
 * The tests check the rows, the total, the stored order and the funnel events, and also the
 * refusal of an empty cart and the event sent on cancel.
 */
package un0

import android.app.Activity
import android.content.*
import android.os.Looper
import android.view.View
import android.widget.*
import com.zalvara.payments.data.api.model.*
import com.zalvara.payments.tracking.PPEventType.EventEnd
import com.zalvara.payments.tracking.PPEventType.EventStart
import ho0.FunnelEvent.StepEvent
import ho0.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payments.R
import rn0.*
import start.*
import vn0.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderSummarySheetTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own backend, event list
     * and activity; stop() shuts the backend down after each test.
     */
    private val backend = Backend.start()
    private val events = mutableListOf<Any>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * With only this product selected the test expects ₹2,400, so the total counts 2400 and not
     * 3000.
     */
    private val gold = ProductItem("GOLD3", "Gold", 3000, 2400, productSubText = "3 months")
    private val spotlight = ProductItem("SPOTLIGHT", "Spotlight", 500, 500, tooltip = "Be seen first")

    @After
    fun stop() = backend.stop()

    /**
     * Runs at most 100 rounds of 100 ms fake time plus 20 ms real sleep, and returns at the first
     * round where done() holds; if it never holds it just returns, and the next assert reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }

    private fun sheet(): OrderSummarySheet {
        val service = TestNetwork.retrofit(backend).get().create(OrderSummaryService::class.java)
        // The host is both the Context and the ComponentProvider, and its inject() sets the
        // sheet's view model factory to one built on the test service.
        val host = object : ContextWrapper(activity), ComponentProvider {
            override val component = object : SheetComponent {
                override fun inject(sheet: OrderSummarySheet) {
                    sheet.orderSummaryViewModelFactory = OrderSummaryViewModel.Factory(service)
                }
            }
        }
        // The intent builder puts the order's id under "order", which lets the first test read it
        // back; the sheet is returned only after its first cart load has drawn rows.
        return OrderSummarySheet(host, gold, AddonsProducts(listOf(spotlight)), "pp1", "#00BCD5", { events += it },
            { context, order -> Intent(context, Activity::class.java).putExtra("order", order.orderId) }) {}
            .also { sheet -> idleUntil { sheet.binding.cartContents.childCount > 0 } }
    }

    private fun OrderSummarySheet.row(index: Int) = binding.cartContents.getChildAt(index)

    @Test
    fun addingAnAddonRaisesTheTotalAndContinueCreatesTheOrder() {
        val sheet = sheet()
        assertEquals(listOf("Gold", "Spotlight"), (0..1).map { sheet.row(it).findViewById<TextView>(R.id.titleText).text.toString() })
        assertEquals("₹2,400", sheet.binding.totalText.text.toString())

        // Checking the addon adds its 500 to the total: 2400 + 500 = 2900.
        sheet.row(1).findViewById<CheckBox>(R.id.cbAddToCart).isChecked = true
        idleUntil { sheet.binding.totalText.text.toString() == "₹2,900" }
        assertEquals("₹2,900", sheet.binding.totalText.text.toString())

        sheet.binding.continueButton.performClick()
        // Continue places the order on the backend and then starts the intent built above, so the
        // stored ORD1 must carry the 2900 total.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("ORD1", shadowOf(activity).nextStartedActivity.getStringExtra("order"))
        assertEquals(2900, com.google.gson.JsonParser.parseString(backend.table("payment_orders")["ORD1"]).asJsonObject["amount"].asInt)
        // Checkout done: no Cancel start.
        assertEquals(
            listOf(StepEvent(FunnelStep.OrderSummary, EventEnd), StepEvent(FunnelStep.Checkout, EventStart), StepEvent(FunnelStep.Checkout, EventEnd)),
            events
        )
    }

    @Test
    fun anEmptyCartIsRefusedAndDismissingTracksCancel() {
        val sheet = sheet()
        // The addon starts unchecked, so clearing the main product leaves nothing selected.
        sheet.row(0).findViewById<CheckBox>(R.id.cbAddToCart).isChecked = false
        sheet.binding.continueButton.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Select a product to continue", ShadowToast.getTextOfLatestToast())
        // The button text and the hidden loader show that no order request was left running.
        assertEquals(listOf("Continue", View.GONE), listOf(sheet.binding.continueButton.text.toString(), sheet.binding.loading.visibility))
        assertEquals(null, backend.table("payment_orders")["ORD1"])

        sheet.dialog!!.cancel()
        // Idling delivers the cancel callbacks before the last recorded event is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StepEvent(FunnelStep.Cancel, EventStart), events.last())
    }
}
