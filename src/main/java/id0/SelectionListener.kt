package id0

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel

/** Told when the member ticks or unticks a row of a selection list. */
interface SelectionListener {
    fun onSelectionChanged(position: Int, selected: Boolean, value: ContactFilterSubValueModel)
}
