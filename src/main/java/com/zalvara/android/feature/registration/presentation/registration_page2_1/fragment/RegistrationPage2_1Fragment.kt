/*
 * Shows the second-step registration form and keeps it in sync with Reg2x1ViewModel. onCreate
 * injects the view model provider and dispatches Init. onViewCreated builds a Reg2x1Renderer
 * carrying one handler per widget, wires the Continue button, connects the FlowVMConnector2 and
 * dispatches ViewCreated. States come back through render: Loaded view data goes to the renderer,
 * whose handlers fill each field and dispatch changes back to the view model. Events come back
 * through onEvent and move the host to another page or offer a retry.
 */
package com.zalvara.android.feature.registration.presentation.registration_page2_1.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.assameseshaadi.android.R
import com.google.android.material.textfield.TextInputLayout
import com.zalvara.android.feature.registration.presentation.model.FindSelectionBy
import com.zalvara.kmm.helpers.view.v2.FlowVMConnector2
import com.zalvara.kmm.registration.presentation.models.widgets.BooleanWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.MultiSelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.SelectionWidgetData
import com.zalvara.kmm.registration.presentation.models.widgets.TextInputWidgetData
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1BooleanFields
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1MultiSelectionFields
import com.zalvara.kmm.registration.presentation.page2_1.viewmodel.IPage2_1ViewModel.Reg2x1SelectionFields
import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing
import com.shaaditech.android.performance_tracking.FirebasePerformanceBaseFragmentDatabinding
import databinding.FragmentRegistrationPage21Binding
import app.di.InjectorHolder
import dropdown.MultiSelectDialog
import dropdown.SelectionDropdown
import com.shaaditech.helpers.view.connector.FlowVMConnector.FlowView
import host.ActivityCallbacks
import javax.inject.Inject
import kotlinx.coroutines.launch
import javax.inject.Provider as InstanceProvider
import reg2x1.Reg2x1Action
import reg2x1.Reg2x1Event
import reg2x1.Reg2x1State
import reg2x1.Reg2x1ViewData
import reg2x1.Reg2x1ViewModel
import render.Reg2x1Renderer
import selection.Item
import viewmodel.ViewModelFactory
import widget.WidgetStateBinder

/**
 * Implementing FlowView is what lets the connector call render with each Reg2x1State and onEvent
 * with each Reg2x1Event.
 */
class RegistrationPage2_1Fragment : FirebasePerformanceBaseFragmentDatabinding<FragmentRegistrationPage21Binding>(),
    FlowView<Reg2x1State, Reg2x1Event> {

    /**
     * Filled by injectDependencies in onCreate, so it must not be read earlier, and the lazy
     * viewModel below reads it on first access.
     */
    @Inject
    lateinit var viewModelProvider: InstanceProvider<Reg2x1ViewModel>
    /**
     * ViewModelProvider keeps the instance in this fragment's ViewModelStore, so the factory
     * lambda is called only when no Reg2x1ViewModel is stored yet, and view recreation reuses the
     * same view model.
     */
    private val viewModel: Reg2x1ViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { viewModelProvider.get() }).get(Reg2x1ViewModel::class.java)
    }
    /**
     * Stays null when the host Context does not implement ActivityCallbacks, and then progress
     * hiding and navigation are skipped through the safe calls.
     */
    private var callbacks: ActivityCallbacks? = null
    /**
     * Created on first use in observeConnector, by which time injection has already run.
     */
    private val connector by lazy { FlowVMConnector2(this, viewModel) }

    private val TAG: String = "RegistrationPage2_1Fragment"

    override fun getTAG(): String {
        return TAG
    }

    /**
     * Null until the first onViewCreated. Because render uses a safe call, a Loaded state that
     * arrives before then is not submitted.
     */
    private var sheet: Reg2x1Renderer? = null

    /**
     * Each handler is a method reference on this fragment, so it reads the current binding at the
     * moment it is called rather than a captured one.
     */
    private fun createSheet() = Reg2x1Renderer().apply {
        setCasteBarHandler(::handleCasteBar)
        setChildrenOptionHandler(::handleChildrenOption)
        setCityHandler(::handleCity)
        setDietHandler(::handleDiet)
        setDistrictHandler(::handleDistrict)
        setEthnicityHandler(::handleEthnicity)
        setGrewUpInHandler(::handleGrewUpIn)
        setTextInputHandler(::handleTextInput)
        setLivingSinceHandler(::handleLivingSince)
        setMaritalStatusHandler(::handleMaritalStatus)
        setNumberOfChildrenHandler(::handleNumberOfChildren)
        setResidentialStatusHandler(::handleResidentialStatus)
        setStateHandler(::handleState)
        setSubCommunityHandler(::handleSubCommunity)
        setHeightHandler(::handleHeight)
    }

    /**
     * The label and the checkbox share one visibility, taken from data.isVisible, and a toggle
     * dispatches BooleanChanged for CasteNoBar with the new checked value.
     */
    private fun handleCasteBar(data: BooleanWidgetData) {
        binding.textViewNoCasteBar.visibility =
            if (data.isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.cbNoCasteBar.visibility = if (data.isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.textViewNoCasteBar.text = data.label
        binding.cbNoCasteBar.isChecked = data.value
        binding.cbNoCasteBar.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(
                Reg2x1Action.BooleanChanged(
                    Reg2x1BooleanFields.CasteNoBar,
                    isChecked
                )
            )
        }
    }

    /**
     * Like the other plain dropdown handlers, this only chooses the layout, field and
     * Reg2x1SelectionFields key handed to bindSelection.
     */
    private fun handleChildrenOption(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilHaveChildren,
            binding.etHaveChildren,
            Reg2x1SelectionFields.ChildrenOption
        )
    }

    /**
     * City and State match the current selection with FindSelectionBy.Value, while Sub-community
     * uses FindSelectionBy.Display.
     */
    private fun handleCity(data: SelectionWidgetData<Item>) {
        this.bindSearchableSelection(
            data,
            binding.ilCity,
            binding.etCity,
            Reg2x1SelectionFields.City,
            "Cities",
            FindSelectionBy.Value
        )
    }

    private fun handleDiet(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilDiet,
            binding.etDiet,
            Reg2x1SelectionFields.Diet
        )
    }

    private fun handleDistrict(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilDistrict,
            binding.etDistrict,
            Reg2x1SelectionFields.District
        )
    }

    private fun handleEthnicity(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilEthnicity,
            binding.etEthnicity,
            Reg2x1SelectionFields.Ethnicity
        )
    }

    /**
     * Builds the field summary: no items gives "", a single item keyed "placeHolder" also gives
     * "", one other item gives its label, and three items give "3 Selected".
     */
    private fun handleGrewUpIn(data: MultiSelectionWidgetData<Item>) {
        val value = when {
            data.value.isEmpty() -> ""
            data.value.size == 1 && data.value.first().key() == "placeHolder" -> ""
            data.value.size == 1 -> data.value.first().label()
            else -> "${data.value.size} Selected"
        }
        // The end icon forwards to a click on etGrewUpIn, so the dialog opens from either the icon
        // or the field.
        binding.ilGrewUpIn.apply {
            WidgetStateBinder.bind(this, data)
            error = data.validationError
            hint = data.label
            setEndIconOnClickListener {
                onEndIconClickedBinding() // Click the AutoCompleteTextView when the end icon is clicked.
            }
        }
        binding.etGrewUpIn.apply {
            text = value
            // The dialog is seeded from _currentViewData rather than from data, which relies on
            // render having already stored a Loaded view data.
            setOnClickListener {
                // 5 is passed as the selection cap, and the last lambda receives the cap value for
                // the toast text.
                MultiSelectDialog.show(
                    this@RegistrationPage2_1Fragment.requireContext(),
                    this,
                    data.options,
                    _currentViewData.grewUpIn().value,
                    { newSelectedList ->
                        viewModel.dispatch(
                            Reg2x1Action.MultiSelectionChanged(
                                Reg2x1MultiSelectionFields.GrewUpIn,
                                newSelectedList,
                            )
                        )
                    },
                    5, // maximum number of countries that can be selected
                    { max ->
                        Toast.makeText(
                            this@RegistrationPage2_1Fragment.context,
                            "You can choose maximum $max countries.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
            }
        }
    }

    /**
     * This text input widget only supplies the page heading, taken from its label.
     */
    private fun handleTextInput(data: TextInputWidgetData) {
        binding.textViewHeading.text = data.label
    }

    private fun handleHeight(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilHeight,
            binding.etHeight,
            Reg2x1SelectionFields.Height
        )
    }

    private fun handleLivingSince(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilLivingInSince,
            binding.etLivingInSince,
            Reg2x1SelectionFields.LivingSince
        )
    }

    private fun handleMaritalStatus(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilMaritalStatus,
            binding.etMaritalStatus,
            Reg2x1SelectionFields.MaritalStatus
        )
    }

    private fun handleNumberOfChildren(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilNoOfChildren,
            binding.etNoOfChildren,
            Reg2x1SelectionFields.NumberOfChildren
        )
    }

    private fun handleResidentialStatus(data: SelectionWidgetData<Item>) {
        this.bindSelection(
            data,
            binding.ilResidencyStatus,
            binding.etResidencyStatus,
            Reg2x1SelectionFields.ResidencyStatus
        )
    }

    private fun handleState(data: SelectionWidgetData<Item>) {
        this.bindSearchableSelection(
            data,
            binding.ilState,
            binding.etState,
            Reg2x1SelectionFields.State,
            "States",
            FindSelectionBy.Value
        )
    }

    /**
     * Sub-community is the only searchable field that matches by FindSelectionBy.Display.
     */
    private fun handleSubCommunity(data: SelectionWidgetData<Item>) {
        this.bindSearchableSelection(
            data,
            binding.ilSubCommunity,
            binding.etSubCommunity,
            Reg2x1SelectionFields.SubCommunity,
            "Sub-communities",
            FindSelectionBy.Display
        )
    }

    /**
     * Must run before viewModel is first accessed, which is why onCreate calls it before
     * dispatching Init.
     */
    private fun injectDependencies() {
        InjectorHolder.injector.injectP2_1Fragment(this)
    }

    /**
     * Called after resetSheet, so a renderer already exists when Loaded states start arriving.
     */
    private fun observeConnector() {
        // Collection is tied to the view's lifecycle, so it runs only while a view exists.
        connector.connect(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Applies the widget state, validation error and label to the layout, then binds a searchable
     * dropdown titled by title. A pick dispatches SelectionChanged with the chosen item under
     * selectionFields. The empty lambda is passed for the dropdown's other callback.
     */
    private fun bindSearchableSelection(
        data: SelectionWidgetData<Item>,
        field: TextInputLayout,
        view: AutoCompleteTextView,
        selectionFields: Reg2x1SelectionFields,
        title: String,
        findSelectionBy: FindSelectionBy,
    ) {
        field.apply {
            WidgetStateBinder.bind(this, data)
            error = data.validationError
            hint = data.label
        }
        SelectionDropdown.bindSearchable(view, data.options, title, data.value, {}, {
            viewModel.dispatch(
                Reg2x1Action.SelectionChanged(
                    selectionFields,
                    it
                )
            )
        }, findSelectionBy)
    }

    /**
     * Same layout binding as bindSelection's searchable sibling, but with a plain dropdown that
     * has no title or search mode.
     */
    private fun bindSelection(
        data: SelectionWidgetData<Item>,
        field: TextInputLayout,
        view: AutoCompleteTextView,
        selectionFields: Reg2x1SelectionFields,
    ) {
        field.apply {
            WidgetStateBinder.bind(this, data)
            error = data.validationError
            hint = data.label
        }
        SelectionDropdown.bind(view, data.options, data.value) {
            viewModel.dispatch(
                Reg2x1Action.SelectionChanged(
                    selectionFields,
                    it
                )
            )
        }

    }

    /*- Lifecycle ------------------------------------------------------------------------------------*/


    override fun getLayoutId(): Int = R.layout.fragment_registration_page2_1

    /**
     * The host is captured only through this type check, and there is no code here that clears
     * callbacks again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ActivityCallbacks)
            callbacks = context
    }

    /**
     * Init is dispatched once per fragment creation, while ViewCreated is sent on every new view.
     * A view rebuilt from the back stack therefore reports only ViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        viewModel.dispatch(Reg2x1Action.Init)
    }

    /**
     * The order matters: renderer first, then the button listener, then state collection, and
     * finally the ViewCreated action.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetSheet()
        bindNoCasteBarListener()
        observeConnector()
        viewModel.dispatch(Reg2x1Action.ViewCreated)
    }

    /**
     * Each new view gets a fresh renderer whose handlers are registered again by createSheet.
     */
    private fun resetSheet() {
        sheet = null
        sheet = createSheet()
    }

    /**
     * Wires the Continue button to dispatch Reg2x1Action.Continue.
     */
    private fun bindNoCasteBarListener() {
        binding.btnContinue.setOnClickListener { viewModel.dispatch(Reg2x1Action.Continue) }
    }

    /**
     * Set only by a Loaded state in render and read by the Grew-up-in dialog.
     */
    private lateinit var _currentViewData: Reg2x1ViewData

    /**
     * Loaded hides the host progress, then hands the view data to the renderer, stores it and
     * hides the loading overlay. Loading shows the overlay. Any other state leaves the screen
     * unchanged.
     */
    override fun render(state: Reg2x1State) {
        when (state) {
            is Reg2x1State.Loaded -> {
                callbacks?.progress()?.hide()
                // The submit, the stored view data and the overlay change all run in a coroutine
                // on the fragment's lifecycleScope, not on the view's.
                lifecycleScope.launch {
                    sheet?.submit(state.viewData())
                    _currentViewData = state.viewData()
                    // The overlay is hidden only when it is showing, so repeated Loaded states
                    // skip setting the same visibility.
                    if (binding.layoutLoading.visibility == View.VISIBLE) {
                        binding.layoutLoading.visibility = View.GONE
                    }
                }
            }
            Reg2x1State.Loading -> {
                binding.layoutLoading.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun onEndIconClickedBinding() {
        binding.etGrewUpIn.performClick()
    }

    /**
     * OpenPage1 asks the host for Landing.Page1 and Saved asks for Landing.Page2. LoadError shows
     * a snackbar anchored on the Continue button whose RETRY action dispatches Retry. Other events
     * are only logged.
     */
    override fun onEvent(event: Reg2x1Event) {
        log("event: $event")
        when (event) {
            Reg2x1Event.OpenPage1 -> {
                callbacks?.navigateTo(Landing.Page1)
            }
            Reg2x1Event.Saved -> {
                callbacks?.navigateTo(Landing.Page2)
            }
            Reg2x1Event.LoadError -> {
                showErrorSnackbar(
                    binding.btnContinue,
                    "Error loading. Check your network.",
                    "RETRY",
                    true
                ) { viewModel.dispatch(Reg2x1Action.Retry) }
            }
            else -> {}
        }
    }
}
