package sections

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapterdelegates.SectionDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.zalvara.android.ui.profile.detail.data.Section
import profiledetail.SectionList
import sectiondelegates.FallbackSectionDelegate

/**
 * The profile page's sections, each drawn by the first delegate that takes its key; a section no
 * delegate takes is drawn as a plain titled list of its fields.
 */
class ProfileSectionsAdapter(
    activity: Activity,
    delegates: List<SectionDelegate<Section>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val manager = AdapterDelegatesManager<List<Section>>().apply {
        delegates.forEach { addDelegate(it) }
        fallbackDelegate = FallbackSectionDelegate(activity)
    }

    private var current: SectionList = SectionList.EMPTY

    /** The sections as last submitted. */
    fun currentSections(): SectionList = current

    /** The sections as shown, in page order. */
    fun sortedSections(): SectionList = current

    fun submit(sections: SectionList) {
        current = sections
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = current.size()

    override fun getItemViewType(position: Int): Int = manager.getItemViewType(current.toList(), position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        manager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        manager.onBindViewHolder(current.toList(), position, holder)
    }
}
