package app.ui.viewholder

import databinding.EmptyItemBinding

/**
 * Static placeholder row.
 */
class PlaceholderViewHolder(
    item: EmptyItemBinding
) : BaseViewHolder(item.root) {

    /** Intentionally empty - no binding required for a static placeholder. */
    override fun bindData(data: String, position: Int, total: Int) = Unit

    /** Nothing to free for the placeholder row. */
    override fun clear() = Unit

    /** Nothing to recycle for the placeholder row. */
    override fun recycle() = Unit
}
