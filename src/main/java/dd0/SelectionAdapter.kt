package dd0

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** One kind of row of a [SelectionAdapter]: which items it shows, and how. */
interface ItemDelegate<T> {
    fun isFor(item: T): Boolean
    fun create(parent: ViewGroup): RecyclerView.ViewHolder
    fun bind(holder: RecyclerView.ViewHolder, item: T, position: Int)
}

/** A list whose rows are drawn by the first of [delegates] that takes the item; diffed off the main thread. */
class SelectionAdapter<T>(
    config: AsyncDifferConfig<T>,
    private val delegates: List<ItemDelegate<T>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(AdapterListUpdateCallback(this), config)

    fun setItems(items: List<T>) = differ.submitList(items)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isFor(differ.currentList[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].bind(holder, differ.currentList[position], position)
}
