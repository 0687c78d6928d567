/*
 * Only an item with an adapter position gets the space; one without, such as an item being
 * removed, gets no offset.
 */
package com.zalvara.android.ui.custom.scrolview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [bottomSpace] pixels below every item; below the last one too unless [ignoreLastItem]. */
class SimpleItemDividerDecorator(
    private val bottomSpace: Int,
    private val ignoreLastItem: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With 10 items and ignoreLastItem, the item at position 9 gets no space.
        if (ignoreLastItem && position == state.itemCount - 1) return
        outRect.bottom = bottomSpace
    }
}
