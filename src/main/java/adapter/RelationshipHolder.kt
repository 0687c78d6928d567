package adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The view holder of RelationshipAdapterDelegate: the row's binding, the item it last bound, and
 * the callbacks that the delegate's initializer block sets for binding, payloads and the
 * attach/detach/recycle hooks.
 */
internal class RelationshipHolder<I, V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root) {

    private var boundItem: Any? = NOT_BOUND

    val context: Context get() = binding.root.context

    /** The item last bound; reading it before the first bind is an error. */
    @Suppress("UNCHECKED_CAST")
    val item: I
        get() = boundItem.takeIf { it !== NOT_BOUND } as I
            ?: throw IllegalStateException("item read before the holder was bound")

    internal var binder: (() -> Unit)? = null
        private set
    internal var payloadBinder: ((List<Any>) -> Unit)? = null
        private set
    internal var onFailedToRecycle: (() -> Boolean)? = null
        private set
    internal var onAttached: (() -> Unit)? = null
        private set
    internal var onDetached: (() -> Unit)? = null
        private set
    internal var onRecycled: (() -> Unit)? = null
        private set

    internal fun bind(item: Any) {
        boundItem = item
        binder?.invoke()
    }

    fun onBind(block: () -> Unit) { binder = block }

    fun onBindPayloads(block: (List<Any>) -> Unit) { payloadBinder = block }

    fun onAttach(block: () -> Unit) { onAttached = block }

    fun onDetach(block: () -> Unit) { onDetached = block }

    fun onRecycle(block: () -> Unit) { onRecycled = block }

    fun onFailedToRecycleView(block: () -> Boolean) { onFailedToRecycle = block }

    private companion object {
        val NOT_BOUND = Any()
    }
}
