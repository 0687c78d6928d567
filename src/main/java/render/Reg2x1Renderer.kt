/*
 * Hands the parts of page 2.1's registration view data to per-widget callbacks. Callers first
 * register handlers through the setters, then call submit with each new view data. A setter called
 * again for the same widget replaces its earlier handler. A widget with no handler is skipped, and
 * its value is never read from the data.
 */
package render

import com.zalvara.kmm.registration.presentation.models.widgets.BooleanWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.MultiSelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.SelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.TextInputWidgetData
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1SelectionFields
import reg2x1.Reg2x1ViewData
import selection.Item

/** Hands each widget of page 2.1's view data to the handler set for it; unset handlers are skipped. */
class Reg2x1Renderer {
    private var casteBar: ((BooleanWidgetData) -> Unit)? = null
    private var grewUpIn: ((MultiSelectionWidgetData<Item>) -> Unit)? = null
    private var textInput: ((TextInputWidgetData) -> Unit)? = null
    /**
     * One handler per selection field, keyed by field. Because this is a HashMap, submit visits
     * these fields in no fixed order, not in the order the setters were called.
     */
    private val selections = HashMap<Reg2x1SelectionFields, (SelectionWidgetData<Item>) -> Unit>()

    fun setCasteBarHandler(h: (BooleanWidgetData) -> Unit) { casteBar = h }
    fun setGrewUpInHandler(h: (MultiSelectionWidgetData<Item>) -> Unit) { grewUpIn = h }
    fun setTextInputHandler(h: (TextInputWidgetData) -> Unit) { textInput = h }
    fun setChildrenOptionHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.ChildrenOption] = h }
    fun setCityHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.City] = h }
    fun setDietHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.Diet] = h }
    fun setDistrictHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.District] = h }
    fun setEthnicityHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.Ethnicity] = h }
    fun setLivingSinceHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.LivingSince] = h }
    fun setMaritalStatusHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.MaritalStatus] = h }
    fun setNumberOfChildrenHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.NumberOfChildren] = h }
    /**
     * Stored under the ResidencyStatus key, which is the field that submit passes to
     * data.selection.
     */
    fun setResidentialStatusHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.ResidencyStatus] = h }
    fun setStateHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.State] = h }
    fun setSubCommunityHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.SubCommunity] = h }
    fun setHeightHandler(h: (SelectionWidgetData<Item>) -> Unit) { selections[Reg2x1SelectionFields.Height] = h }

    fun submit(data: Reg2x1ViewData) {
        // The fixed handlers run first, in this order. With a null handler the safe call skips the
        // call, so its argument (such as grewUpIn()) is not evaluated.
        textInput?.invoke(data.heading)
        casteBar?.invoke(data.casteNoBar)
        grewUpIn?.invoke(data.grewUpIn())
        // Only registered fields are fetched. For example, with only City and Diet set,
        // data.selection is called exactly twice, once for each of those fields.
        for ((field, handler) in selections) handler(data.selection(field))
    }
}
