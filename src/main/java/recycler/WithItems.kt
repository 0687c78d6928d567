/*
 * Sets up a list by chaining map calls. withItems installs an adapter over a fixed item list, and
 * each map adds a layout, a predicate and a bind function. A row's view type is the index of the
 * first mapping that accepts the item.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows [items] in this list; each [ItemsAdapter.map] call says how a kind of item is drawn. */
fun <T> RecyclerView.withItems(items: List<T>): ItemsAdapter<T> {
    val adapter = ItemsAdapter(items)
    // An existing layout manager is kept; only a list without one gets a vertical linear layout
    // manager.
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}

/** An adapter whose rows are drawn by the first mapping whose predicate takes the item. */
class ItemsAdapter<T>(private val items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Mapping<T>(val layoutRes: Int, val accepts: (T, Int) -> Boolean, val bind: View.(T) -> Unit)

    private val mappings = mutableListOf<Mapping<T>>()

    fun map(layoutRes: Int, accepts: (T, Int) -> Boolean, bind: View.(T) -> Unit): ItemsAdapter<T> {
        mappings += Mapping(layoutRes, accepts, bind)
        /**
         * A new mapping can change which layout items use, so every row is rebuilt.
         */
        notifyDataSetChanged()
        return this
    }

    override fun getItemCount() = items.size

    /**
     * Example: with mappings [position 0 only, any item], the item at 0 gets type 0 and the rest
     * get 1. If no predicate accepts, indexOfFirst gives -1 and require throws.
     */
    override fun getItemViewType(position: Int): Int =
        mappings.indexOfFirst { it.accepts(items[position], position) }
            .also { require(it >= 0) { "no mapping for item at $position" } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(mappings[viewType].layoutRes, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mappings[holder.itemViewType].bind(holder.itemView, items[position])
    }
}
