/*
 * Base RecyclerView holder for DisplayItem subtypes; subclasses supply reset, bind (with position
 * and section count) and release.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.DisplayItem

abstract class GenericViewHolder<T : DisplayItem>(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun reset()
    abstract fun bind(itemData: T, position: Int, totalCountCurrentSection: Int)
    abstract fun release()
}
