/*
 * Lets a user set a new password at the end of the forgot-password flow, sending it with the "otp"
 * extra from the launching intent to ResetPasswordViewModel. onCreate inflates the data-binding
 * layout and injects the view-model factory, then wires toolbar, focus, editor-action and click
 * handlers in that order; every handler shares the binding and viewModel fields. Taps and the Done
 * key go through submitPasswordReset, which validates both fields locally before calling
 * resetPassword. Results return through the observed resetResult as Loading, Error or Success.
 * Success shows a non-cancelable dialog and opens NewLoginActivity four seconds later, while Back
 * and the Up button open it at once.
 */
package com.zalvara.android.ui.forgot_password.reset_password

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import bindings.ActivityResetPasswordBinding

import com.assameseshaadi.android.R
import com.google.android.material.textfield.TextInputLayout
import com.zalvara.android.data.network.forget_password.ResetPasswordResponse
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.tracking.FirebaseTracking

import app.di.InjectorHolder

import javax.inject.Inject

import resetpassword.ResetPasswordResult
import resetpassword.ResetPasswordViewModel
import resetpassword.ResetPasswordViewModelImpl

class ResetPswdActivity : AppCompatActivity(), View.OnLongClickListener {

    private lateinit var viewModel: ResetPasswordViewModel

    lateinit var binding: ActivityResetPasswordBinding
    lateinit var context: Context

    /**
     * Assigned from the launching intent on each submit attempt and read only after that
     * assignment inside submitPasswordReset.
     */
    lateinit var otp: String
    /**
     * Filled by InjectorHolder.injector.inject in onCreate and read by the ViewModelProvider call
     * right after it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        context = this
        // Injection must precede the next line, because reading the uninitialized lateinit factory
        // would throw.
        InjectorHolder.injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResetPasswordViewModelImpl::class.java)

        setupToolbar()
        attachFocusListeners()
        setupEditorListeners()
        setupClickListeners()
    }

    private fun setupToolbar() {
        if (supportActionBar != null) {
            supportActionBar!!.title = getString(R.string.reset_password)
        }
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.edConfirmPassword.setOnClickListener {
            scheduleScrollToBottom()
        }
        // Clearing focus and hiding the soft input keeps the keyboard closed when the screen
        // opens; the focus listeners attached next react only when a field gains focus.
        binding.edPassword.clearFocus()
        binding.tilPassword.clearFocus()
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    private fun attachFocusListeners() {
        attachFocusListener(binding.edPassword)
        attachFocusListener(binding.edConfirmPassword)
    }

    private fun setupEditorListeners() {
        // Done on the confirm field runs the same validation and request as the Confirm button,
        // without the tracking event.
        findViewById<AppCompatEditText>(R.id.ed_confirm_password).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPasswordReset()
                true
            } else {
                false
            }
        }

        // Moving focus to the confirm field fires its focus listener, which can send focus
        // straight back here if the password is blank or invalid.
        findViewById<AppCompatEditText>(R.id.ed_password).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.edConfirmPassword.requestFocus()
                true
            } else {
                false
            }
        }

        // onLongClick returns true, so long presses on both fields are consumed and the fields'
        // default long-press handling does not run.
        binding.edPassword.setOnLongClickListener(this)
        binding.edConfirmPassword.setOnLongClickListener(this)

        binding.tvShowPassword.setOnClickListener {
            // Kotlin's infix or binds tighter than ==, so inputType is compared with the combined
            // masked-password flags; a match means the text is hidden and is switched to plain
            // TYPE_CLASS_TEXT, otherwise it is masked again.
            if (binding.edPassword.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
                binding.tvShowPassword.text = getString(R.string.hide_password)
                binding.edPassword.inputType = InputType.TYPE_CLASS_TEXT
                // Changing inputType can move the cursor and change the typeface, so both are set
                // again after every switch.
                moveCursorToEnd(binding.edPassword)
                updateTypeface(binding.edPassword)
            } else {
                binding.tvShowPassword.text = getString(R.string.show_password)
                binding.edPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                moveCursorToEnd(binding.edPassword)
                updateTypeface(binding.edPassword)
            }
        }

        // Same toggle as above for the confirm field and its own label.
        binding.tvShowConfirmPassword.setOnClickListener {
            if (binding.edConfirmPassword.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
                binding.tvShowConfirmPassword.text = getString(R.string.hide_password)
                binding.edConfirmPassword.inputType = InputType.TYPE_CLASS_TEXT
                moveCursorToEnd(binding.edConfirmPassword)
                updateTypeface(binding.edConfirmPassword)
            } else {
                binding.tvShowConfirmPassword.text = getString(R.string.show_password)
                binding.edConfirmPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                moveCursorToEnd(binding.edConfirmPassword)
                updateTypeface(binding.edConfirmPassword)
            }
        }
    }

    private fun setupClickListeners() {
        binding.clRoot.setOnClickListener { hideKeyboard(binding.clRoot) }

        addTextWatchers()

        // The event is tracked on every tap, before validation, so failed attempts are counted
        // too.
        binding.btnConfirm.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.reset_password.name)
            FirebaseTracking.trackEvent("forgot_password", bundle)
            submitPasswordReset()
        }
        // If resetResult is null no observer is attached and no result reaches the screen; Error
        // messages are shown on the confirm layout through onError.
        viewModel.resetResult?.observe(this, Observer { result ->
            when (result) {
                is ResetPasswordResult.Loading -> setLoading(result.isLoading)
                is ResetPasswordResult.Error -> onError(result.message!!)
                is ResetPasswordResult.Success -> onResetSucceeded(result.response)
            }
        })
    }

    private fun attachFocusListener(editText: EditText) {
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // When the password field gains focus while the confirm field is empty, the
                // confirm hint and its show toggle are hidden.
                when (view.id) {
                    R.id.ed_password -> {
                        binding.edPassword.hint = getString(R.string.enter_new_password)
                        showKeyboard(binding.edPassword)
                        binding.tvShowPassword.visibility = View.VISIBLE
                        if (binding.edConfirmPassword.text.toString() == "") {
                            binding.edConfirmPassword.hint = ""
                            binding.tvShowConfirmPassword.visibility = View.GONE
                        }
                    }

                    // Before the confirm field can be used, the password is checked: blank or
                    // failing viewModel.isValidPassword puts an error on the password layout and
                    // returns focus there.
                    R.id.ed_confirm_password -> {
                        binding.edConfirmPassword.hint = getString(R.string.confirm_new_password)
                        if (binding.edPassword.text.toString().isBlank()) {
                            showFieldError(getString(R.string.enter_password_error), binding.tilPassword)
                            binding.edPassword.requestFocus()
                        } else if (!viewModel.isValidPassword(binding.edPassword.text.toString())) {
                            showFieldError(getString(R.string.invalid_password), binding.tilPassword)
                            binding.edPassword.requestFocus()
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .showSoftInput(binding.edPassword, InputMethodManager.SHOW_IMPLICIT)
                        } else {
                            scheduleScrollToBottom()
                            binding.tvShowConfirmPassword.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun addTextWatchers() {
        binding.edPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Each keystroke reapplies the password font and clears that layout's error, so a
            // validation error disappears as soon as the user edits the field.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                applyPasswordTypeface(binding.edPassword)
                resetLayoutState(binding.tilPassword)
            }
            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.edConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                applyPasswordTypeface(binding.edConfirmPassword)
                resetLayoutState(binding.tilConfirmPassword)
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun submitPasswordReset() {
        // Falls back to an empty string when Utils.checkIfEmpty reports the extra as empty or the
        // extra is null.
        otp = if (!Utils.checkIfEmpty(intent.getStringExtra("otp"))) intent.getStringExtra("otp") ?: "" else ""

        // Checks run top to bottom and only the first failure is shown. For example, a valid
        // password with an empty confirm field shows the confirm error and scrolls down.
        // resetPassword is called only when all four checks pass.
        when {
            Utils.checkIfEmpty(binding.edPassword.text.toString()) -> {
                showFieldError(getString(R.string.enter_password_error), binding.tilPassword)
                binding.scrollView.postDelayed({ binding.scrollView.scrollTo(0, binding.edPassword.bottom) }, 200)
            }
            !viewModel.isValidPassword(binding.edPassword.text.toString()) -> {
                showFieldError(getString(R.string.invalid_password), binding.tilPassword)
            }
            Utils.checkIfEmpty(binding.edConfirmPassword.text.toString()) -> {
                showFieldError(getString(R.string.enter_confirm_password_error), binding.tilConfirmPassword)
                scheduleScrollToBottom()
            }
            !viewModel.passwordsMatch(binding.edPassword.text.toString(), binding.edConfirmPassword.text.toString()) -> {
                showFieldError(getString(R.string.password_didi_not_match_error), binding.tilConfirmPassword)
            }
            else -> {
                viewModel.resetPassword(otp, binding.edPassword.text.toString())
            }
        }
    }

    // Scrolls the scroll view to its bottom after a short delay
    private fun scheduleScrollToBottom() {
        binding.scrollView.postDelayed({
            // Distance from the current viewport bottom to the last child's bottom plus padding;
            // e.g. child bottom 1500, padding 20, scrollY 300, height 1000 gives 1500 + 20 - 1300
            // = 220 px down.
            val scrollAmount = binding.scrollView.getChildAt(binding.scrollView.childCount - 1).bottom +
                binding.scrollView.paddingBottom -
                (binding.scrollView.scrollY + binding.scrollView.height)
            binding.scrollView.smoothScrollBy(0, scrollAmount)
        }, 200)
    }

    private fun showKeyboard(editText: EditText) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Sets the error text, focuses the layout and switches the hint to the error style;
     * resetLayoutState undoes the text and style.
     */
    private fun showFieldError(error: String, layout: TextInputLayout) {
        layout.error = error
        layout.requestFocus()
        layout.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_ErrorForgotPassword)
    }

    private fun resetLayoutState(layout: TextInputLayout) {
        layout.error = null
        // callOnClick runs any click listener set on the layout and does nothing if there is none.
        layout.callOnClick()
        layout.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_PasswordHint)
    }

    fun applyDefaultTypeface(editText: EditText) {
        editText.typeface = binding.tvDefaultFont.typeface
    }

    fun applyPasswordTypeface(editText: EditText) {
        editText.typeface = binding.tvPasswordFont.typeface
    }

    /**
     * Blank fields get the default font and non-blank ones the password font, both copied from the
     * tvDefaultFont and tvPasswordFont views.
     */
    fun updateTypeface(editText: EditText) {
        if (Utils.getText(editText).isBlank()) applyDefaultTypeface(editText) else applyPasswordTypeface(editText)
    }

    fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(Utils.getText(editText).length)
    }

    /**
     * While loading, the button is disabled so further taps cannot send another request, and its
     * label is replaced by spaces while the progress bar is shown with elevation 5.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.btnConfirm.isEnabled = false
            binding.btnConfirm.text = "        "
            ViewCompat.setElevation(binding.progressBar, 5f)
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.btnConfirm.isEnabled = true
            binding.btnConfirm.text = getString(R.string.confirm)
            binding.progressBar.visibility = View.GONE
        }
    }

    fun hideKeyboard(view: View) {
        val imm = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Flags 0 means no extra hide conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun onError(errorMessage: String) {
        showFieldError(errorMessage, binding.tilConfirmPassword)
    }

    /**
     * The dialog cannot be dismissed by Back or outside taps, so it stays until the runnable
     * posted below dismisses it after 4000 ms and opens the login screen.
     */
    fun onResetSucceeded(sendOtpResponse: ResetPasswordResponse) {
        hideKeyboard(binding.btnConfirm)
        val mAlert = LayoutInflater.from(context).inflate(R.layout.dialog_password_reset_successfully, null)
        val alertDialog = AlertDialog.Builder(context).setCancelable(false).setView(mAlert).create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // The check icon's drawable is cast to Animatable and started only when the SDK level is
        // above 19.
        if (Build.VERSION.SDK_INT > 19) {
            val iv = mAlert.findViewById<ImageView>(R.id.iv_done)
            val drawable = iv.drawable
            (drawable as Animatable).start()
        }
        Handler().postDelayed({
            alertDialog.dismiss()
            startActivity(Intent(this@ResetPswdActivity, NewLoginActivity::class.java))
        }, 4000)
    }

    override fun onLongClick(v: View?): Boolean {
        return true
    }

    /**
     * super is not called, so Back opens NewLoginActivity in a new task instead of running the
     * default back handling.
     */
    public override fun onBackPressed() {
        hideKeyboard(binding.btnConfirm)
        val i = Intent(this, NewLoginActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up arrow enabled in setupToolbar, routed to the same path as
        // Back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
