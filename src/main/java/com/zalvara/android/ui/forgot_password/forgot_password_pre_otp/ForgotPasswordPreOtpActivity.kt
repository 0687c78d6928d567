/*
 * Runs the screen where a user types an email or mobile number to begin password recovery, handing
 * validation and the OTP request to the view model and drawing each PreOtpViewState it emits. The
 * send button and the keyboard's send action both go through submitEmailOrPhone, which picks the
 * email or mobile check. An InvalidEmail or InvalidMobile state with isValid true then calls
 * requestOtp. An OtpSent state starts a chain of handler posts, 300 ms then 700 ms, that plays the
 * tick animation and opens ForgotPasswordOtpActivity. The otpSent flag lets onResume restore the
 * button when the user comes back, and onDestroy clears any posts still pending.
 */
package com.zalvara.android.ui.forgot_password.forgot_password_pre_otp

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.di.InjectorHolder

import bindings.PreOtpBinding

import com.assameseshaadi.android.R
import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import com.zalvara.android.ui.forgot_password.forgot_password_otp.ForgotPasswordOtpActivity
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

import splash.ExperimentSession

import registration.RegPageIntentSelector

import forgotpassword.ErrorMessages
import forgotpassword.PreOtpViewModel
import forgotpassword.PreOtpViewModelImpl
import forgotpassword.PreOtpViewState

import javax.inject.Inject

/**
 * Registers itself as the focus and long-click listener of the input field rather than using
 * separate listener objects.
 */
class ForgotPasswordPreOtpActivity : AppCompatActivity(), View.OnFocusChangeListener, View.OnLongClickListener {

    lateinit var binding: PreOtpBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PreOtpViewModel

    @Inject
    lateinit var regPageIntentSelector: RegPageIntentSelector

    /**
     * Set by showOtpSentState and read and cleared by onResume, so the send button is restored
     * only after an OTP actually went out.
     */
    private var otpSent = false

    /**
     * Created with the activity on the main thread, so the delayed OTP-sent steps run on that
     * looper.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_otp_email_or_phone)
        // Must run before the next line, because viewModelFactory is lateinit and reading it
        // before injection throws.
        InjectorHolder.injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[PreOtpViewModelImpl::class.java]

        // Both setup calls use viewModel, so they must come after it is assigned.
        setupActionBar()
        setupViews()
    }

    private fun setupActionBar() {
        supportActionBar?.run {
            setTitle(getString(R.string.forgot_password))
            setDisplayHomeAsUpEnabled(true)
        }
        viewModel.getGuestToken()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        prefillUsername()
    }

    fun prefillUsername() {
        // The prefill runs before setupViews attaches the text watcher, so it does not hide the
        // sign-up prompt or clear an error; updateHintStyle at the end of setupViews sets the
        // typeface for it.
        if (!Utils.checkIfEmpty(intent.getStringExtra("username")))
            binding.edEmailOrPhone.setText(intent.getStringExtra("username"))
    }

    private fun setupViews() {
        setupKeyboardListener()
        setupEditorActionListener()

        binding.layoutContent.setOnClickListener {
            onDismissKeyboardClick(it)
        }
        binding.btnSignUp.setOnClickListener {
            onSignUpClick(it)
        }
        binding.edEmailOrPhone.onFocusChangeListener = this
        binding.edEmailOrPhone.setOnLongClickListener(this)
        binding.edEmailOrPhone.isFocusableInTouchMode = true
        binding.edEmailOrPhone.isFocusable = true
        binding.edEmailOrPhone.addTextChangedListener(emailTextWatcher)
        binding.btnSendOtp.setOnClickListener {
            onSendOtpClick(it)
        }

        // If getViewState returns null, nothing is observed and no state is ever drawn.
        viewModel.getViewState()?.observe(this, Observer { viewState ->
            onViewStateChanged(viewState)
        })

        updateHintStyle()
    }

    private fun onSignUpClick(v: View) {
        val bundle = Bundle()
        bundle.putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.error_sign_up_click.name)
        FirebaseTracking.trackEvent("forgot_password", bundle)
        openRegistration()
    }

    /**
     * An ExperimentSession is passed only when both the bucket and sessionId extras are present;
     * otherwise the selector gets null.
     */
    private fun openRegistration() {
        val selectedBucket =
            intent.getStringExtra("bucket")?.let { ExperimentBucket.valueOf(it) }
        val selectedSessionId = intent.getStringExtra("sessionId")
        val sourceEntry =
            if (selectedBucket != null && selectedSessionId != null)
                ExperimentSession(selectedBucket, selectedSessionId)
            else null

        regPageIntentSelector
            .createRegistrationIntent(applicationContext, sourceEntry)
            .apply { putExtra("REG_PAGE", "REG1") }
            .also { startActivity(it) }
    }

    private fun onDismissKeyboardClick(view: View) {
        toggleKeyboard(view, false)
    }

    fun setupKeyboardListener() {
        binding.rootContainer.viewTreeObserver.addOnGlobalLayoutListener {
            onKeyboardLayoutChanged()
        }
    }

    fun setupEditorActionListener() {
        findViewById<AppCompatEditText>(R.id.ed_email_or_phone).setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(v, actionId, event)
        }
    }

    fun onEmailTextChanged() {
        setActionVisibility(false)
        binding.tilEmailOrPhone.error = null
        binding.tilEmailOrPhone.callOnClick()
        binding.tilEmailOrPhone.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_PasswordHint)
    }

    /**
     * Runs on every global layout pass. With a root height of 2000 and a visible frame bottom of
     * 1400, the gap of 600 exceeds 300 (15%), so the keyboard counts as open and a scroll is
     * posted.
     */
    private fun onKeyboardLayoutChanged() {
        val r = Rect()
        binding.rootContainer.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.rootContainer.rootView.height
        val keypadHeight = screenHeight - r.bottom
        val visibleKeypad = keypadHeight > screenHeight * 0.15
        if (visibleKeypad) {
            binding.svRoot.postDelayed({ this@ForgotPasswordPreOtpActivity.scrollToBottom() }, 300)
        }
    }

    /**
     * Consumes only the send action, so other IME actions keep their default handling.
     */
    private fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitEmailOrPhone()
            true
        } else {
            false
        }
    }

    private fun onSendOtpClick(view: View) {
        val bundle = Bundle()
        bundle.putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.send_otp.name)
        FirebaseTracking.trackEvent("forgot_password", bundle)
        submitEmailOrPhone()
    }

    /**
     * For InvalidMobile and InvalidEmail, isValid true goes on to the OTP request and false shows
     * an inline error instead.
     */
    private fun onViewStateChanged(viewState: PreOtpViewState) {
        when (viewState) {
            is PreOtpViewState.Loading -> setLoading(viewState.isLoading)
            is PreOtpViewState.Error -> onError(viewState.message!!)
            is PreOtpViewState.ErrorWithCode -> {
                showErrorWithCode(viewState.message!!, viewState.shortCode!!)
            }
            is PreOtpViewState.OtpSent -> onOtpSent(viewState.response)
            is PreOtpViewState.InvalidMobile -> {
                if (viewState.isValid)
                    requestOtp()
                else
                    showError("Incorrect mobile no. Please enter valid mobile no.")
            }
            is PreOtpViewState.InvalidEmail -> {
                if (viewState.isValid)
                    requestOtp()
                else
                    showError("Incorrect email address format. Please type a valid email address. Example username@example.com")
            }
        }
    }

    /**
     * Each text change resets the error styling and hides the sign-up prompt that
     * showErrorWithCode may have shown.
     */
    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateHintStyle()
            onEmailTextChanged()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun toggleKeyboard(view: View, show: Boolean) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    private fun setActionVisibility(visible: Boolean) {
        binding.btnSignUp.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvSignUpPrompt.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Uses the typefaces of the two font views as style sources: the hint font while the field is
     * empty, the text font once it has content.
     */
    private fun updateHintStyle() {
        binding.edEmailOrPhone.typeface =
            if (binding.edEmailOrPhone.text.isNullOrEmpty()) binding.tvHintFont.typeface else binding.tvTextFont.typeface
    }

    /**
     * Scrolls just far enough to bring the last child's bottom into view. With a child bottom of
     * 1800 and padding of 40, the target is 1840; with scrollY 200 and height 1200, the view ends
     * at 1400, so it scrolls by 440.
     */
    fun scrollToBottom() {
        val lastChild = binding.svRoot.getChildAt(binding.svRoot.childCount - 1)
        val bottom = lastChild.bottom + binding.svRoot.paddingBottom
        val delta = bottom - (binding.svRoot.scrollY + binding.svRoot.height)
        binding.svRoot.smoothScrollBy(0, delta)
    }

    /**
     * Reads the field again when the valid state arrives, so the value sent is whatever the field
     * holds at that moment.
     */
    fun requestOtp() {
        val emailOrPhone = Utils.getText(binding.edEmailOrPhone)
        viewModel.sendOtp(emailOrPhone)
    }

    /**
     * The blank check comes first, so an empty field never reaches the view model. Otherwise
     * isEmail alone picks the email or mobile path.
     */
    private fun submitEmailOrPhone() {
        if (Utils.getText(binding.edEmailOrPhone).isBlank())
            showError(ErrorMessages.emptyEmailOrPhone())
        else if (viewModel.isEmail(Utils.getText(binding.edEmailOrPhone)))
            viewModel.requestOtpForEmail(Utils.getText(binding.edEmailOrPhone))
        else viewModel.requestOtpForMobile(Utils.getText(binding.edEmailOrPhone))
    }

    /**
     * Turning loading off restores the label but does not re-enable the button; onError,
     * showErrorWithCode and onResume do that.
     */
    fun setLoading(enabled: Boolean) {
        if (enabled) {
            binding.btnSendOtp.isEnabled = false
            binding.progressLoading.visibility = View.VISIBLE
            binding.progressLoading.bringToFront()
            binding.btnSendOtp.text = ""
            ViewCompat.setElevation(binding.progressLoading, 5f)
        } else {
            binding.btnSendOtp.text = getString(R.string.send_otp)
            binding.progressLoading.visibility = View.GONE
        }
    }

    /**
     * Navigation happens about 1 second after OtpSent: 300 ms here plus 700 ms in
     * showOtpSentState.
     */
    fun onOtpSent(sendOtpResponse: SendOtpResponseWithData) {
        binding.btnSendOtp.startAnimation()
        handler.postDelayed({ animateAndShowOtpSent(sendOtpResponse) }, 300)
    }

    private fun animateAndShowOtpSent(sendOtpResponse: SendOtpResponseWithData) {
        val avd = binding.ivOtpSent.drawable as Animatable
        avd.start()
        showOtpSentState(sendOtpResponse)
    }

    fun showOtpSentState(sendOtpResponse: SendOtpResponseWithData) {
        // Setting the flag before navigating is what lets onResume reset the button when the user
        // returns.
        otpSent = true
        binding.btnSendOtp.visibility = View.INVISIBLE
        binding.ivOtpSent.visibility = View.VISIBLE
        ViewCompat.setElevation(binding.ivOtpSent, 5f)
        handler.postDelayed(
            { navigateToOtp(sendOtpResponse) }, 700
        )
    }

    private fun navigateToOtp(sendOtpResponse: SendOtpResponseWithData) {
        // Skips navigation if the activity is already finishing, for example when back was pressed
        // during the delay.
        if (isFinishing) return
        toggleKeyboard(binding.btnSendOtp, false)
        val intent = Intent(this, ForgotPasswordOtpActivity::class.java)
        intent.putExtra("message", sendOtpResponse.data.message)
        intent.putExtra("mobile", sendOtpResponse.data.mobile)
        // Passes the field's current text so the next screen knows which account the OTP belongs
        // to.
        intent.putExtra(
            "username",
            Utils.getText(binding.edEmailOrPhone)
        )
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        if (otpSent) {
            binding.btnSendOtp.isEnabled = true
            binding.btnSendOtp.visibility = View.VISIBLE
            binding.ivOtpSent.visibility = View.GONE
            // On SDK 19 and below the label is reset directly instead of reverting the button
            // animation.
            if (Build.VERSION.SDK_INT > 19) {
                binding.btnSendOtp.revertAnimation()
            } else {
                binding.btnSendOtp.setText(getString(R.string.send_otp))
            }
            otpSent = false
        }
    }

    override fun onDestroy() {
        // A null token removes every pending post, so no delayed animation or navigation runs
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Gaining focus swaps in the combined mobile or email hint and asks for the soft keyboard.
        if (hasFocus && v?.id == R.id.ed_email_or_phone) {
            binding.edEmailOrPhone.hint = getString(R.string.mobile_no_email_id_hint)
            toggleKeyboard(binding.edEmailOrPhone, true)
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard and then finishes directly instead of calling the superclass.
        toggleKeyboard(binding.svRoot, false)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The action bar's up arrow is routed through onBackPressed so both exits behave the same.
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    fun onError(message: String) {
        binding.btnSendOtp.isEnabled = true
        showError(message)
    }

    /**
     * Hides the sign-up prompt and applies the error hint style. It then refocuses the field,
     * which through onFocusChange also requests the keyboard.
     */
    fun showError(errorMessage: String) {
        setActionVisibility(false)
        binding.tilEmailOrPhone.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_ErrorForgotPassword)
        binding.tilEmailOrPhone.error = errorMessage
        binding.edEmailOrPhone.requestFocus()
    }

    fun showErrorWithCode(errorMessage: String, errorShortCode: String) {
        binding.btnSendOtp.isEnabled = true
        showError(errorMessage)
        // The sign-up prompt is shown again only after showError has hidden it, so coded errors
        // are the only ones that offer sign-up.
        setActionVisibility(true)
    }

    /**
     * Reports every long click as handled, so the field's own long-press handling does not run.
     */
    override fun onLongClick(view: View?) = true
}
