/*
 * Lays out FaqAdapter in a real RecyclerView inside a Robolectric activity, with four FAQs and a
 * pager stub. The stub counts announceScroll calls and reports how far it is scrolled. The test
 * taps rows through clickTask, then reads the isselected flags, each bound row's divider
 * visibility and the pager count. These check that one row stays open, that tapping the open row
 * closes it, and how often the pager is asked to scroll.
 */
package app.payment.plans

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec.*
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import upgrade.UpgradePlansPagerInterface

@RunWith(RobolectricTestRunner::class)
class FaqAdapterTest {
    private var announced = 0
    private val pager = object : UpgradePlansPagerInterface {
        // Starts at 0.9 and is lowered to 0.5 later in the test.
        override var scrolledPercentage = 0.9
        override fun announceScroll() { announced++ }
    }
    private val faqs = List(4) { FaqDataModel("Q$it", "A$it") }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adapter = FaqAdapter(faqs, activity, pager)

    @Test
    fun keepsOneRowOpenHidesDividersAroundItAndAsksThePagerToScroll() {
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        activity.setContentView(list)
        adapter.clickTask(1)
        // Opening row 2 closes row 1, leaving only index 2 selected.
        adapter.clickTask(2)
        assertEquals(listOf(false, false, true, false), faqs.map { it.isselected })
        // An exact width of 1080 with unspecified height binds and lays out all four rows, so
        // getChildAt reaches each one.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(0, UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The row above the open one, the open one and the last one have no divider.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE),
            (0 until 4).map { list.getChildAt(it).findViewById<View>(R.id.divider).visibility })
        // Only the first tap asked the pager to scroll, as it is scrolled past 0.7.
        assertEquals(1, announced)

        pager.scrolledPercentage = 0.5
        // Tapping the open row again closes it: previousSelection goes back to -1, every flag is
        // false, and at 0.5 the pager is asked to scroll a second time.
        adapter.clickTask(2)
        assertEquals(listOf(-1, 2), listOf(adapter.previousSelection, announced))
        assertEquals(listOf(false, false, false, false), faqs.map { it.isselected })
    }
}
