package com.zalvara.android.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.InjectorHolder
import app.home.nav.MainActivityNavigator
import com.assameseshaadi.android.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.ui.forgot_password.forgot_password_pre_otp.ForgotPasswordPreOtpActivity
import com.zalvara.android.ui.registration.RegistrationActivity
import com.zalvara.android.ui.rog.ROGScreeningActivity
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.constants.AppConstants
import login.DialogHelper
import login.LoginApi
import login.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import splash.AchievementSplashViewModel
import splash.AchievementSplashViewModelImpl
import javax.inject.Inject

/**
 * The login screen: a member's email or mobile and password go to the backend's login (type
 * "password"), whose answer the splash's view model turns into a [UiState], handled as the splash
 * handles it: home, the ROG stop page, an incomplete profile's registration page 2. "Forgot
 * password?" opens the password reset with the username typed and the splash's experiment session
 * (bucket, sessionId), which the reset's sign-up reads.
 */
class NewLoginActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var loginApi: LoginApi
    @Inject
    lateinit var homeActivityIntentSelector: MainActivityNavigator

    private lateinit var viewModel: AchievementSplashViewModel
    private lateinit var username: EditText
    private lateinit var password: EditText
    private lateinit var btnLogin: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_login)
        InjectorHolder.injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[AchievementSplashViewModelImpl::class.java]
        username = findViewById(R.id.ed_username)
        password = findViewById(R.id.ed_password)
        btnLogin = findViewById(R.id.btn_login)
        btnLogin.setOnClickListener { login() }
        findViewById<View>(R.id.tv_forgot_password).setOnClickListener {
            startActivity(Intent(this, ForgotPasswordPreOtpActivity::class.java)
                .putExtra("username", username.text.toString().trim())
                .putExtra("bucket", intent.getStringExtra("bucket"))
                .putExtra("sessionId", intent.getStringExtra("sessionId")))
        }
        viewModel.uiState.observe(this) { onState(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    private fun login() {
        val user = username.text.toString().trim()
        val pass = password.text.toString()
        when {
            user.isEmpty() -> username.error = getString(R.string.login_enter_username)
            pass.isEmpty() -> password.error = getString(R.string.enter_password_error)
            // The login endpoint takes a password's form as it takes the splash's Google account's.
            else -> viewModel.connectGoogleAccount(mapOf("type" to "password", "username" to user, "password" to pass))
        }
    }

    private fun onState(state: UiState) {
        btnLogin.isEnabled = state != UiState.Loading
        when (state) {
            // The member typed their own password, so there is no account to confirm: the session is kept at once.
            is UiState.ShowLoginDialog -> viewModel.loginWithAuthData(state.authData)
            is UiState.LoginSuccess -> {
                viewModel.onLoginSuccess()
                openHome()
            }
            is UiState.RogRedirect -> openRogStopPage(state.rogUrl, state.accessToken)
            is UiState.IncompleteProfile -> startActivity(Intent(this, RegistrationActivity::class.java)
                .putExtra("REG_PAGE", "REG2").putExtra("reg_page2_url", state.redirectUrl))
            is UiState.WaitingProfile -> startActivity(Intent(this, ROGScreeningActivity::class.java)
                .putExtra("status_header", state.statusHeader).putExtra("status_message", state.statusMessage))
            is UiState.DeactivatedProfile -> DialogHelper.show(this, state.title.orEmpty(), state.message.orEmpty())
            is UiState.ShowSnackBar -> Snackbar.make(btnLogin, state.message, Snackbar.LENGTH_LONG).show()
            is UiState.ErrorOccurred -> DialogHelper.show(this, "Error", "Unable to process your request. Please try again later.")
            else -> Unit
        }
    }

    /** Home in a new task, so that neither the splash nor this screen stays under it. */
    private fun openHome() {
        val intent = homeActivityIntentSelector.createMainActivityIntent(this)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("landing_panel", AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING.ordinal)
        startActivity(intent)
        finish()
    }

    private fun openRogStopPage(rogUrl: String, accessToken: String) {
        loginApi.getRogOverview(rogUrl, emptyMap(), accessToken).enqueue(object : Callback<ROGOverviewModel> {
            override fun onResponse(call: Call<ROGOverviewModel>, response: Response<ROGOverviewModel>) {
                response.body()?.let {
                    startActivity(Intent(this@NewLoginActivity, ROGStopPageActivity::class.java).putExtra("rogData", Gson().toJson(it)))
                }
            }

            override fun onFailure(call: Call<ROGOverviewModel>, t: Throwable) {
                DialogHelper.show(this@NewLoginActivity, "Error", "Unable to process your request. Please try again later.")
            }
        })
    }
}
