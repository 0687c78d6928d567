package dropdown

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.zalvara.android.feature.registration.presentation.model.FindSelectionBy
import selection.Item

/** Binds a registration selection field to its options, plain or with a searchable list. */
object SelectionDropdown {

    /** Shows [value]'s label and lists [options] under the field; a tap on one calls [onSelected]. */
    @JvmStatic
    fun bind(view: AutoCompleteTextView, options: List<Item>, value: Item?, onSelected: (Item) -> Unit) {
        view.setText(value?.label() ?: "", false)
        view.setAdapter(ArrayAdapter(view.context, android.R.layout.simple_list_item_1, options))
        view.setOnItemClickListener { _, _, position, _ ->
            onSelected(view.adapter.getItem(position) as Item)
        }
    }

    /**
     * Shows the option matching [value] ([findSelectionBy] says whether by key or by label); a tap on
     * the field opens a dialog titled [title] whose list narrows as the member types. Picking one
     * calls [onSelected]; closing it otherwise calls [onDismiss].
     */
    @JvmStatic
    fun bindSearchable(
        view: AutoCompleteTextView,
        options: List<Item>,
        title: String,
        value: Item?,
        onDismiss: () -> Unit,
        onSelected: (Item) -> Unit,
        findSelectionBy: FindSelectionBy,
    ) {
        val current = value?.let { v ->
            options.firstOrNull {
                when (findSelectionBy) {
                    FindSelectionBy.Value -> it.key() == v.key()
                    FindSelectionBy.Display -> it.label() == v.label()
                }
            } ?: v
        }
        view.setText(current?.label() ?: "", false)
        view.isFocusable = false
        view.setOnClickListener {
            val context = view.context
            val search = EditText(context).apply { hint = "Search" }
            val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, options.toMutableList())
            val list = ListView(context).apply { this.adapter = adapter }
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(search)
                addView(list)
            }
            var picked = false
            val dialog = AlertDialog.Builder(context).setTitle(title).setView(content).create()
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString().orEmpty().trim()
                    adapter.clear()
                    adapter.addAll(options.filter { it.label().contains(query, ignoreCase = true) })
                }
            })
            list.setOnItemClickListener { _, _, position, _ ->
                picked = true
                adapter.getItem(position)?.let(onSelected)
                dialog.dismiss()
            }
            dialog.setOnDismissListener { if (!picked) onDismiss() }
            dialog.show()
        }
    }
}
