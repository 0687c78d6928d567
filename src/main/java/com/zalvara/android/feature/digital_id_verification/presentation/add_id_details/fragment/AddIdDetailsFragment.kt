/*
 * Shows a form where the user enters an ID number, and also a name when the state calls for two
 * fields, then submits it for verification through an MVI view model. User actions become
 * AddIdDetailsIntent values dispatched to the view model. MviBinder ties this view to the model
 * for the view's lifecycle; render applies field and button states, and onEvent turns one-off
 * events into calls on the host's AddIdDetailsCallback. Dependencies are injected in onCreate,
 * before the view model is first used, since its factory comes from injection. The host supplies
 * the selected ID option and source and is told when to open Aadhaar, show success, finish or go
 * back.
 */
package com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.fragment

import addiddetails.*
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import bindings.FragmentAddIdDetailsBinding
import com.assameseshaadi.android.R
import com.zalvara.android.feature.digital_id_verification.IdOption
import com.zalvara.android.utils.ZalvaraUtils
import com.shaaditech.helpers.fragment.BaseFragment
import di.ComponentProvider
import idoption.IdOptionBottomSheet
import idoption.IdOptionSelectionListener
import idverification.AddIdDetailsCallback
import mvi.MviView
import mvibinder.MviBinder
import widget.ProgressButtonListener

class AddIdDetailsFragment : BaseFragment<FragmentAddIdDetailsBinding>(), MviView<AddIdDetailsState, AddIdDetailsEvent> {

    override fun getTAG() = "AddIdDetailsFragment"

    override fun getLayoutId() = R.layout.fragment_add_id_details

    /**
     * Set by injectDependencies in onCreate. The viewModels delegate reads it lazily, so touching
     * viewModel any earlier throws for an uninitialised lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null when the host does not implement the interface. Every use is null-safe, so host
     * calls are then silently skipped.
     */
    var callbacks: AddIdDetailsCallback? = null
        private set

    private val viewModel: AddIdDetailsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddIdDetailsCallback) {
            callbacks = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadInitialState()
        observeState()
        setupClickListeners()
    }

    override fun render(state: AddIdDetailsState) {
        log("render: $state")

        // Field states set the bound layout fields and then rebind the focus listeners, while
        // button states drive the verify button.
        when (state) {
            is FieldState -> applyFieldState(state)
            is ButtonState -> applyButtonState(state)
        }
    }

    /**
     * Public so the host can clear the form after the Aadhaar screen closes; it also runs for
     * ResetFormEvent.
     */
    fun resetForm() {
        clearInputs()
        showIdOptionPicker()
    }

    override fun onEvent(event: AddIdDetailsEvent) {
        log("event: $event")

        // Message and error events are accepted but produce no action here.
        when (event) {
            is MessageEvent, is ErrorEvent -> {}
            is ResetFormEvent -> resetForm()
            is AlreadyVerifiedEvent -> callbacks?.finishAlreadyVerified()
            is OpenAadhaarEvent -> callbacks?.openAadhaarVerification(event.url, event.name, event.number, event.callbackUrl, event.cancelUrl)
            is GoBackEvent -> callbacks?.goBack()
        }
    }

    private fun loadInitialState() {
        // Without a host callback no Init is dispatched, because the selected option comes from
        // the host.
        callbacks?.let {
            viewModel.dispatch(AddIdDetailsIntent.Init(it.selectedIdOption, callbacks?.source ?: "daily5"))
        }

        // When the verify button reports completion, backListener asks the host to show the
        // success screen.
        getBinding().btnVerify.setCompletionListener(context, backListener)
    }

    private fun injectDependencies() {
        ComponentProvider.getComponent().inject(this)
    }

    private fun observeState() {
        MviBinder(this, viewModel)
            .bind(viewLifecycleOwner)
    }

    private fun setupClickListeners() {
        getBinding().btnVerify.setOnClickListener {
            // The keyboard is hidden before submitting. The ID option comes from the view model
            // rather than the host, and both texts are read from the fields at click time.
            ZalvaraUtils.hideKeyboard(it)
            viewModel.dispatch(AddIdDetailsIntent.Submit(viewModel.currentIdOption, getBinding().etIdNumber.text.toString(), getBinding().etName.text.toString()))
        }

        getBinding().tvChangeId.setOnClickListener { viewModel.dispatch(AddIdDetailsIntent.ChangeIdClicked) }
        getBinding().tvInfo.setOnClickListener { viewModel.dispatch(AddIdDetailsIntent.InfoClicked) }
        getBinding().tvHelp.setOnClickListener { viewModel.dispatch(AddIdDetailsIntent.HelpClicked) }
    }

    private fun bindFocusListeners(state: FieldState) {
        // Each FieldState render sets a new listener that replaces the earlier one. Gaining focus
        // turns the hint grey_18, and losing focus leaves it unchanged.
        getBinding().etIdNumber.setOnFocusChangeListener { view, hasFocus ->
            hasFocus.apply {
                if (this) {
                    when {
                        // API 23 and up resolve the colour against the theme, while older releases
                        // use the one-argument getColor.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> context?.let {
                            getBinding().tilIdNumber.setHintTextColor(
                                ColorStateList.valueOf(
                                    it.resources.getColor(
                                        R.color.grey_18,
                                        it.theme
                                    )
                                )
                            )
                        }

                        else -> context?.let {
                            getBinding().tilIdNumber.setHintTextColor(
                                ColorStateList.valueOf(
                                    it.resources.getColor(
                                        R.color.grey_18
                                    )
                                )
                            )
                        }
                    }

                }
            }
        }

        // Only a DualFieldState gets a focus listener on the name field.
        if (state is DualFieldState) {
            getBinding().etName.setOnFocusChangeListener { view, hasFocus ->
                hasFocus.apply {
                    if (this) {
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> context?.let {
                                getBinding().tilName.setHintTextColor(
                                    ColorStateList.valueOf(
                                        it.resources
                                            .getColor(
                                                R.color
                                                    .grey_18, it.theme
                                            )
                                    )
                                )
                            }
                            else -> context?.let {
                                getBinding().tilName.setHintTextColor(
                                    ColorStateList.valueOf(
                                        it.resources
                                            .getColor(
                                                R.color
                                                    .grey_18
                                            )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun applyFieldState(state: FieldState) {
        getBinding().setFieldState(state)
        bindFocusListeners(state)
    }

    private fun applyButtonState(state: ButtonState) {
        getBinding().setButtonState(state)

        // The enabled flag alone decides whether the button is enabled, whichever ButtonState
        // subtype arrives.
        if (state.isEnabled) {
            getBinding().btnVerify.enableButton()
        } else {
            getBinding().btnVerify.disableButton()
        }

        // The spinner is started only for the loading subtype of ButtonState.
        if (state is LoadingButtonState) {
            getBinding().btnVerify.startLoading()
        }
    }

    private fun selectIdOption(idOption: IdOption) {
        // The host is updated first, so its selectedIdOption keeps the choice. The view model then
        // gets the new option with the source, which defaults to "daily5".
        callbacks?.updateSelectedIdOption(idOption)
        viewModel.dispatch(AddIdDetailsIntent.IdOptionChanged(idOption, callbacks?.source ?: "daily5"))
    }

    // Shows the success screen once the verify button reports completion
    private val backListener = object : ProgressButtonListener {
        override fun onComplete() {
            callbacks?.showVerificationSuccess()
        }
    }

    private fun clearInputs() {
        getBinding().etName.setText("")
        getBinding().etIdNumber.setText("")

        // Both fields lose focus after their text is emptied, so neither stays focused when the
        // picker opens.
        getBinding().etName.clearFocus()
        getBinding().etIdNumber.clearFocus()
    }

    private fun showIdOptionPicker() {
        (context as? AppCompatActivity)?.let {
            // The sheet is shown only when the context is an AppCompatActivity, using that
            // activity's fragment manager; a picked option goes through selectIdOption.
            IdOptionBottomSheet.show(it.supportFragmentManager, callbacks?.source ?: "daily5", object : IdOptionSelectionListener {
                override fun onOptionSelected(option: IdOption) {
                    selectIdOption(option)
                }
            })
        }
    }
}
