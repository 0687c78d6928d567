package app.ui.viewholder

import databinding.ListItemBinding
import formatting.DisplayToken
import kotlin.text.g_2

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
        val content = g_2.q0(data, DisplayToken.DEFAULT.text())

        binding.label.text = content
    }

    /** Nothing to clean up for data rows. */
    override fun clear() = Unit

    /** Nothing to recycle for data rows. */
    override fun recycle() = Unit
}
