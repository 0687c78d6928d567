package sectiondelegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapterdelegates.SectionDelegate
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section

/**
 * Draws the sections whose key is one of [keys] as a card: the title, one "label: value" line per
 * field, and an optional action button that [bindAction] sets up.
 */
open class KeyedSectionDelegate(
    private val context: Activity?,
    private val keys: Set<String>,
) : SectionDelegate<Section>() {

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.section_title)
        val fields: LinearLayout = view.findViewById(R.id.section_fields)
        val action: Button = view.findViewById(R.id.section_action)
    }

    override fun isForViewType(items: List<Section>, position: Int): Boolean = items[position].section in keys

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_section, parent, false))

    override fun onBindViewHolder(items: List<Section>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val section = items[position]
        val sectionHolder = holder as SectionHolder
        sectionHolder.title.text = section.title.orEmpty()
        sectionHolder.title.visibility = if (section.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        sectionHolder.fields.removeAllViews()
        fieldLines(section).forEach { line ->
            sectionHolder.fields.addView(TextView(context ?: holder.itemView.context).apply { text = line })
        }
        sectionHolder.action.visibility = View.GONE
        sectionHolder.action.setOnClickListener(null)
        bindAction(section, sectionHolder.action)
        onBound(section, sectionHolder)
    }

    /** The section's lines: its fields, else the items the page added. */
    protected open fun fieldLines(section: Section): List<String> =
        section.fields?.map { field ->
            listOfNotNull(field.label, field.value).joinToString(": ")
        } ?: section.sectionData?.mapNotNull { it.title ?: it.text }.orEmpty()

    /** Shows and wires the section's action button, if it has one. */
    protected open fun bindAction(section: Section, button: Button) {
    }

    /** Called after the section is drawn. */
    protected open fun onBound(section: Section, holder: SectionHolder) {
    }

    /** Shows [button] labelled [label], running [onClick] when tapped. */
    protected fun showAction(button: Button, label: Int, onClick: () -> Unit) {
        button.setText(label)
        button.visibility = View.VISIBLE
        button.setOnClickListener { onClick() }
    }
}

/** Draws any section no other delegate takes, e.g. the loading row, as a plain card. */
class FallbackSectionDelegate(context: Activity) : KeyedSectionDelegate(context, emptySet()) {
    override fun isForViewType(items: List<Section>, position: Int): Boolean = true
}
