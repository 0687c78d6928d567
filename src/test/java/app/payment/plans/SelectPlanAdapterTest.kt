/*
 * Binds SelectPlanAdapter through a ListDelegationAdapter into one view holder for a single
 * SelectPlansData item with two plans. The tests then click btn_continue and read the views and
 * the activity Robolectric records as started. A first click must reveal rv_plans and start
 * nothing, and a second opens PaymentModesActivity for GOLD3, the first plan. In bucket B, clicks
 * during ErrorState2 leave the screen Processing, and payment starts only when the load state
 * moves on.
 */
package app.payment.plans

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import items.DisplayItem
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plandata.SelectPlansData

/** The plan picker: Continue reveals the plans, then pays for the selected one (order summary with add-ons). */
@RunWith(RobolectricTestRunner::class)
class SelectPlanAdapterTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val adapter = SelectPlanAdapter(activity, "upgrade")
    private val plans = listOf(
        Premium_memberships("GOLD3", "Gold", "DIWALI20", price = 3000, saleprice = 2400),
        Premium_memberships("DIAMOND3", "Diamond", "DIWALI20", price = 4500, saleprice = 3600),
    )
    private val items = listOf<DisplayItem>(SelectPlansData(plans, "INR", "#00BCD5", "pp1"))
    /**
     * Wrapping the delegate gives the test a view type for position 0 and a bind call for it, as a
     * list would make.
     */
    private val list = ListDelegationAdapter<List<DisplayItem>>(adapter).apply { this.items = this@SelectPlanAdapterTest.items }
    /**
     * The holder's parent is a bare FrameLayout and it is never attached to a RecyclerView, so its
     * views change only through direct clicks.
     */
    private val holder = list.createViewHolder(FrameLayout(activity), list.getItemViewType(0)).also {
        list.bindViewHolder(it, 0)
    }
    private val continueButton = holder.itemView.findViewById<View>(R.id.btn_continue)

    @Test
    fun continueRevealsThePlansThenOpensPaymentForTheSelectedPlan() {
        // The heading quotes 3000, the lower list price rather than a sale price, formatted as
        // ₹3,000.
        assertTrue(holder.itemView.findViewById<TextView>(R.id.tv_sub_heading).text.endsWith("starting at ₹3,000"))
        continueButton.performClick()
        assertEquals(View.VISIBLE, holder.itemView.findViewById<RecyclerView>(R.id.rv_plans).visibility)
        assertEquals("Continue", holder.itemView.findViewById<TextView>(R.id.tv_button).text)
        assertNull(shadowOf(activity).nextStartedActivity)

        continueButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentModesActivity::class.java.name, next.component?.className)
        assertEquals("GOLD3", next.getStringExtra("productcode"))
        // totalAmount is GOLD3's list price of 3000, not its 2400 sale price.
        assertEquals(3000, next.getIntExtra("totalAmount", 0))
    }

    @Test
    fun inBucketBPaymentWaitsForTheCarePlanToLoad() {
        // Both fields are set before any click, so the first click already sees bucket B.
        adapter.experimentImprovePP1Performance = ExperimentBucket.B
        // With the load state at ErrorState2, two clicks leave the screen in Processing with no
        // activity started.
        adapter.zalvaraCaresAPIStateManager.setLoadState(UpgradeViewState.LoadState.ErrorState2)
        continueButton.performClick()
        continueButton.performClick()
        assertEquals(UpgradeViewState.ScreenState.Processing, adapter.zalvaraCaresAPIStateManager.screenState.value)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Moving the load state to LoadingState2 alone starts the payment screen for GOLD3, with
        // no further click.
        adapter.zalvaraCaresAPIStateManager.setLoadState(UpgradeViewState.LoadState.LoadingState2)
        assertEquals("GOLD3", shadowOf(activity).nextStartedActivity.getStringExtra("productcode"))
    }
}
