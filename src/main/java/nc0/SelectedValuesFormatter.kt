package nc0

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.OPEN_TO_ALL_VALUE
import com.zalvara.android.ui.match_pool_screens_soa.model.MPValue

/** The line that sums up an option's chosen values on the partner-preference screen. */
object SelectedValuesFormatter {

    /** The values joined by commas; "Open to all" when none is chosen. */
    fun formatValues(values: List<MPValue>?): String =
        values.orEmpty().map { it.name }.filter { it != OPEN_TO_ALL_VALUE }.joinToString(", ").ifEmpty { OPEN_TO_ALL_VALUE }

    /** The children and gotra options list their values as the others do. */
    fun formatChildren(values: List<MPValue>?): String = formatValues(values)

    fun formatGotra(values: List<MPValue>?): String = formatValues(values)
}
