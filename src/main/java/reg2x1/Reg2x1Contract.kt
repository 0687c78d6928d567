/*
 * Defines the messages between page 2.1's view and its view model. Actions go in, and one-off
 * events and a state come out. The loaded state carries view data built from the server's fields,
 * keyed by field enums.
 */
package reg2x1

import com.zalvara.kmm.registration.presentation.models.widgets.BooleanWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.MultiSelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.SelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.TextInputWidgetData
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1BooleanFields
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1MultiSelectionFields
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1SelectionFields
import selection.Item

/** What page 2.1's view asks of its view model. */
sealed class Reg2x1Action {
    object Init : Reg2x1Action()
    object ViewCreated : Reg2x1Action()
    object Continue : Reg2x1Action()
    object Retry : Reg2x1Action()
    data class SelectionChanged(val field: Reg2x1SelectionFields, val item: Item) : Reg2x1Action()
    data class MultiSelectionChanged(val field: Reg2x1MultiSelectionFields, val items: List<Item>) : Reg2x1Action()
    data class BooleanChanged(val field: Reg2x1BooleanFields, val value: Boolean) : Reg2x1Action()
}

/** One-off happenings on page 2.1. */
sealed class Reg2x1Event {
    /** The server knows no registration session: page 1 must be filled first. */
    object OpenPage1 : Reg2x1Event()
    /**
     * Raised when the page request fails, or when it returns without a body and without a 401 or
     * 404.
     */
    object LoadError : Reg2x1Event()
    /** The answers were saved; the host moves on. */
    object Saved : Reg2x1Event()
    object SaveError : Reg2x1Event()
}

/**
 * Loading is shown while the page is fetched. After that, each change to the answers produces a
 * new Loaded holding the current view data.
 */
sealed class Reg2x1State {
    object Loading : Reg2x1State()
    data class Loaded(private val data: Reg2x1ViewData) : Reg2x1State() {
        fun viewData(): Reg2x1ViewData = data
    }
}

/** Everything page 2.1 shows. */
data class Reg2x1ViewData(
    val heading: TextInputWidgetData,
    val selections: Map<Reg2x1SelectionFields, SelectionWidgetData<Item>>,
    val grewUpInData: MultiSelectionWidgetData<Item>,
    val casteNoBar: BooleanWidgetData,
) {
    fun grewUpIn(): MultiSelectionWidgetData<Item> = grewUpInData

    /**
     * A field absent from the map yields an empty, hidden selection with no options, so the view
     * can ask for any field without a null check.
     */
    fun selection(field: Reg2x1SelectionFields): SelectionWidgetData<Item> =
        selections[field] ?: SelectionWidgetData("", emptyList(), isVisible = false)
}
