package com.zalvara.android.ui.inbox.stack.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import items.DisplayItem

/**
 * The stacked inbox's list: each item is drawn by the holder that [createHolder] makes for its view
 * type ([viewTypeOf]); holders hear when their card comes on and goes off the screen.
 */
class StackInboxAdapterV3(
    private val viewTypeOf: (DisplayItem) -> Int,
    private val createHolder: (parent: ViewGroup, viewType: Int) -> StackProfileVH
) : RecyclerView.Adapter<StackInboxAdapterV3.StackProfileVH>() {

    /** A card of the stack: bound to its item, told when it is attached to and detached from the window. */
    abstract class StackProfileVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindData(profileId: DisplayItem)
        abstract fun onAttach()
        abstract fun onDetached()
    }

    private val items = ArrayList<DisplayItem>()

    fun submit(newItems: List<DisplayItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackProfileVH = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: StackProfileVH, position: Int) = holder.bindData(items[position])

    override fun getItemCount(): Int = items.size

    override fun onViewAttachedToWindow(holder: StackProfileVH) = holder.onAttach()

    override fun onViewDetachedFromWindow(holder: StackProfileVH) = holder.onDetached()
}
