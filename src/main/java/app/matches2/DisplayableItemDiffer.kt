package app.matches2

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import items.DisplayableItem
import java.util.concurrent.Executors

object DisplayableItemDiffer {
    private val diffCallback = object : DiffUtil.ItemCallback<DisplayableItem>() {
        // Equality decides both identity and content, so an item whose fields change is diffed as
        // a removal plus an insertion rather than an in-place update.
        override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
            return oldItem == newItem
        }

    }

    /** The two-thread background executor that every list differ of the app diffs on. */
    val sharedExecutorService by lazy {
        Executors.newFixedThreadPool(2, NamedThreadFactory(ThreadNameGenerator()))
    }

    /**
     * Every call shares one two-thread background executor for diffing.
     */
    fun createListDiffer(): AsyncDifferConfig<DisplayableItem> {
        val listDiffer = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(sharedExecutorService)
            .build()
        return listDiffer
    }
}
