package app.ui.viewholder

import databinding.ListItemBinding
import formatting.DisplayToken

/**
 * Holder that renders regular content rows.
 */
class DataViewHolder(
    private val binding: ListItemBinding
) : BaseViewHolder(binding.root) {

    /**
     * position and total are unused; the label shows only what is derived from data and the
     * default display token.
     */
    override fun bindData(data: String, position: Int, total: Int) {
        val content = data.substringBefore(DisplayToken.DEFAULT.text())

        binding.label.text = content
    }

    /** Nothing to clean up for data rows. */
    override fun clear() = Unit

    /** Nothing to recycle for data rows. */
    override fun recycle() = Unit
}
