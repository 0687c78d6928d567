/*
 * Renders a video-info waiting item as an action label plus a description clipped to two lines
 * with an ellipsis, and shows the "more" control only when that clipping actually cut text. After
 * each bind, a check is posted to run once the description has been laid out, and tapping "more"
 * removes the line limit and hides the control.
 */
package app.matches.delegates

import adapter.RelationshipHolder
import adapter.RelationshipAdapterDelegate
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ui.binding.TextPairBinding

internal fun createDescriptionDelegate(): AdapterDelegate<List<WaitingItem>> = RelationshipAdapterDelegate<WaitingItem.FenteRioWaitingVideoInfo, WaitingItem, TextPairBinding>(
    on = { item, _, _ ->
        item is WaitingItem.FenteRioWaitingVideoInfo
    },
    binding = { inflater, group ->
        TextPairBinding.inflate(inflater, group, false)
    },
    layoutInflater = {
        LayoutInflater.from(it.context)
    },
    initializerBlock = delegate@{
        onBind {
            with(binding) {
                actionText.text = item.title
                titleText.text = item.description
                titleText.maxLines = 2
                titleText.ellipsize = TextUtils.TruncateAt.END
                // Deferred with post because the text layout is only measured after layout, and
                // reading it during bind could find it null.
                titleText.post {
                    showMoreIfEllipsized(binding, this@delegate)
                }
                more.setOnClickListener {
                    expandText(binding, it)
                }
            }
        }
    }
)

private fun showMoreIfEllipsized(
    binding: TextPairBinding,
    holder: RelationshipHolder<WaitingItem.FenteRioWaitingVideoInfo, TextPairBinding>
) {
    val titleTextLayout = binding.titleText.layout
    val lines = titleTextLayout.lineCount
    if (lines > 0) {
        // Only the last visible line is checked; a five-line description capped at two gives
        // lineCount 2, and a nonzero ellipsis count on index 1 shows "more".
        val ellipsisCount = titleTextLayout.getEllipsisCount(lines - 1)
        val isEllipsized = ellipsisCount > 0
        holder.binding.more.visibility = if (isEllipsized) View.VISIBLE else View.GONE
    }
}

private fun expandText(binding: TextPairBinding, v: View) {
    // Lifting maxLines lets the view grow to the full text; the clicked view argument is not used.
    binding.titleText.maxLines = Integer.MAX_VALUE
    binding.more.visibility = View.GONE
}
