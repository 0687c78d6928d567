package adapterdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.ui.profile.detail.data.Section

/**
 * Draws one kind of section of a profile's detail page. A delegate picks its sections by their
 * key (Section.section), so the page's adapter can hold them all in one list.
 */
abstract class SectionDelegate<T : Section> : AdapterDelegate<List<T>>()
