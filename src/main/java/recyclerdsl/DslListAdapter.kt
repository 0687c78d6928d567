package recyclerdsl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter declared row kind by row kind: each map() names a row layout, which items it
 * draws (the first kind whose predicate accepts an item and its position) and how a row view shows
 * its item.
 */
class DslListAdapter<T>(private val recyclerView: RecyclerView, private val items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Row<T>(val layoutRes: Int, val accepts: (T, Int) -> Boolean, val bind: View.(T) -> Unit)

    private val rows = mutableListOf<Row<T>>()

    fun map(layoutRes: Int, accepts: (T, Int) -> Boolean, bind: View.(T) -> Unit): DslListAdapter<T> {
        rows += Row(layoutRes, accepts, bind)
        notifyDataSetChanged()
        return this
    }

    fun layoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    override fun getItemViewType(position: Int): Int =
        rows.indexOfFirst { it.accepts(items[position], position) }
            .also { check(it >= 0) { "No row kind for the item at $position" } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(rows[viewType].layoutRes, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        rows[holder.itemViewType].bind(holder.itemView, items[position])
    }

    override fun getItemCount(): Int = if (rows.isEmpty()) 0 else items.size
}

/** Puts a DSL-declared adapter of [items] on a list. */
object DslLists {
    fun <T> attach(recyclerView: RecyclerView, items: List<T>): DslListAdapter<T> =
        DslListAdapter(recyclerView, items).also { recyclerView.adapter = it }
}
