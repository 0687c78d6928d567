package indicator

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Shows a pager's pages as the tabs of an indicator strip, one dot per page, kept in step. */
class PagerIndicatorAttacher {
    fun attach(indicator: TabLayout, pager: ViewPager2) {
        TabLayoutMediator(indicator, pager) { _, _ -> }.attach()
    }
}
