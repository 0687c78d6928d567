package carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter that inflates one layout per item and hands the view and item to a binder. */
class CarouselAdapter<T>(
    private val items: List<T>,
    private val layoutRes: Int,
    private val binder: (View, T) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = binder(holder.itemView, items[position])

    override fun getItemCount() = items.size

    companion object {
        /** Sets a new adapter for the items on the list and returns the list. */
        fun <T> bind(recyclerView: RecyclerView, items: List<T>, layoutRes: Int, binder: (View, T) -> Unit): RecyclerView =
            recyclerView.apply { adapter = CarouselAdapter(items, layoutRes, binder) }
    }
}
