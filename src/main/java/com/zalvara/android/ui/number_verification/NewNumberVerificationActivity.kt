package com.zalvara.android.ui.number_verification

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import numberverification.NumberRequestErrorState
import numberverification.NumberRequestSuccessState
import numberverification.NumberVerificationViewModel
import numberverification.VerifyClickViewState
import numberverification.VerifyOtpErrorState
import numberverification.VerifyOtpSuccessState
import javax.inject.Inject

/**
 * The screen where a member verifies a mobile number, opened from a profile's phone request and
 * from the relationship buttons' verify-phone prompt. Callers pass how it was reached in the
 * extras ("number_verification_reg_type") and refresh on any result. The number goes to the
 * backend, which sends a PIN; the right PIN verifies the number and returns RESULT_OK, back
 * returns RESULT_CANCELED.
 */
class NewNumberVerificationActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_number_verification)
        InjectorHolder.injector.inject(this)
        val viewModel = ViewModelProvider(this, viewModelFactory)[NumberVerificationViewModel::class.java]
        val message = findViewById<TextView>(R.id.tv_number_verification_message)
        val pinRow = findViewById<View>(R.id.ll_number_verification_pin)
        viewModel.getMergedStateLiveData().observe(this) { state ->
            when (state) {
                is VerifyClickViewState -> message.text = state.verifyMessageText
                is NumberRequestSuccessState -> {
                    message.text = state.helpText
                    pinRow.visibility = View.VISIBLE
                }
                is NumberRequestErrorState -> message.text = state.errorMessage
                is VerifyOtpErrorState -> message.text = state.errorMessage
                is VerifyOtpSuccessState -> {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                else -> Unit
            }
        }
        // Every caller opens it from a member's own tap on a verify prompt.
        if (savedInstanceState == null) viewModel.postCaseType(NumberVerificationViewState.USER_CLICKED_ON_VERIFY_PAGE.ordinal)
        findViewById<View>(R.id.btn_number_verification_verify).setOnClickListener {
            val number = findViewById<EditText>(R.id.et_number_verification_mobile).text.toString().trim()
            viewModel.postNumberRequest(RequestDataModel(viewModel.getAbcToken(), "", number, viewModel.getMobileCountry()))
        }
        findViewById<View>(R.id.btn_number_verification_pin).setOnClickListener {
            val pin = findViewById<EditText>(R.id.et_number_verification_pin).text.toString().trim()
            viewModel.postVerifyOtp(VerifyOtpRequestDataModel(viewModel.getAbcToken(), pin))
        }
    }
}
