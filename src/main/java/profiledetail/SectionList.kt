package profiledetail

import com.zalvara.android.ui.profile.detail.data.Section

/** A profile page's sections in page order: by priority, equal priorities in the given order. */
class SectionList private constructor(private val sections: List<Section>) {

    fun size(): Int = sections.size

    fun get(index: Int): Section = sections[index]

    fun toList(): List<Section> = sections

    companion object {
        fun of(sections: List<Section>): SectionList = SectionList(sections.sortedBy { it.priority })

        val EMPTY = SectionList(emptyList())
    }
}
