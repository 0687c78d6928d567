package adapters

import android.content.Context
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import differ.AsyncDifferConfigFactory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * A list drawn by [delegates], each item by the first that takes it; a new list (setItems) is
 * diffed off the main thread.
 */
class DiffDelegationAdapter<T>(
    config: AsyncDifferConfig<T>,
    delegates: List<AdapterDelegate<List<T>>>,
) : AsyncListDifferDelegationAdapter<T>(config, AdapterDelegatesManager<List<T>>().apply { delegates.forEach { addDelegate(it) } }) {

    companion object {
        /** The diff configuration for [itemCallback]'s items. */
        fun <T> createDifferConfig(itemCallback: DiffUtil.ItemCallback<T>, context: Context): AsyncDifferConfig<T> =
            AsyncDifferConfigFactory.create(itemCallback, context)
    }
}
