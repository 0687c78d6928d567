package md0

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.CHOICE
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.DIVIDER
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.OPEN_TO_ALL
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.OPEN_TO_ALL_VALUE
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.SUGGESTION
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.TITLE
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.VALUE
import com.zalvara.android.ui.match_pool_screens_soa.model.MPValue
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

/**
 * The selection list of one partner-preference option: "Open to all" first, then the option's
 * values, with the chosen ones marked. Subclasses decide what a tap does.
 */
abstract class BaseRensaToSelectionsViewModel : ViewModel() {

    sealed class State {
        class ItemsLoaded(private val items: List<ContactFilterSubValueModel>) : State() {
            fun items() = items
        }

        /** A change held back until the member confirms it; the list is unchanged. */
        class ItemChanged(
            private val items: List<ContactFilterSubValueModel>,
            private val position: Int,
            private val value: ContactFilterSubValueModel,
            private val selected: Boolean
        ) : State() {
            fun items() = items
            fun position() = position
            fun value() = value
            fun selected() = selected
        }

        class ItemPicked(private val option: RensaToOptionUI) : State() {
            fun option() = option
        }
    }

    protected val state = MutableLiveData<State>()
    protected val items = mutableListOf<ContactFilterSubValueModel>()
    private var option: RensaToOptionUI? = null

    /** The kind of the value rows: ticked several at a time, or one. */
    protected open val valueKind = VALUE

    fun stateLiveData(): LiveData<State> = state

    fun currentOption() = option

    /** Lists the option's values, the chosen ones marked; "Open to all" when none is chosen. */
    fun applyOption(ui: RensaToOptionUI) = load(ui, emptyList())

    /** As [applyOption], followed by the values suggested for the chosen ones. */
    fun applyOptionExclusive(ui: RensaToOptionUI) {
        val chosen = ui.selectedValues.orEmpty().map { it.name }
        load(ui, ui.suggestions?.suggestions.orEmpty().filter { it.parentMPValue?.name in chosen && it.name !in chosen })
    }

    private fun load(ui: RensaToOptionUI, suggested: List<MPValue>) {
        option = ui
        val chosen = ui.selectedValues.orEmpty().map { it.name }.toSet()
        items.clear()
        items += ContactFilterSubValueModel(OPEN_TO_ALL_VALUE, OPEN_TO_ALL_VALUE, chosen.isEmpty() || OPEN_TO_ALL_VALUE in chosen, kind = OPEN_TO_ALL)
        items += ui.values.map { ContactFilterSubValueModel(it, it, it in chosen, kind = valueKind) }
        if (suggested.isNotEmpty()) {
            items += ContactFilterSubValueModel("", "", false, false, DIVIDER)
            items += ContactFilterSubValueModel("", "Suggestions", false, false, TITLE)
            items += suggested.map { ContactFilterSubValueModel(it.name, it.name, false, kind = SUGGESTION) }
        }
        state.value = State.ItemsLoaded(items.toList())
    }

    abstract fun setSelection(position: Int, value: ContactFilterSubValueModel, selected: Boolean)

    /** The option with the chosen values as they stand; a chosen suggestion keeps its parent. */
    fun loadOption(): RensaToOptionUI? = option?.apply {
        val suggested = suggestions?.suggestions.orEmpty()
        selectedValues = items.filter { it.selected }.map { row ->
            if (row.kind == SUGGESTION) suggested.first { it.name == row.value } else MPValue(row.value)
        }
    }

    protected fun publishItems() {
        state.value = State.ItemsLoaded(items.toList())
    }

    protected fun isOpenToAll(position: Int) = items[position].kind == OPEN_TO_ALL

    protected fun isValue(position: Int) = items[position].kind.let { it == VALUE || it == CHOICE || it == SUGGESTION }
}
