/*
 * Shows one partner-preference option as a selectable RecyclerView list and sends the user's
 * choice back to an activity-scoped view model. onViewCreated wires everything in a fixed order:
 * injection and view models first, then toolbar, manglik checkbox, adapter and buttons, then the
 * state observer, and last the seeding of the selection view model with the option from the
 * arguments. Row taps go through SelectionHandler to the fragment-scoped selection view model. Its
 * ItemsLoaded, ItemChanged and ItemPicked states return through the observer to refresh the
 * adapter, show a warning sheet or forward the option. Save publishes the current option from a
 * background coroutine, and submit dispatches an action.
 */
package com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import bd0.DietUseCaseRedesign
import ck.FragmentRensaToSelection2Binding
import com.assameseshaadi.android.R
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.MPValue
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.RensaToWarningBottomSheet
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.shaaditech.helpers.fragment.BaseFragment
import dd0.SelectionAdapter
import app.di.InjectorHolder
import id0.SectionDelegates
import id0.SelectionDelegates
import id0.SelectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import md0.BaseRensaToSelectionsViewModel
import md0.BaseRensaToViewModel
import md0.MultiSelectionViewModel
import md0.PartnerPrefsViewModel
import md0.SingleSelectionViewModel
import nc0.SelectedValuesFormatter
import app.matches2.DisplayableItemDiffer
import kh0.ExperimentTracker
import javax.inject.Inject
import javax.inject.Named

class RensaToListSelectionFragment : BaseFragment<FragmentRensaToSelection2Binding>() {

    /**
     * Read once from the arguments. It is null when there are no arguments or no such key, so
     * every use is null-guarded. Because the lazy keeps one instance, onManglikToggled mutates
     * this same object.
     */
    private val optionUi: RensaToOptionUI? by lazy {
        arguments?.getParcelable("MATCHPOOLSELECTIONSVALUE")
    }
    /**
     * Set in initViewModels. It is scoped to the activity, so it outlives this fragment; it must
     * be assigned before anything else touches it.
     */
    private lateinit var baseRensaToViewModel: BaseRensaToViewModel
    private lateinit var baseRensaToSelectionsViewModel: BaseRensaToSelectionsViewModel
    /**
     * Only the exact value "SINGLESELECTIONTYPE" picks the single-selection view model. A missing
     * argument falls back to a value that picks multi-selection.
     */
    private val selectionType: String by lazy { arguments?.getString("OPTIONTYPE") ?: "SELECTIONTYPE" }

    @Inject
    lateinit var dietUseCaseRedesign: DietUseCaseRedesign
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Manglik switch state at the time the option was shown
    private var manglikChecked = false

    private val selectionHandler: SelectionHandler by lazy { SelectionHandler() }
    private val clickHandler: ClickHandler by lazy { ClickHandler() }
    /**
     * Rows are diffed with ContactFilterDiffCallback. Selectable delegates report to the shared
     * selectionHandler, while title, divider and header rows take no listener.
     */
    private val adapter: SelectionAdapter<ContactFilterSubValueModel> by lazy {
        SelectionAdapter(
            DifferFactory.createDiffer(),
            listOf(
                SelectionDelegates.multiSelectDelegate(selectionHandler),
                SelectionDelegates.singleSelectDelegate(selectionHandler),
                SelectionDelegates.headerDelegate(),
                SelectionDelegates.openToAllDelegate(selectionHandler),
                SelectionDelegates.suggestionDelegate(selectionHandler),
                SectionDelegates.titleDelegate(),
                SectionDelegates.dividerDelegate()
            )
        )
    }

    @Inject
    lateinit var trackerManager: ExperimentTracker

    /**
     * Only bucket B changes behaviour here: it enables exclusive seeding and suggestion tracking.
     */
    @Inject
    @field:Named("partner_prefs_suggestions")
    lateinit var partnerPrefsSuggestionsExp: ExperimentBucket

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_pool_selection2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens inside initViewModels, so it must run first. applyInitialSelection
        // runs last, after the adapter is attached and the observer registered.
        initViewModels()
        setupToolbar()
        setupManglikSwitch()
        setupViews()
        observeViewModel()
        applyInitialSelection()
    }

    private fun initViewModels() {
        // Injected fields such as viewModelFactory and trackerManager are unset until this call.
        InjectorHolder.injector.inject(this)
        // A PartnerPrefsViewModel is stored under the base type. selectParentSuggestions casts it
        // back, so both places must agree on the class.
        baseRensaToViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PartnerPrefsViewModel::class.java)
        baseRensaToSelectionsViewModel =
            if (selectionType == "SINGLESELECTIONTYPE")
                ViewModelProvider(this, viewModelFactory).get(SingleSelectionViewModel::class.java)
            else
                ViewModelProvider(this, viewModelFactory).get(MultiSelectionViewModel::class.java)
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).let {
            (it.supportActionBar)?.hide()
        }
        getBinding().toolbar.apply {
            title = optionUi?.display_value
            navigationIcon = ResourcesCompat.getDrawable(this.resources, R.drawable.ic_back_arrow_toolbar, null)
            setNavigationOnClickListener { navigateBack(it) }
        }
    }

    private fun setupManglikSwitch() {
        // With no item animator, the notifyItemChanged call on ItemChanged redraws the row without
        // a change animation.
        getBinding().selectionRecyclerView.itemAnimator = null
        // Toggling writes straight into the option's flags. updateSelections later compares the
        // box against manglikChecked.
        getBinding().includeManglikCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onManglikToggled(isChecked)
        }
    }

    private fun setupViews() {
        getBinding().saveButton.setOnClickListener(clickHandler)
        getBinding().submitButton.setOnClickListener(clickHandler)
        getBinding().selectionRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        baseRensaToSelectionsViewModel.stateLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseRensaToSelectionsViewModel.State.ItemsLoaded -> {
                    // Items are copied, so the adapter never holds the view model's instances. If
                    // it did, mutating an item in place would leave old and new items equal and
                    // DiffUtil would report no change.
                    adapter.setItems(state.items().map { it.copy() })
                }

                is BaseRensaToSelectionsViewModel.State.ItemChanged -> {
                    adapter.setItems(state.items().map { it.copy() })
                    // This forces a rebind of the tapped row even if the diff finds its contents
                    // unchanged. The warning sheet then opens for every ItemChanged.
                    adapter.notifyItemChanged(state.position())
                    showWarningSheet(state.position(), state.value(), state.selected())
                }

                is BaseRensaToSelectionsViewModel.State.ItemPicked -> {
                    baseRensaToViewModel.notifyOptionChanged(
                        state.option(),
                        formatSelectedValues(state.option())
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Seeding rule: with bucket B and selectedValues ["Veg"], applyOptionExclusive is used. With
     * null or an empty list, or with any other bucket, applyOption is used.
     */
    private fun applyInitialSelection() {
        optionUi?.let {
            if(partnerPrefsSuggestionsExp ==  ExperimentBucket.B){
                if (it.selectedValues.isNullOrEmpty().not()) {
                    baseRensaToSelectionsViewModel.applyOptionExclusive(it)
                }else
                {
                    baseRensaToSelectionsViewModel.applyOption(it)
                }
            }else{
                baseRensaToSelectionsViewModel.applyOption(it)
            }

            // Runs after seeding and only reflects the option from the arguments; it does not
            // observe later changes.
            updateManglikToggle(it)
        }
    }

    private fun updateSelections() {
        // Runs on the Default dispatcher inside lifecycleScope, so the work is cancelled when the
        // fragment's lifecycle ends. If loadOption returns null, nothing is tracked or published.
        lifecycleScope.launch(Dispatchers.Default) {
            baseRensaToSelectionsViewModel.loadOption()?.let {
                trackPartnerSuggestions(it)
                baseRensaToViewModel.publishOption(
                    it,
                    formatSelectedValues(it),
                    manglikChanged = it.key == "manglik" && manglikChecked != getBinding().includeManglikCheckBox.isChecked
                )
            }
        }
    }

    private fun formatSelectedValues(ui: RensaToOptionUI): String {
        // Children and gotra have their own formatters, and diet uses the listing value from
        // dietUseCaseRedesign. Every other key gets the generic format.
        return when (ui.key) {
            "children" -> SelectedValuesFormatter.formatChildren(ui.selectedValues)
            "gotra" -> SelectedValuesFormatter.formatGotra(ui.selectedValues)
            "diet" -> dietUseCaseRedesign.resolveDiet(ui).listingValue

            else -> SelectedValuesFormatter.formatValues(ui.selectedValues)
        }
    }

    /**
     * Acts only on the "manglik" key. "Open to all" hides the checkbox and any other value shows
     * it, while other keys and a null option leave it untouched.
     */
    private fun updateManglikVisibility(ui: RensaToOptionUI?, selectedValue: String?) {
        ui?.key?.let {
            if (it == "manglik") {
                if (selectedValue == "Open to all") {
                    getBinding().includeManglikCheckBox.visibility = View.GONE
                } else {
                    getBinding().includeManglikCheckBox.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The box is visible only for "manglik" with a non-empty selection; null or empty selections
     * and other keys hide it.
     */
    private fun updateManglikToggle(ui: RensaToOptionUI) {
        ui.selectedValues?.let {
            if (ui.key == "manglik" && it.isNotEmpty()) {
                getBinding().includeManglikCheckBox.visibility = View.VISIBLE
                // manglikChecked is recorded before the assignment. Setting isChecked fires the
                // listener, which writes the same value back into the flags.
                getBinding().includeManglikCheckBox.isChecked = ui.flags.includeManglik.also {
                    manglikChecked = it
                }
            } else {
                getBinding().includeManglikCheckBox.visibility = View.GONE
            }
        } ?: run {
            getBinding().includeManglikCheckBox.visibility = View.GONE
        }
    }

    private fun onManglikToggled(isChecked: Boolean) {
        // Does nothing when optionUi or its flags are null.
        optionUi?.flags?.includeManglik = isChecked
    }

    private fun navigateBack(view: View) {
        (activity as AppCompatActivity).onBackPressed()
    }

    /**
     * Save marks the current option with showWarning and re-applies the same tap. Discard instead
     * selects an "Open to all" value at position 0.
     */
    private fun showWarningSheet(
        position: Int,
        value: ContactFilterSubValueModel,
        selected: Boolean
    ) {
        val bottomSheet = RensaToWarningBottomSheet.newInstance(
            R.string.pp_warning_save_changes,
            R.string.pp_warning_description,
            R.string.pp_btn_save, R.string.pp_discard_changes
        ).apply {
            setOnSaveListener {
                baseRensaToSelectionsViewModel.currentOption()?.flags?.showWarning = true
                baseRensaToSelectionsViewModel.setSelection(position, value, selected)
            }
            setOnDiscardListener {
                baseRensaToSelectionsViewModel.setSelection(
                    0,
                    ContactFilterSubValueModel("Open to all", "Open to all", true), true
                )
            }
        }

        // Added through the activity's fragment manager, so the sheet is not a child of this
        // fragment.
        requireActivity().supportFragmentManager.beginTransaction().add(bottomSheet, "Warning BottomSheet").commit()
    }

    /**
     * Only runs in bucket B. It keeps suggestions whose name equals a selected value's name.
     * Example: suggestions [A, B] and selected [B, C] give [B]. A name selected twice is added
     * twice.
     */
    private fun trackPartnerSuggestions(ui: RensaToOptionUI) {
        if(partnerPrefsSuggestionsExp ==  ExperimentBucket.B){
            val suggestionsList = arrayListOf<String>()
            val selectedMPSuggestions = arrayListOf<MPValue>()
            ui.suggestions?.let {
                it.suggestions?.let {
                    it.map {
                        ui.selectedValues?.map { mpValue ->
                            if (mpValue.name == it.name) {
                                suggestionsList.add(it.name)
                                selectedMPSuggestions.add(it)
                            }
                        }
                    }
                    // Called even when nothing matched, in which case it applies nothing. The
                    // tracking event below is sent only when there is at least one match.
                    selectParentSuggestions(ui, selectedMPSuggestions)

                    if (suggestionsList.isNotEmpty()) {
                        trackerManager.track(
                            mapOf<String, Any>(
                                "event_type" to TrackableEvent.partner_prefs_suggestions,
                                "suggestions_tracking" to suggestionsList,
                            )
                        )
                    }

                }

            }
        }

    }

    /**
     * Applies each matched suggestion's parentMPValue to the activity view model. It relies on
     * that view model being a PartnerPrefsViewModel.
     */
    fun selectParentSuggestions(
        item: RensaToOptionUI,
        selectedSuggestionsList: List<MPValue>
    ) {
        selectedSuggestionsList.map {
            (baseRensaToViewModel as PartnerPrefsViewModel).applySuggestion(item, it.parentMPValue)
        }
    }

    inner class SelectionHandler : SelectionListener {
        override fun onSelectionChanged(position: Int, selected: Boolean, value: ContactFilterSubValueModel) {

            // The selection is updated first; visibility is then judged from the tapped row's
            // display_value.
            baseRensaToSelectionsViewModel.setSelection(position, value, selected)
            updateManglikVisibility(optionUi, value.display_value)
        }
    }

    inner class ClickHandler : View.OnClickListener {
        override fun onClick(v: View) {
            // Buttons are told apart by view id, and clicks from any other view are ignored.
            when (v.id) {
                getBinding().saveButton.id -> {
                    updateSelections()
                }

                getBinding().submitButton.id -> {
                    baseRensaToViewModel.dispatch(BaseRensaToViewModel.Action.Submit)
                }
            }
        }
    }

    object DifferFactory {
        fun createDiffer(): AsyncDifferConfig<ContactFilterSubValueModel> {
            // All differs share the app's one pool of two named diffing threads, so list diffing
            // stays off the main thread.
            return AsyncDifferConfig.Builder<ContactFilterSubValueModel>(ContactFilterDiffCallback)
                .setBackgroundThreadExecutor(DisplayableItemDiffer.sharedExecutorService)
                .build()
        }
    }

    companion object {

        /**
         * Rows are identified by display_value alone, so two rows with the same text count as the
         * same item.
         */
        object ContactFilterDiffCallback : DiffUtil.ItemCallback<ContactFilterSubValueModel>() {
            override fun areItemsTheSame(
                oldItem: ContactFilterSubValueModel,
                newItem: ContactFilterSubValueModel
            ): Boolean {
                return oldItem.display_value == newItem.display_value
            }

            override fun areContentsTheSame(
                oldItem: ContactFilterSubValueModel,
                newItem: ContactFilterSubValueModel
            ): Boolean {
                // Only selected and selectable are compared, so a change in any other field does
                // not rebind the row.
                return oldItem.selected == newItem.selected &&
                        oldItem.selectable == newItem.selectable
            }
        }
    }

}
