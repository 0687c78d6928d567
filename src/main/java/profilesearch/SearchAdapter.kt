package profilesearch

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.complete_your_profile.search.models.Search

/**
 * The values of the profile-completion search. The row whose text equals the selected value
 * (ignoring case) is shown bold, and its position goes to the [Callback] whenever the items or
 * the selected value change. A tap on a row goes to the [Listener].
 */
class SearchAdapter : RecyclerView.Adapter<SearchAdapter.Holder>() {

    interface Listener {
        fun onSearchSelected(search: Search)
    }

    interface Callback {
        fun onPreselection(position: Int)
    }

    private val items = ArrayList<Search>()
    private var selectedValue: String? = null
    private var listener: Listener? = null
    private var callback: Callback? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setItems(searchResults: List<Search>?) {
        items.clear()
        searchResults?.let { items.addAll(it) }
        notifyDataSetChanged()
        announcePreselection()
    }

    /** For a typed search the selected value is the typed text. */
    fun setSelectedValue(value: String?) {
        selectedValue = value
        notifyDataSetChanged()
        announcePreselection()
    }

    fun currentQuery(): String = selectedValue ?: ""

    private fun isSelected(search: Search) = search.data.equals(selectedValue, ignoreCase = true)

    private fun announcePreselection() {
        val position = items.indexOfFirst { isSelected(it) }
        if (position >= 0) callback?.onPreselection(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_search_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val search = items[position]
        holder.text.text = search.data
        holder.text.setTypeface(null, if (isSelected(search)) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setOnClickListener { listener?.onSearchSelected(search) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.search_result_text)
    }
}
