package md0

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import javax.inject.Inject

/** One value (or "Open to all") is chosen; choosing it picks the option at once. */
class SingleSelectionViewModel @Inject constructor() : BaseRensaToSelectionsViewModel() {

    override val valueKind = ContactFilterSubValueModel.CHOICE

    override fun setSelection(position: Int, value: ContactFilterSubValueModel, selected: Boolean) {
        if (!selected || !(isOpenToAll(position) || isValue(position))) return publishItems()
        items.forEachIndexed { i, item -> item.selected = i == position }
        publishItems()
        loadOption()?.let { state.value = State.ItemPicked(it) }
    }
}
