/*
 * Drives SelectPlanDiscountAdapter through a ListDelegationAdapter under Robolectric. One
 * SelectPlanDiscountData item is bound into a view holder created by hand, and that view becomes
 * the content of a live activity. The main looper is then idled so the nested plan list lays out
 * its cards. Each test reads texts and clicks views in a set order, then reads the productcode
 * extra from the last activity the shadow saw started. Consultation requests arrive through the
 * adapter's callback into a list.
 */
package app.payment.plans

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import items.DisplayItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import planmodel.SelectPlanDiscountData

/** The discounted plan picker: the second plan starts selected (a lone plan is); a tapped card is the one paid for. */
@RunWith(RobolectricTestRunner::class)
class SelectPlanDiscountAdapterTest {
    @Test
    fun aTappedPlanIsPaidForAndConsultedAbout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Collects every product code the adapter hands to its consultation callback, in call
        // order.
        val consulted = mutableListOf<String>()
        // Only the Diamond plan has allow_discount and discount_text, so the Save 20% banner
        // checked below comes from the second plan.
        val plans = listOf(
            Premium_memberships("GOLD3", "Gold", "D20", price = 3000, saleprice = 2400, pricepermonth = 800),
            Premium_memberships("DIAMOND3", "Diamond", "D20", price = 4500, saleprice = 3600, allow_discount = true, discount_text = "Save 20%"),
        )
        // Wrapping the delegate in ListDelegationAdapter lets the view type and view holder come
        // from the delegate itself.
        val list = ListDelegationAdapter<List<DisplayItem>>(SelectPlanDiscountAdapter(activity, "upgrade") { consulted += it })
            .apply { items = listOf(SelectPlanDiscountData(plans, "INR", "#00BCD5", "pp1")) }
        val holder = list.createViewHolder(FrameLayout(activity), list.getItemViewType(0)).also { list.bindViewHolder(it, 0) }
        // Attaching the item view and idling the looper lets the inner RecyclerView create its
        // card children, which getChildAt(0) below depends on.
        activity.setContentView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Save 20%", holder.itemView.findViewById<TextView>(R.id.discount_text).text)

        val cards = holder.itemView.findViewById<RecyclerView>(R.id.select_plans_list_recycler_view)
        // Gold's pricepermonth of 800 with currency INR is rendered as ₹800 per month on the first
        // card.
        assertEquals("₹800 per month", cards.getChildAt(0).findViewById<TextView>(R.id.per_month_text_view).text)
        // The order matters. Consultation is asked while Diamond is still the selected plan, so
        // DIAMOND3 is reported. The card tap then moves the selection to Gold, and proceed pays
        // for GOLD3.
        holder.itemView.findViewById<View>(R.id.request_consultation_text).performClick()
        cards.getChildAt(0).performClick()
        holder.itemView.findViewById<View>(R.id.proceed_button).performClick()
        assertEquals(listOf("DIAMOND3"), consulted)
        assertEquals("GOLD3", shadowOf(activity).nextStartedActivity.getStringExtra("productcode"))
    }

    @Test
    fun aSinglePlanIsTheOnePaidFor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val plans = listOf(Premium_memberships("GOLD3", "Gold", "D20", price = 3000, saleprice = 2400, pricepermonth = 800))
        val list = ListDelegationAdapter<List<DisplayItem>>(SelectPlanDiscountAdapter(activity, "upgrade") {})
            .apply { items = listOf(SelectPlanDiscountData(plans, "INR", "#00BCD5", "pp1")) }
        val holder = list.createViewHolder(FrameLayout(activity), list.getItemViewType(0)).also { list.bindViewHolder(it, 0) }
        activity.setContentView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        // No card is tapped, yet proceed starts payment for GOLD3, so a lone plan counts as
        // selected.
        holder.itemView.findViewById<View>(R.id.proceed_button).performClick()
        assertEquals("GOLD3", shadowOf(activity).nextStartedActivity.getStringExtra("productcode"))
    }
}
