/*
 * Serves one item type of a mixed RecyclerView list through the AdapterDelegates library, with the
 * layout, the matching rule and the holder setup all passed in as lambdas. The `on` predicate
 * decides which items this delegate takes. Each new RelationshipHolder is configured by the
 * initializer, and binding and lifecycle calls then go to whichever optional callbacks that holder
 * carries.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class RelationshipAdapterDelegate<I : T, T : Any, V : ViewBinding>(
    private val binding: (LayoutInflater, ViewGroup?) -> V,
    private val on: (T, List<T?>, Int) -> Boolean,
    private val initializerBlock: RelationshipHolder<I, V>.() -> Unit,
    private val layoutInflater: (parent: ViewGroup) -> LayoutInflater
) : AbsListItemAdapterDelegate<I, T, RelationshipHolder<I, V>>() {

    override fun onBindViewHolder(item: I, holder: RelationshipHolder<I, V>, payloads: MutableList<Any>) {
        // The item is bound first, so a payload handler always works on a bound holder; if no
        // payloadBinder was set, the payloads are ignored.
        holder.bind(item as Any)
        holder.payloadBinder?.invoke(payloads)
    }

    override fun isForViewType(item: T, items: MutableList<T>, position: Int) =
        on(item, items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RelationshipHolder<I, V> {
        val binding = this.binding(layoutInflater(parent), parent)
        val vh = RelationshipHolder<I, V>(binding)
        // The initializer runs once per new holder, before any bind, so the callbacks it sets are
        // in place for every later bind and lifecycle event.
        initializerBlock.invoke(vh)
        return vh
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // An answer from the holder's onFailedToRecycle wins, and the library default decides only
        // when that callback is unset. Each cast here assumes the holder came from this delegate.
        return (holder as RelationshipHolder<*, *>).onFailedToRecycle?.invoke()
            ?: super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as RelationshipHolder<*, *>).onAttached?.invoke()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as RelationshipHolder<*, *>).onDetached?.invoke()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as RelationshipHolder<*, *>).onRecycled?.invoke()
    }


}
