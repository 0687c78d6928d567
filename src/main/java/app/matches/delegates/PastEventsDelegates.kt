/*
 * Builds an adapter delegate that shows past event videos as pager cards, each with a title and a
 * thumbnail loaded by Glide. Tapping a card passes its index to playVideo and pages forward. The
 * index is kept in delegate-scope state, so a later bind of the same holder opens the pager where
 * the last tap left it.
 */
package app.matches.delegates

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.MarginPageTransformer
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.binding.PagerIndicatorBinding
import indicator.PagerIndicatorAttacher
import pager.setUp
import res.LayoutIds
import res.ViewIds
import utils.dpToPx

fun createVideosDelegate(
    playVideo: (Int) -> Unit
) = adapterDelegateViewBinding<WaitingItem.FenteRioPastEventsDetails, WaitingItem, PagerIndicatorBinding>(
    { layoutInflater, parent -> PagerIndicatorBinding.inflate(layoutInflater, parent, false) }
) {
    // Shared by every bind of this holder. It holds the index of the last tapped card, or -1 after
    // the last card was tapped.
    var currentPosition = 0
    bind {
        binding.viewPager.setUp(item.videosList, LayoutIds.VIDEO_ITEM) { data ->
            // Plays the tapped video and moves to the next page, wrapping to the first after the last one
            requireViewById<CardView>(ViewIds.VIDEO_CARD).setOnClickListener {
                currentPosition = item.videosList.indexOf(data)
                playVideo(currentPosition)
                // With three videos, tapping index 2 plays video 2 and resets the value to -1, so
                // the pager moves to page 0. Tapping index 0 moves it to page 1.
                if(currentPosition == item.videosList.size -1) {
                    currentPosition = -1
                }
                binding.viewPager.setCurrentItem(currentPosition + 1, true)
            }
            requireViewById<TextView>(ViewIds.VIDEO_TITLE).text = data.title
            val imageView = requireViewById<ImageView>(ViewIds.VIDEO_THUMBNAIL)
            Glide.with(itemView.context)
                .load(data.thumbnailUrl)
                .into(imageView)
        }

        // Restores the stored page without animation, so a rebind does not visibly scroll.
        binding.viewPager.setCurrentItem(currentPosition, false)
        binding.viewPager.offscreenPageLimit = 1
        val pageMarginPx = dpToPx(binding.viewPager.context, 2f)
        val marginTransformer = MarginPageTransformer(pageMarginPx)
        binding.viewPager.setPageTransformer(marginTransformer)
        PagerIndicatorAttacher().attach(binding.pagerIndicator, binding.viewPager)
    }
}
