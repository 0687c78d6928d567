package id0

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.CHOICE
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.HEADER
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.OPEN_TO_ALL
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.SUGGESTION
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.VALUE
import dd0.ItemDelegate

/** The rows of a selection list that the member can tick, and its header. */
object SelectionDelegates {

    fun multiSelectDelegate(listener: SelectionListener) = check(VALUE, listener) { CheckBox(it) }

    fun singleSelectDelegate(listener: SelectionListener) = check(CHOICE, listener) { RadioButton(it) }

    fun openToAllDelegate(listener: SelectionListener) = check(OPEN_TO_ALL, listener) { CheckBox(it) }

    fun suggestionDelegate(listener: SelectionListener) = check(SUGGESTION, listener) { CheckBox(it) }

    fun headerDelegate() = SectionDelegates.text(HEADER)

    private fun check(kind: Int, listener: SelectionListener, make: (android.content.Context) -> CompoundButton) =
        object : ItemDelegate<ContactFilterSubValueModel> {
            override fun isFor(item: ContactFilterSubValueModel) = item.kind == kind

            override fun create(parent: ViewGroup) = object : RecyclerView.ViewHolder(make(parent.context)) {}

            override fun bind(holder: RecyclerView.ViewHolder, item: ContactFilterSubValueModel, position: Int) {
                val box = holder.itemView as CompoundButton
                box.setOnCheckedChangeListener(null)
                box.text = item.display_value
                box.isChecked = item.selected
                box.isEnabled = item.selectable
                box.setOnCheckedChangeListener { _, checked ->
                    listener.onSelectionChanged(holder.bindingAdapterPosition, checked, item)
                }
            }
        }
}

/** The rows between the values: section titles and dividers. */
object SectionDelegates {

    fun titleDelegate() = text(ContactFilterSubValueModel.TITLE)

    fun dividerDelegate() = object : ItemDelegate<ContactFilterSubValueModel> {
        override fun isFor(item: ContactFilterSubValueModel) = item.kind == ContactFilterSubValueModel.DIVIDER

        override fun create(parent: ViewGroup) = object : RecyclerView.ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            setBackgroundColor(0xFFDDDDDD.toInt())
        }) {}

        override fun bind(holder: RecyclerView.ViewHolder, item: ContactFilterSubValueModel, position: Int) = Unit
    }

    internal fun text(kind: Int) = object : ItemDelegate<ContactFilterSubValueModel> {
        override fun isFor(item: ContactFilterSubValueModel) = item.kind == kind

        override fun create(parent: ViewGroup) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun bind(holder: RecyclerView.ViewHolder, item: ContactFilterSubValueModel, position: Int) {
            (holder.itemView as TextView).text = item.display_value
        }
    }
}
