package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [items] in this list, one [layoutId] row each, filled by [binder] on the row's view. A list
 * without a layout manager gets a vertical one.
 */
fun <T> RecyclerView.bind(items: List<T>, layoutId: Int, binder: View.(T) -> Unit) {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.binder(items[position])
        }

        override fun getItemCount(): Int = items.size
    }
}
