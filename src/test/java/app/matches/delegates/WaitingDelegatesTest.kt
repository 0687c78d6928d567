/*
 * Checks the waiting screen's adapter delegates. Each delegate is hosted in a
 * ListDelegationAdapter with one item, its row is bound, and pages of the ViewPager2 inside that
 * row are built directly through the pager's adapter. The tips test checks the page count, the
 * numbering, and that moving to the third page reports one scroll event. The videos test checks
 * that tapping the last card reports its index and moves the pager back to the first page.
 */
package app.matches.delegates

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioTrackingEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WaitingDelegatesTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Binds [item]'s row and returns its pager. */
    private fun pagerOf(delegate: AdapterDelegate<List<WaitingItem>>, item: WaitingItem): ViewPager2 {
        val adapter = ListDelegationAdapter<List<WaitingItem>>(delegate).apply { items = listOf(item) }
        val row = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        // The row layout must contain R.id.viewPager, or the non-null assertion fails the test.
        return row.itemView.findViewById(R.id.viewPager)!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun page(pager: ViewPager2, position: Int): View {
        val adapter = pager.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun tipsAreNumberedAfterTheFirstAndTheThirdIsTracked() {
        val tracked = mutableListOf<FenteRioTrackingEvents>()
        val pager = pagerOf(createTipsDelegate { tracked += it }, WaitingItem.DuringEventTips)

        assertEquals(9, pager.adapter!!.itemCount)
        // The page at position 1 shows #1, so numbering starts after the first page.
        assertEquals("#1", page(pager, 1).findViewById<TextView>(R.id.tip_number)!!.text.toString())
        // Jumping straight to index 2, without animation, produces the single scroll event
        // expected below.
        pager.setCurrentItem(2, false)
        assertEquals(listOf(FenteRioTrackingEvents.WAITING_SCREEN_ICE_BREAKER_SCROLL), tracked)
    }

    @Test
    fun tappingTheLastVideoPlaysItAndWrapsToTheFirst() {
        val played = mutableListOf<Int>()
        // Three videos with only titles give pages at positions 0 to 2.
        val videos = (1..3).map { OnboardingVideoData("Video $it", null, null) }
        val pager = pagerOf(createVideosDelegate { played += it }, WaitingItem.FenteRioPastEventsDetails(videos))

        val last = page(pager, 2)
        assertEquals("Video 3", last.findViewById<TextView>(R.id.titleText)!!.text.toString())
        last.findViewById<View>(R.id.cardView)!!.performClick()
        // The callback receives the zero-based index, so the third video reports 2.
        assertEquals(listOf(2), played)
        assertEquals(0, pager.currentItem)
    }
}
