package pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages of [items] for a ViewPager2, each page inflated from the layout of the first added
 * entry whose predicate accepts the item at its position, and bound by that entry's binder.
 */
class PageAdapter<T>(private val items: List<T>) : RecyclerView.Adapter<PageAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    private class Page<T>(
        val layoutId: Int,
        val accepts: (T, Int) -> Boolean,
        val bind: View.(T) -> Unit
    )

    private val pages = mutableListOf<Page<T>>()

    fun add(layoutId: Int, accepts: (T, Int) -> Boolean, bind: View.(T) -> Unit): PageAdapter<T> {
        pages += Page(layoutId, accepts, bind)
        notifyDataSetChanged()
        return this
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int =
        pages.indexOfFirst { it.accepts(items[position], position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        LayoutInflater.from(parent.context).inflate(pages[viewType].layoutId, parent, false)
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        pages[holder.itemViewType].bind(holder.itemView, items[position])
    }
}

/** Pages [items] with layouts added to the returned adapter. */
fun <T> ViewPager2.create(items: List<T>): PageAdapter<T> =
    PageAdapter(items).also { adapter = it }

/** Pages [items], all with [layoutId], each bound by [bind]. */
fun <T> ViewPager2.setUp(items: List<T>, layoutId: Int, bind: View.(T) -> Unit) {
    create(items).add(layoutId, { _, _ -> true }, bind)
}
