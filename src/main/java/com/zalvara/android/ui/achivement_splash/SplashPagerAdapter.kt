/*
 * Hands a ViewPager a list of page views that the caller builds. setViews replaces the list and
 * refreshes the pager, instantiateItem and destroyItem move those views in and out, and
 * onPageChanged replays a 300 ms fade-in.
 */
package com.zalvara.android.ui.achivement_splash

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The splash screen's pages, given as views; a page fades in when it is selected. */
class SplashPagerAdapter : PagerAdapter() {

    private var views: List<View> = emptyList()

    fun setViews(views: List<View>) {
        this.views = views
        notifyDataSetChanged()
    }

    fun onPageChanged(position: Int) {
        // An out-of-range position does nothing.
        val page = views.getOrNull(position) ?: return
        page.alpha = 0f
        page.animate().alpha(1f).setDuration(300).start()
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * The view itself is the page key, and isViewFromObject matches it by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
