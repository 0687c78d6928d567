package app.payment.plans

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
        override var scrolledPercentage = 0.0
        override fun announceScroll() { announced++ }
    }
    private val faqs = List(4) { FaqDataModel("Q$it", "A$it") }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adapter = FaqAdapter(faqs, activity, pager)
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@FaqAdapterTest.adapter
        activity.setContentView(this)
    }

    private fun dividers(): List<Int> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(com.assameseshaadi.android.R.id.divider).visibility }
    }

    @Test
    fun keepsOneRowOpenAndHidesTheDividersAroundIt() {
        adapter.clickTask(1)
        adapter.clickTask(2)
        assertEquals(listOf(false, false, true, false), faqs.map { it.isselected })
        assertEquals(2, adapter.previousSelection)
        // The row above the open one, the open one and the last one have no divider.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), dividers())

        adapter.clickTask(2)
        assertEquals(-1, adapter.previousSelection)
        assertEquals(listOf(false, false, false, false), faqs.map { it.isselected })
    }

    @Test
    fun asksThePagerToScrollOnFirstTapAndWhileLittleIsScrolled() {
        pager.scrolledPercentage = 0.9
        adapter.clickTask(0)
        adapter.clickTask(0)
        assertEquals(1, announced)
        pager.scrolledPercentage = 0.5
        adapter.clickTask(1)
        assertEquals(2, announced)
    }
}
