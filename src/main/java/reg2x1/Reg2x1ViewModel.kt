/*
 * Drives page 2.1 through dispatch. Init or Retry fetch the page, and the callback turns the
 * server's fields into view data. Each answer change replaces that data and emits a new Loaded
 * state; update does nothing until a load has succeeded. The children questions follow marital
 * status and the server's own visibility. Continue validates the visible fields and posts the
 * answers only when every visible field is answered, reporting Saved or SaveError.
 */
package reg2x1

import androidx.lifecycle.ViewModel
import com.shaaditech.helpers.view.connector.FlowVMConnector
import com.zalvara.kmm.registration.presentation.models.widgets.BooleanWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.MultiSelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.SelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.TextInputWidgetData
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1BooleanFields
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1MultiSelectionFields
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1SelectionFields
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import registration.RegistrationApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selection.Item
import javax.inject.Inject

/**
 * Registration page 2.1: loads the page's fields from the server, keeps the member's answers,
 * hides the children questions for a member never married (and the number of children unless the
 * member has children), checks that every shown field is answered and saves the answers.
 */
class Reg2x1ViewModel @Inject constructor(
    private val api: RegistrationApi
) : ViewModel(), FlowVMConnector.FlowViewModel<Reg2x1State, Reg2x1Event> {

    // The last state is replayed to a new collector; ViewCreated emits it again for a new view.
    private val state = MutableSharedFlow<Reg2x1State>(replay = 1, extraBufferCapacity = 8)
    // Events wait in the channel until the view collects them.
    private val events = Channel<Reg2x1Event>(Channel.BUFFERED)
    /**
     * Null until a load succeeds; Init checks it so that it does not refetch once a page is held.
     */
    private var data: Reg2x1ViewData? = null
    /** Visibility the server gave each selection field, before the marital-status rules. */
    private var shownByServer: Map<Reg2x1SelectionFields, Boolean> = emptyMap()

    override fun stateFlow(): Flow<Reg2x1State> = state

    override fun eventFlow(): Flow<Reg2x1Event> = events.receiveAsFlow()

    fun dispatch(action: Reg2x1Action) {
        when (action) {
            // Init loads only while no page is held, so a second Init after a successful load does
            // nothing; Retry always refetches.
            Reg2x1Action.Init -> if (data == null) load()
            Reg2x1Action.Retry -> load()
            // A new view needs the current state drawn again; the state flow holds it.
            Reg2x1Action.ViewCreated -> data?.let { state.tryEmit(Reg2x1State.Loaded(it)) }
            Reg2x1Action.Continue -> submit()
            is Reg2x1Action.SelectionChanged -> update { select(it, action.field, action.item) }
            is Reg2x1Action.MultiSelectionChanged -> update {
                it.copy(grewUpInData = it.grewUpInData.copy(value = action.items, validationError = null))
            }
            is Reg2x1Action.BooleanChanged -> update { it.copy(casteNoBar = it.casteNoBar.copy(value = action.value)) }
        }
    }

    /**
     * Every answer change passes through here, so the stored data and the last emitted state stay
     * in step.
     */
    private fun update(change: (Reg2x1ViewData) -> Reg2x1ViewData) {
        val current = data ?: return
        val next = change(current)
        data = next
        state.tryEmit(Reg2x1State.Loaded(next))
    }

    private fun select(d: Reg2x1ViewData, field: Reg2x1SelectionFields, item: Item): Reg2x1ViewData {
        val selections = d.selections.toMutableMap()
        // Picking an answer clears that field's error. It then reruns the children rules, because
        // a new marital status or children answer can show or hide the dependent questions.
        selections[field] = d.selection(field).copy(value = item, validationError = null)
        applyChildrenRules(selections)
        return d.copy(selections = selections)
    }

    private fun applyChildrenRules(selections: MutableMap<Reg2x1SelectionFields, SelectionWidgetData<Item>>) {
        val marital = selections[Reg2x1SelectionFields.MaritalStatus]?.value?.key()
        // Any marital key other than never_married asks about children; never_married, or no
        // answer yet, hides both children questions.
        val askChildren = marital != null && marital != NEVER_MARRIED
        setShown(selections, Reg2x1SelectionFields.ChildrenOption, askChildren)
        // This runs after ChildrenOption's visibility is set, so a children question that was just
        // hidden has a null value and also hides the number question. Any key starting with "yes"
        // counts as having children.
        val hasChildren = selections[Reg2x1SelectionFields.ChildrenOption]?.value?.key()?.startsWith("yes") == true
        setShown(selections, Reg2x1SelectionFields.NumberOfChildren, askChildren && hasChildren)
    }

    private fun setShown(
        selections: MutableMap<Reg2x1SelectionFields, SelectionWidgetData<Item>>,
        field: Reg2x1SelectionFields,
        shown: Boolean
    ) {
        val widget = selections[field] ?: return
        // Only an explicit false from the server blocks a field; otherwise the rule decides.
        val visible = shown && shownByServer[field] != false
        // A hidden question keeps no answer.
        selections[field] = if (visible) widget.copy(isVisible = true)
        else widget.copy(isVisible = false, value = null, validationError = null)
    }

    private fun load() {
        state.tryEmit(Reg2x1State.Loading)
        api.page2x1().enqueue(object : Callback<Reg2x1Page> {
            override fun onResponse(call: Call<Reg2x1Page>, response: Response<Reg2x1Page>) {
                val page = response.body()
                when {
                    // Checked before the body. Any other unsuccessful response has no body and
                    // ends as LoadError, leaving the state at Loading.
                    response.code() == 401 || response.code() == 404 -> events.trySend(Reg2x1Event.OpenPage1)
                    page == null -> events.trySend(Reg2x1Event.LoadError)
                    else -> {
                        val loaded = toViewData(page)
                        // Stored before emitting, so actions handled after this Loaded work on the
                        // new data.
                        data = loaded
                        state.tryEmit(Reg2x1State.Loaded(loaded))
                    }
                }
            }

            override fun onFailure(call: Call<Reg2x1Page>, t: Throwable) {
                events.trySend(Reg2x1Event.LoadError)
            }
        })
    }

    private fun toViewData(page: Reg2x1Page): Reg2x1ViewData {
        // Fields are matched to the enum constants by name. If a name repeats, the last field
        // wins, and fields with unknown names are ignored.
        val byName = page.fields.orEmpty().associateBy { it.name }
        fun options(f: Reg2x1Page.Field?) =
            f?.options.orEmpty().map { Item(it.key.orEmpty(), it.label ?: it.key.orEmpty()) }
        val selections = LinkedHashMap<Reg2x1SelectionFields, SelectionWidgetData<Item>>()
        val shown = HashMap<Reg2x1SelectionFields, Boolean>()
        for (field in Reg2x1SelectionFields.values()) {
            val f = byName[field.name]
            // A field is visible when the server sent it and visible is not false, so a null
            // visible counts as shown.
            val visible = f != null && f.visible != false
            shown[field] = visible
            selections[field] = SelectionWidgetData(f?.label.orEmpty(), options(f), isVisible = visible)
        }
        // Set before applyChildrenRules, which reads it through setShown.
        shownByServer = shown
        applyChildrenRules(selections)
        val grew = byName[Reg2x1MultiSelectionFields.GrewUpIn.name]
        val noBar = byName[Reg2x1BooleanFields.CasteNoBar.name]
        return Reg2x1ViewData(
            heading = TextInputWidgetData(page.heading.orEmpty()),
            selections = selections,
            grewUpInData = MultiSelectionWidgetData(grew?.label.orEmpty(), options(grew), isVisible = grew != null && grew.visible != false),
            casteNoBar = BooleanWidgetData(noBar?.label.orEmpty(), isVisible = noBar != null && noBar.visible != false),
        )
    }

    private fun submit() {
        val current = data ?: return
        var missing = false
        // Example: a visible MaritalStatus with no value gets "Please select" followed by its
        // label. Hidden fields are never flagged.
        val selections = current.selections.mapValues { (_, w) ->
            if (w.isVisible && w.value == null) {
                missing = true
                w.copy(validationError = "Please select ${w.label}")
            } else w
        }
        val grew = current.grewUpInData
        val grewChecked = if (grew.isVisible && grew.value.isEmpty()) {
            missing = true
            grew.copy(validationError = "Please select ${grew.label}")
        } else grew
        if (missing) {
            update { it.copy(selections = selections, grewUpInData = grewChecked) }
            return
        }
        val params = LinkedHashMap<String, String>()
        // Only visible, answered fields are sent: the enum name is the key and the option key is
        // the value. GrewUpIn keys are joined with commas, as in "a,b", and CasteNoBar is sent as
        // "true" or "false".
        for ((field, w) in selections) w.value?.takeIf { w.isVisible }?.let { params[field.name] = it.key() }
        if (grew.isVisible) params[Reg2x1MultiSelectionFields.GrewUpIn.name] = grew.value.joinToString(",") { it.key() }
        if (current.casteNoBar.isVisible) params[Reg2x1BooleanFields.CasteNoBar.name] = current.casteNoBar.value.toString()
        api.savePage2x1(params).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // A non-2xx response is treated as a failed save, the same as a network failure.
                events.trySend(if (response.isSuccessful) Reg2x1Event.Saved else Reg2x1Event.SaveError)
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                events.trySend(Reg2x1Event.SaveError)
            }
        })
    }

    private companion object {
        const val NEVER_MARRIED = "never_married"
    }
}
