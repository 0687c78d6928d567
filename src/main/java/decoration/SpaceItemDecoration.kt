package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts a gap of [space] pixels after every item but the last: below it when vertical, else to its right. */
class SpaceItemDecoration(private val space: Int, private val vertical: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        if (vertical) outRect.bottom = space else outRect.right = space
    }
}
