/*
 * Sets up the account field from the activity intent's signupType, checks the input on Continue,
 * and builds a form map for the presenter. When the account is created, this activity is replaced
 * by page 2. The presenter is taken lazily from the provider, so the provider must be set in
 * onCreate before the first Continue tap reads it. Checks stop at the first problem: an empty
 * trimmed account, then an empty password.
 */
package com.zalvara.android.feature.registration.presentation.registration_page1_1.fragment

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.google.android.material.snackbar.Snackbar
import com.zalvara.android.feature.registration.presentation.registration_page2_1.activity.RegistrationPage2Activity
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType
import presenter.RegistrationPresenter
import provider.Experiment

/**
 * The first registration page: the account's email or mobile (by the intent's signupType; a Google
 * sign-up's email comes from the intent) and a password. Continue creates the account through the
 * presenter and opens page 2 with the intent's extras, which answers the caller in this page's place.
 */
class RegistrationPage1_1Fragment : Fragment(R.layout.fragment_registration_page1_1) {
    lateinit var presenterProvider: Experiment<RegistrationPresenter>
    private val presenter by lazy { presenterProvider.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectRegistrationPage1_1Fragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extras = requireActivity().intent
        // A missing signupType falls back to email, so the account field keeps its layout hint and
        // input type.
        val type = extras.getStringExtra("signupType") ?: SignupType.EMAIL.name
        val account = view.findViewById<EditText>(R.id.et_reg_account)
        val password = view.findViewById<EditText>(R.id.et_reg_password)
        if (type == SignupType.MOBILE.name) {
            account.setHint(R.string.reg1_mobile_hint)
            account.inputType = InputType.TYPE_CLASS_PHONE
        } else if (type == SignupType.GOOGLE.name) {
            account.setText(extras.getStringExtra("email"))
            account.isEnabled = false
        }
        view.findViewById<View>(R.id.btn_continue).setOnClickListener { button ->
            val username = account.text.toString().trim()
            when {
                // The account is checked first, so with both fields empty only the account error
                // shows.
                username.isEmpty() -> account.error =
                    getString(if (type == SignupType.MOBILE.name) R.string.reg1_enter_mobile else R.string.reg1_enter_email)
                // The password is not trimmed: one made of spaces passes and is sent as typed.
                password.text.isEmpty() -> password.error = getString(R.string.enter_password_error)
                else -> {
                    // The username is trimmed, e.g. " abc " is sent as "abc".
                    val form = mutableMapOf("signup_type" to type, "username" to username, "password" to password.text.toString())
                    // details is added only when the intent carries it.
                    extras.getStringExtra("details")?.let { form["details"] = it }
                    presenter.createAccount(form) { created ->
                        if (created) openPage2(extras)
                        else Snackbar.make(button, R.string.reg_error, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun openPage2(extras: Intent) {
        // The presenter may answer after the fragment has detached; then nothing opens.
        val host = activity ?: return
        // With FLAG_ACTIVITY_FORWARD_RESULT, finishing this activity right after does not send its
        // own result to the caller.
        host.startActivity(Intent(host, RegistrationPage2Activity::class.java).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        host.finish()
    }
}
