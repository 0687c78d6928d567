package md0

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import javax.inject.Inject

/**
 * Several values may be chosen. "Open to all" and the values exclude each other: choosing it
 * clears them, and it comes back when the last value is cleared. Narrowing an option that was
 * open to all waits for the member's consent (the option's showWarning flag).
 */
class MultiSelectionViewModel @Inject constructor() : BaseRensaToSelectionsViewModel() {

    override fun setSelection(position: Int, value: ContactFilterSubValueModel, selected: Boolean) {
        if (isOpenToAll(position)) {
            if (!selected) return publishItems()
            items.forEachIndexed { i, item -> item.selected = i == position }
            return publishItems()
        }
        if (!isValue(position)) return
        if (selected && items[0].selected && currentOption()?.flags?.showWarning != true) {
            state.value = State.ItemChanged(items.toList(), position, value, selected)
            return
        }
        items[position].selected = selected
        items[0].selected = items.indices.none { items[it].selected && isValue(it) }
        publishItems()
    }
}
