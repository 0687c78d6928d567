/*
 * Draws one tappable text label per plan, with the selected label in the highlight colour and the
 * rest grey. setDots rebuilds the labels and sets the first selection, and attachTo keeps the
 * selection in step with the list afterwards. A dot tap only reaches the listener and does not
 * move the highlight by itself.
 */
package app.payments.plans

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The plan indicator: one labelled dot per plan, the current one in the highlight colour. It
 * follows the attached list as it settles, and a dot click is passed on.
 */
class PlanDotsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var highlightColor = Color.BLACK
    private var listener: ((Int) -> Unit)? = null
    var selectedIndex = -1
        private set

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = manager.findFirstCompletelyVisibleItemPosition()
                // The position is read on every state change but used only once scrolling is idle,
                // and -1 (no item fully visible) leaves the selection as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) select(position)
            }
        })
    }

    fun setDots(labels: List<String>, selected: Int, highlightColor: Int) {
        this.highlightColor = highlightColor
        removeAllViews()
        labels.forEachIndexed { index, label ->
            addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(12, 4, 12, 4)
                setOnClickListener { listener?.invoke(index) }
            })
        }
        select(selected)
    }

    fun setOnDotClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun select(index: Int) {
        selectedIndex = index
        // An index outside 0 until childCount, such as -1, greys every label but is still stored
        // in selectedIndex.
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == index) highlightColor else Color.GRAY)
        }
    }
}
