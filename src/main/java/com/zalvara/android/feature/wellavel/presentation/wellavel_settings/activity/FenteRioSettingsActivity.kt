/*
 * Shows a settings screen of five switches (push, email, SMS, calling, WhatsApp) driven by a view
 * model through an MVI binder. On create it injects dependencies, binds itself as the state and
 * event listener, then dispatches Load. Each state stores the settings, writes them into the
 * switches and reveals the content. Each toggle copies the stored settings with one field changed
 * and dispatches Update. Back and the toolbar home button dispatch Save once settings exist, and
 * the screen closes on the Close event or after the error dialog.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_settings.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import mvibinder.MviBinder
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_settings.network.model.Settings
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import com.shaaditech.helpers.activity.BaseActivity
import databinding.ShaadiLiveSettingsBinding
import app.di.InjectorHolder
import livesettings.ShaadiLiveSettingsAction
import livesettings.ShaadiLiveSettingsEvent
import livesettings.ShaadiLiveSettingsState
import livesettings.ShaadiLiveSettingsViewModel
import viewevents.ViewEventListener
import javax.inject.Inject

class FenteRioSettingsActivity :
    BaseActivity<ShaadiLiveSettingsBinding>(),
    ViewEventListener<ShaadiLiveSettingsState, ShaadiLiveSettingsEvent>,
    CompoundButton.OnCheckedChangeListener {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private var progressDialog: CustomDimProgressDialog? = null
    /**
     * Lazy, so the factory must be injected before first access; the first access is in
     * bindEvents, which onCreate calls after injectDependencies.
     */
    private val viewModel: ShaadiLiveSettingsViewModel by lazy {
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModelProvider[ShaadiLiveSettingsViewModel::class.java]
    }

    /**
     * Latest settings from the view model, edited by each toggle; stays null until the first
     * state, and while null back leaves the screen directly.
     */
    private var settings: Settings? = null

    override fun getLayoutId() = R.layout.wellavel_settings_activity

    private fun initToolbar() {
        supportActionBar?.apply {
            title = getString(R.string.wellaVel_settings_label)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun injectDependencies() = InjectorHolder.injector.inject(this)

    private fun bindEvents() = MviBinder(this, viewModel).bind(this)

    private fun decorateRecommendationText() {
        val img = ImageSpan(this, R.drawable.ic_toggle_off_warning, ImageSpan.ALIGN_BASELINE)
        // Three leading spaces are added so the span over index 0 to 1 swaps the first space for
        // the warning icon, leaving a gap before the text.
        val spannableString = SpannableString("   ${binding.recommendationText.text}").apply {
            setSpan(img, 0, 1, 0)
        }
        binding.recommendationText.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * On the first state the switches get their values before any listener is attached, so filling
     * them dispatches no Update.
     */
    private fun bindSettings(settings: Settings) = binding.run {
        pushSwitch.isChecked = settings.push
        emailSwitch.isChecked = settings.email
        smsSwitch.isChecked = settings.sms
        callingSwitch.isChecked = settings.calling
        whatsAppSwitch.isChecked = settings.whatsApp

        pushSwitch.setOnCheckedChangeListener(this@FenteRioSettingsActivity)
        whatsAppSwitch.setOnCheckedChangeListener(this@FenteRioSettingsActivity)
        callingSwitch.setOnCheckedChangeListener(this@FenteRioSettingsActivity)
        smsSwitch.setOnCheckedChangeListener(this@FenteRioSettingsActivity)
        emailSwitch.setOnCheckedChangeListener(this@FenteRioSettingsActivity)
    }

    /**
     * Not cancelable, and OK also finishes the activity, so an error always ends the screen.
     */
    private fun showErrorDialog(title: String?, message: String) {
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(false)
            setPositiveButton(R.string.dialog_btn_ok) { di, _ ->
                di.dismiss()
                this@FenteRioSettingsActivity.finish()
            }
            show()
        }
    }

    override fun onStateChanged(state: ShaadiLiveSettingsState) {
        settings = state.settings
        bindSettings(state.settings)
        binding.recommendationText.visibility = if (state.isRecommendationVisible) View.VISIBLE else View.GONE
        // The content is revealed once a state arrives, and any loading dialog is closed.
        binding.llContainer.visibility = View.VISIBLE
        progressDialog?.dismiss()
    }

    fun initialize() {
        initToolbar()
        decorateRecommendationText()
        viewModel.dispatch(ShaadiLiveSettingsAction.Load)
    }

    /**
     * With settings loaded, back saves instead of leaving, and the activity then finishes only
     * when a Close event arrives in onEvent.
     */
    override fun onBackPressed() {
        if (settings != null) {
            viewModel.dispatch(ShaadiLiveSettingsAction.Save(settings!!))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * For example, if the stored settings have push false and the push switch is turned on, Update
     * carries a copy with push true; an unknown id still dispatches Update with the settings
     * unchanged.
     */
    override fun onCheckedChanged(button: CompoundButton?, state: Boolean) {
        when(button?.id) {
            binding.pushSwitch.id -> {
                settings = settings?.copy(push = state)
            }
            binding.smsSwitch.id -> {
                settings = settings?.copy(sms = state)
            }
            binding.whatsAppSwitch.id -> {
                settings = settings?.copy(whatsApp = state)
            }
            binding.callingSwitch.id -> {
                settings = settings?.copy(calling = state)
            }
            binding.emailSwitch.id -> {
                settings = settings?.copy(email = state)
            }
        }
        // The listeners are attached only in bindSettings, after onStateChanged has set settings,
        // so the non-null assertion holds when a toggle fires.
        viewModel.dispatch(ShaadiLiveSettingsAction.Update(settings!!))
    }

    /**
     * Order matters: injection provides the factory for the lazy view model, and binding comes
     * before initialize so that the state produced by Load reaches this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        bindEvents()
        initialize()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed, so it saves the same way as the back
        // key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onEvent(event: ShaadiLiveSettingsEvent) {
        when {
            event is ShaadiLiveSettingsEvent.RecommendationVisibility ->
                binding.recommendationText.visibility = if (event.isVisible) View.VISIBLE else View.GONE
            event == ShaadiLiveSettingsEvent.ShowLoading -> {
                // Any earlier dialog is dismissed first, so the field holds the only progress
                // dialog that later events can dismiss.
                progressDialog?.dismiss()
                progressDialog = CustomDimProgressDialog(this).apply {
                    setCancelable(true)
                    show()
                }
            }
            event == ShaadiLiveSettingsEvent.ShowError -> {
                progressDialog?.dismiss()
                showErrorDialog(getString(R.string.dialog_error), getString(R.string.something_went_wrong_error))
            }
            event == ShaadiLiveSettingsEvent.Close -> finish()
        }
    }
}
