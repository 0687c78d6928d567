package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Minimal abstraction shared by the RecyclerView holders in this package.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Binds the text [data] to the holder.
     */
    abstract fun bindData(data: String, position: Int, total: Int)

    /**
     * The holders shown, which keep no per-row state, implement recycle and clear as no-ops.
     */
    abstract fun recycle()

    abstract fun clear()
}
