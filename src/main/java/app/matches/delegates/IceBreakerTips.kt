/*
 * Builds an adapter delegate that shows a fixed set of ice-breaker tips in a horizontal pager with
 * a page indicator. The first tip uses its own layout and every later tip uses a numbered layout.
 * Each bind refills the pager, sets the page margin and indicator, and then swaps the page-change
 * callback, so each view holder has at most one registered. Selecting the page at index 2 sends a
 * scroll tracking event through the passed-in lambda.
 */
package app.matches.delegates

import android.widget.TextView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioTrackingEvents
import ui.binding.ScrollPagerBinding
import indicator.PagerIndicatorAttacher
import pager.create
import res.LayoutIds
import res.ViewIds
import utils.dpToPx

/**
 * The list order sets the page order: index 0 gets the intro layout and each later entry is
 * labelled by its index here, so the fifth entry shows "#4".
 */
private val tips = listOf(
    IceBreakerTip(
        "Break the ice to get to Know Someone✨"
    ),
    IceBreakerTip(
        "Don't limit your conversations to questions like what do you do, " +
                "where do you live etc. , these you can always read on the profile page."
    ),
    IceBreakerTip(
        "Try & get to know to know the person instead."
    ),
    IceBreakerTip(
        " Here are some easy breezy questions which can help you break the ice."
    ),
    IceBreakerTip(
        "How was your day?" + "\nWhat do you like to do on Weekends?" + "\nWhat makes you happy?"
    ),
    IceBreakerTip(
        "The idea is to keep the conversation nice & free flowing."
    ),
    IceBreakerTip(
        "Remember your match may be as awkward as you are meeting a person on video call for the first time."
    ),
    IceBreakerTip(
        "Embrace the awkward pauses and laugh it off." +
                "\nKeep the conversation light & positive?"
    ),
    IceBreakerTip(
        "It is your responsibility to make your match feel safe and comfortable."
    )
)

fun createTipsDelegate(
    trackScroll: (fenteRioPagerTrackingType: FenteRioTrackingEvents) -> Unit?
) = adapterDelegateViewBinding<WaitingItem.DuringEventTips, WaitingItem, ScrollPagerBinding>(
    { layoutInflater, parent -> ScrollPagerBinding.inflate(layoutInflater, parent, false) }
) {
    // Keeps the callback from the previous bind so it can be unregistered before a new one is
    // added; without that, rebinding the same holder would stack callbacks and send the tracking
    // event more than once per selection.
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    bind {
        binding.viewPager.create(tips).add(
            LayoutIds.FIRST_TIP,
            { _, position -> position == 0 }
        ) { d ->
            requireViewById<TextView>(ViewIds.TIP_TEXT).text = d.text
        }.add(
            LayoutIds.NEXT_TIP,
            { _, position -> position != 0 },
        ) { d ->
            val currentPosition = tips.indexOf(d)
            requireViewById<TextView>(ViewIds.TIP_TEXT).text = d.text
            // The number comes from the tip's index in the list, not from a counter. Because the
            // intro tip has no number, the visible numbering starts at "#1" on the second page.
            requireViewById<TextView>(ViewIds.TIP_NUMBER).text = "#$currentPosition"
        }

        // Keeps one page on each side of the current page laid out.
        binding.viewPager.offscreenPageLimit = 1
        // The gap between pages is 2dp, converted to pixels for this device's density.
        val pageMarginPx = dpToPx(binding.viewPager.context, 2f)
        val marginTransformer = MarginPageTransformer(pageMarginPx)
        binding.viewPager.setPageTransformer(marginTransformer)
        PagerIndicatorAttacher().attach(binding.pagerIndicator, binding.viewPager)

        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Index 2 is the third tip. The event fires every time that page is selected, not
                // only the first time.
                if (position == 2)
                    trackScroll(FenteRioTrackingEvents.WAITING_SCREEN_ICE_BREAKER_SCROLL)
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
    }
}
