/*
 * Renders PlanListDelegate inside a real RecyclerView laid out at a fixed 1080 by 1920, so its
 * nested plan list and PlanDotsView create child views. The tracker lambda appends each event map
 * to sent, and the click lambda appends the tapped product's name to chosen. Tests read both lists
 * after calling trackDefaultPlan or trackPlanSelected, or after clicking a card.
 */
package app.payments.plans

import android.app.Activity
import android.graphics.*
import android.view.View.MeasureSpec.*
import android.widget.TextView
import androidx.recyclerview.widget.*
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.payments.data.api.model.ProductItem
import com.zalvara.payments.presentation.pp1.DisplayableItem
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import payments.R
import tracking.PaymentProductTracker

@RunWith(RobolectricTestRunner::class)
class PlanListDelegateTest {
    private val sent = mutableListOf<Map<String, String>>()
    private val chosen = mutableListOf<String>()

    private fun plans(vararg products: ProductItem): Pair<PlanListDelegate, RecyclerView> {
        val items = listOf(DisplayableItem.MembershipProducts("#FFFFFF", products.toList()))
        // The fourth argument returns the same item list the adapter holds.
        val delegate = PlanListDelegate(PaymentProductTracker { sent += it }, Color.RED, { chosen += it.name }, { items }, {})
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ListDelegationAdapter(delegate).apply { this.items = items }
        }
        activity.setContentView(list)
        // Explicit measure and layout size the list without waiting for a layout pass, so
        // getChildAt(0) finds the bound plan row.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return delegate to list
    }

    private fun RecyclerView.plansList() = getChildAt(0).findViewById<RecyclerView>(R.id.rvPlans)

    @Test
    fun showsPlansWithDotsTracksTheDefaultPlanAndReportsTheClickedCard() {
        val (delegate, list) = plans(ProductItem("S3", "Silver", 1500, 1500), ProductItem("G3", "Gold", 3000, 2400, defaultSelected = true), ProductItem("D3", "Diamond Plus", 4500, 3600))
        val dots = list.getChildAt(0).findViewById<PlanDotsView>(R.id.dotsView)
        // Each dot shows the initials of a plan name, with Plus written as +: Silver gives S, Gold
        // gives G, Diamond Plus gives D+.
        assertEquals(listOf("S", "G", "D+"), (0 until dots.childCount).map { (dots.getChildAt(it) as TextView).text.toString() })
        // Index 1 is Gold, the only product flagged defaultSelected.
        assertEquals(1, dots.selectedIndex)

        delegate.trackDefaultPlan()
        // The event carries the plan name and the sale price 2400 as strings.
        assertEquals(listOf("Gold" to "2400"), sent.map { it["plan_name"] to it["sale_price"] })

        list.plansList().getChildAt(0).performClick()
        assertEquals(listOf("Silver"), chosen)
    }

    @Test
    fun withoutADefaultPlanTheFirstIsTrackedAndNothingBeforeTrackingStarts() {
        val (delegate, _) = plans(ProductItem("S3", "Silver", 1500, 1500), ProductItem("G3", "Gold", 3000, 2400))
        // Selecting a plan before trackDefaultPlan has run sends no event. After it runs, with no
        // default flagged, the first plan, Silver, is reported.
        delegate.trackPlanSelected(ProductItem("G3", "Gold", 3000, 2400))
        assertEquals(0, sent.size)

        delegate.trackDefaultPlan()
        assertEquals(listOf("Silver"), sent.map { it["plan_name"] })
    }
}
