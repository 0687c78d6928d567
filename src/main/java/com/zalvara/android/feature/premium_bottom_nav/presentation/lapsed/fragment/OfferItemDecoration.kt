package com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavData

/**
 * Spaces the lapsed member's list: a gap under each item, and, when an offer is on, a larger gap
 * above the first so the offer card over the list stands apart.
 */
class OfferItemDecoration(private val data: PremiumBottomNavData) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        outRect.bottom = (8 * density).toInt()
        if (parent.getChildAdapterPosition(view) == 0 && data.offer_details != null) {
            outRect.top = (16 * density).toInt()
        }
    }
}
