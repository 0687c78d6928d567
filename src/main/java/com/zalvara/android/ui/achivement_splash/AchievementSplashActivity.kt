/*
 * Shows a four-page splash pager with entry points to phone sign-up, email sign-up, login and
 * Google sign-in. onCreate injects dependencies, binds the views, gets the view model and calls
 * setUp. setUp wires the pager, runs a startup check whose pass enables the buttons, builds the
 * Google sign-in client and starts observing uiState. A Google tap launches the sign-in intent,
 * and its result builds login parameters for the view model. The UiState values it emits then
 * drive the loader, dialogs, ROG overview fetch or next screen. googleAccount is stored when that
 * result arrives and is read later by the registration and login-dialog paths.
 */
package com.zalvara.android.ui.achivement_splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import databinding.ActivityNewSplashCaseBBinding
import com.assameseshaadi.android.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.network.models.dashboard.model.StringUtils
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.tracking.LoginFromHomescreenEvent
import com.zalvara.android.ui.base.mvp.BaseActivity
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.registration.RegistrationActivity
import com.zalvara.android.ui.rog.ROGScreeningActivity
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.viewpagerindicator.SpringDotsIndicator
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType
import app.di.InjectorHolder
import app.home.nav.MainActivityNavigator
import login.DialogHelper
import login.LoginApi
import login.UiState
import startup.StartupChecker
import analytics.AnalyticsSession
import splash.AchievementSplashViewModel
import splash.AchievementSplashViewModelImpl
import splash.GoogleSigninHelper
import registration.RegPageIntentSelector
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * The activity is its own View.OnClickListener, so every button registered in setupClickListeners
 * is routed through onClick, which switches on the view id.
 */
class AchievementSplashActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled by injectAchievementSplashActivity in onCreate and then used to build the view model,
     * so it must not be read before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate right after injection; trackEvent and the other handlers go through it,
     * so none of them may run before that assignment.
     */
    lateinit var achievementSplashViewModel: AchievementSplashViewModel
    @Inject
    lateinit var googleSigninHelper: GoogleSigninHelper
    @Inject
    lateinit var homeActivityIntentSelector: MainActivityNavigator

    /**
     * These view fields are assigned from the data binding in inflateSplashLayout, which onCreate
     * runs before setUp touches any of them.
     */
    lateinit var pbLoading: ProgressBar
    lateinit var pager: ViewPager
    lateinit var pageIndicatorView: SpringDotsIndicator
    lateinit var gradientView2: AppCompatImageView
    lateinit var gradientView: AppCompatImageView

    lateinit var btnMorphLogin: Button
    lateinit var btnMorphSignUp: TextView
    lateinit var gsignin: TextView

    @Inject
    lateinit var regPageIntentSelector: RegPageIntentSelector
    @Inject
    lateinit var loginApi: LoginApi



    /**
     * Created in setupViewPager; callers go through ?. so a call made before that point does
     * nothing.
     */
    private var pagerAdapter: SplashPagerAdapter? = null
    /**
     * Readable from outside but only set here; startAutoScroll replaces it with a new Handler on
     * every call.
     */
    var handler: android.os.Handler? = null
        private set
    /**
     * Holds the most recently scheduled auto-scroll runnable so that onPause can remove it from
     * the handler.
     */
    private var autoScrollRunnable: Runnable? = null

    /**
     * Filled by createPageViews, which appends to it; its size sets where auto-scroll stops.
     */
    val pageViews = ArrayList<View>()

    /**
     * Stays null until handleGoogleSignInResult gets an account; openGoogleRegistration does
     * nothing while it is null.
     */
    private var googleAccount: GoogleSignInAccount? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private var secondarySignIn: TextView? = null

    // =========================
    // Buttons Setup
    // =========================

    private fun setupClickListeners() {
        // The two branches register the same three listeners. The branch taken when isFirstTimeRun
        // is false also starts auto-scroll and then sets the flag to true, so later runs take the
        // else branch and the pager does not auto-scroll.
        val sharedPref = AppPreferenceHelper.getInstance(this)
        if (!sharedPref.isFirstTimeRun) {
            startAutoScroll()
            btnMorphLogin.setOnClickListener(this)
            btnMorphSignUp.setOnClickListener(this)
            secondarySignIn?.setOnClickListener(this)
            sharedPref.setIsFirstTimeRun(true)
        } else {
            btnMorphLogin.setOnClickListener(this)
            btnMorphSignUp.setOnClickListener(this)
            secondarySignIn?.setOnClickListener(this)
        }
        // The Google button gets its listener on both paths.
        gsignin.setOnClickListener(this)
    }

    // Moves the pager forward one page every 3 seconds until the last page is reached
    private fun startAutoScroll() {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when this runs from setup.
        handler = android.os.Handler()
        autoScrollRunnable = object : Runnable {
            override fun run() {
                // With four pages starting at item 0, each run advances one page and reschedules
                // while the new item is below 3. The pager moves 0→1→2→3 over about nine seconds
                // and then stops.
                pager.setCurrentItem(pager.currentItem + 1, true)
                if (pager.currentItem < pageViews.size - 1) {
                    startAutoScroll()
                } else {
                    this@AchievementSplashActivity.handler?.removeCallbacks(this)
                }
            }
        }

        // The first move happens 3000 ms after this call; the !! holds because the field was
        // assigned just above.
        handler?.postDelayed(autoScrollRunnable!!, 3000)
    }

    private fun runStartupCheck() {
        // setupClickListeners, and with it auto-scroll, is reached only through onPassed; until
        // the checker calls it, the buttons have no listeners.
        StartupChecker().check(this, object : StartupChecker.Callback {
            override fun onPassed() {
                setupClickListeners()
            }
        })
    }

    // =========================
    // ViewModel Observe
    // =========================

    private fun observeViewModel() {
        // Every state except Idle and Loading hides the loader before acting, so the progress bar
        // stays visible from Loading until the next non-idle state arrives.
        achievementSplashViewModel.uiState.observe(this) { state ->
            when (state) {
                is UiState.Idle -> Unit
                is UiState.Loading -> setLoading(true)
                is UiState.LoginSuccess -> {
                    setLoading(false)
                    onGmailLoginSuccess()
                }
                is UiState.RogRedirect -> {
                    setLoading(false)
                    // A ROG redirect starts a network call from the activity itself, using the URL
                    // and token carried by the state.
                    fetchRogOverview(state.rogUrl, state.accessToken)
                }
                is UiState.IncompleteProfile -> {
                    setLoading(false)
                    openIncompleteProfile(state.redirectUrl)
                }
                is UiState.WaitingProfile -> {
                    setLoading(false)
                    openRogScreening(state.statusHeader, state.statusMessage)
                }
                is UiState.DeactivatedProfile -> {
                    setLoading(false)
                    trackEvent(LoginFromHomescreenEvent.gmail_login_deactivated_profile)
                    showLoginErrorDialog(state.title, state.message)
                }
                is UiState.GoogleRegistration -> {
                    setLoading(false)
                    openGoogleRegistration(state.reference)
                }
                is UiState.ShowSnackBar -> {
                    setLoading(false)
                    showSnackBar(state.message)
                }
                is UiState.UnsupportedVersion -> {
                    setLoading(false)
                    showUnsupportedVersion(state.forceUpdate)
                }
                is UiState.ErrorOccurred -> {
                    setLoading(false)
                    showErrorDialog(state.isRetryable)
                }
                is UiState.ShowLoginDialog -> {
                    setLoading(false)
                    showLoginDialog(state.authData)
                }
            }
        }
    }

    private fun setupViewPager() {

        // The four views from createPageViews become the adapter pages, and the indicator follows
        // the same pager.
        pagerAdapter = SplashPagerAdapter()
        pagerAdapter?.setViews(createPageViews())

        pager.adapter = pagerAdapter
        pageIndicatorView.setViewPager(pager)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                // Pages 0 and 2 show gradientView and hide gradientView2, and page 1 does the
                // reverse; page 3 leaves both as they were. onPageChanged is forwarded for
                // positions 1 to 3 but not for 0.
                when (position) {
                    0 -> {
                        gradientView2.setVisibility(View.GONE)
                        gradientView.setVisibility(View.VISIBLE)
                    }
                    1 -> {
                        pagerAdapter?.onPageChanged(position)
                        gradientView2.setVisibility(View.VISIBLE)
                        gradientView.setVisibility(View.GONE)
                    }
                    2 -> {
                        pagerAdapter?.onPageChanged(position)
                        gradientView2.setVisibility(View.GONE)
                        gradientView.setVisibility(View.VISIBLE)
                    }
                    3 -> pagerAdapter?.onPageChanged(position)
                }
            }

        })
    }

    private fun initGoogleSignIn() {
        googleSignInClient = googleSigninHelper.getSignInClient()
    }


    // =========================
    // Internal Navigation
    // =========================

    private fun navigateToHome() {
        val intent = homeActivityIntentSelector.createMainActivityIntent(this)
        // Setting flags to 0 discards any flags the selector put on the intent before it is
        // started.
        intent.flags = 0
        // The landing panel is passed as the enum ordinal, so the receiver must read it as an Int.
        intent.putExtra("landing_panel", AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING.ordinal)
        startActivity(intent)
        // finish removes the splash, so back from home does not return here.
        finish()
        ZalvaraUtils.isThisLaunch = true
    }

    /**
     * Mobile and email registration differ only in the tracked event and the signupType extra;
     * both open the REG1 page.
     */
    private fun openMobileRegistration() {
        trackEvent(LoginFromHomescreenEvent.achievement_mobile_sign_up_click)

        val intent = regPageIntentSelector.createRegistrationIntent(
            applicationContext,
            achievementSplashViewModel.getExperimentSession(),
            true)
        intent.putExtra("REG_PAGE", "REG1")
        intent.putExtra("signupType", SignupType.MOBILE.name)
        startActivity(intent)
    }

    private fun openEmailRegistration() {
        trackEvent(LoginFromHomescreenEvent.achievement_sign_up_click)

        val intent = regPageIntentSelector.createRegistrationIntent(
            applicationContext,
            achievementSplashViewModel.getExperimentSession(), true)
        intent.putExtra("REG_PAGE", "REG1")
        intent.putExtra("signupType", SignupType.EMAIL.name)
        startActivity(intent)
    }

    /**
     * Views are inflated with a null root, and their list order becomes pager positions 0 to 3,
     * which onPageSelected switches on.
     */
    private fun createPageViews(): List<View> {
        val inflater = layoutInflater
        pageViews.add(inflater.inflate(R.layout.splash_screen4, null, false))
        pageViews.add(inflater.inflate(R.layout.splash_screen1_case_b, null, false))
        pageViews.add(inflater.inflate(R.layout.splash_screen2_case_b, null, false))
        pageViews.add(inflater.inflate(R.layout.splash_screen3_case_b, null, false))
        return pageViews
    }

    // =========================
    // Parameters Builders
    // =========================

    private fun getBaseParameters(): Map<String, String> {
        val params = HashMap<String, String>()
        params["regmode"] = "native-app"
        // Here evt_ref is passed through ZalvaraUtils.getBase64Encode, while
        // buildGoogleLoginParameters sends the same label as plain text.
        params["evt_ref"] = ZalvaraUtils.getBase64Encode("Homescreen_login")
        return params
    }

    private fun getRogReviewParameters(): Map<String, String> {
        val params = HashMap<String, String>()
        params["format"] = "mobile"
        // putAll overwrites existing keys, so later maps win. If the view model returned its own
        // format entry, it would replace "mobile".
        params.putAll(getBaseParameters())
        params.putAll(achievementSplashViewModel.getRogReviewParameters())
        return params
    }

    private fun buildGoogleLoginParameters(account: GoogleSignInAccount): Map<String, String> {
        val params = HashMap<String, String>()
        params["evt_ref"] = "Homescreen_login"
        // The account email is sent as username and the ID token as password; on a null value,
        // toString yields the text "null" rather than throwing.
        params["username"] = account.email.toString()
        params["password"] = account.idToken.toString()
        params["type"] = "google"
        params["density"] = "${ZalvaraUtils.getDpi(this)}"
        params["stop_overview"] = AppConstants.STOP_OVERVIEW
        return params
    }

    // =========================
    // Result Handlers
    // =========================

    fun fetchRogOverview(rogUrl: String, accessToken: String) {
        // addDefaultParameter merges the default parameters into the ROG review parameters before
        // they are copied into the ordered map below.
        val params = ZalvaraUtils.addDefaultParameter(this, getRogReviewParameters())
        val map = LinkedHashMap<String, String>()
        // All the merged default and ROG parameters are copied into the query map.
        for (entry in params.entries) {
            map[entry.key] = entry.value
        }

        trackEvent(LoginFromHomescreenEvent.gmail_login_in_rog)

        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, so starting activities from them is allowed.
        loginApi.getRogOverview(rogUrl, map, accessToken)
            .enqueue(object : Callback<ROGOverviewModel> {
                override fun onResponse(
                    call: Call<ROGOverviewModel>,
                    response: Response<ROGOverviewModel>
                ) {
                    // A response without a body, such as an error status, does nothing. onFailure
                    // shows an error dialog, and the loader was already hidden before this call.
                    response.body()?.let { model ->
                        val intent = Intent(application, ROGStopPageActivity::class.java)
                        intent.putExtra("rogData", Gson().toJson(model))
                        // Request code 22 is one of the codes onActivityResult handles by signing
                        // out of Google when the result is cancelled.
                        startActivityForResult(intent, 22)

                        val stopPage = model.rogOverviewData?.stopPage
                        // For these two stop-page values the splash also finishes. For any other
                        // value, including null, it stays beneath the stop page.
                        if (stopPage == "phone-verification" ||
                            stopPage == "x-days-phone-verification") {
                            finish()
                        }
                    }
                }

                override fun onFailure(call: Call<ROGOverviewModel>, t: Throwable) {
                    showErrorDialog(true)
                }
            })
    }

    fun showErrorDialog(isRetryable: Boolean) {
        // Shows a fixed title and message through DialogHelper.
        DialogHelper.show(
            this,
            "Error",
            "Unable to process your request. Please try again later."
        )
    }

    fun showUnsupportedVersion(forceUpdate: Boolean) {
        // The notice is shown as a snackbar with fixed text.
        showSnackBar(
            "Unsupported Version. Installed version is no longer supported.\n" +
                    "Please download the latest version to continue."
        )
    }

    fun openIncompleteProfile(redirectUrl: String) {
        trackEvent(LoginFromHomescreenEvent.gmail_login_incomplete_profile)

        // Opens the second registration page at the server-provided URL; request code 1335 signs
        // out of Google if that screen is cancelled.
        val intent = Intent(applicationContext, RegistrationActivity::class.java)
        intent.putExtra("REG_PAGE", "REG2")
        intent.putExtra("reg_page2_url", redirectUrl)
        startActivityForResult(intent, 1335)
    }

    fun openRogScreening(statusHeader: String?, statusMessage: String?) {
        trackEvent(LoginFromHomescreenEvent.gmail_login_waiting_profile)

        // Started without a result code, so backing out of this screen keeps the Google session.
        val intent = Intent(this, ROGScreeningActivity::class.java)
        intent.putExtra("status_header", statusHeader)
        intent.putExtra("status_message", statusMessage)
        startActivity(intent)
    }

    fun openGoogleRegistration(reference: String?) {
        trackEvent(LoginFromHomescreenEvent.gmail_registration_success)

        // Runs only when a Google account was stored by handleGoogleSignInResult. The same account
        // fields go out both as one JSON string under details and as separate extras.
        googleAccount?.let { account ->

            val details = JsonObject().apply {
                addProperty("email", account.email)
                addProperty("firstName", account.givenName)
                addProperty("lastName", account.familyName)
                addProperty("token", account.idToken)
                addProperty("signupType", SignupType.GOOGLE.name)
            }

            val intent = regPageIntentSelector.createRegistrationIntent(
                applicationContext,
                achievementSplashViewModel.getExperimentSession()
            )
            intent.putExtra("REG_PAGE", "REG1")
            intent.putExtra("details", details.toString())
            intent.putExtra("email", account.email)
            intent.putExtra("firstName", account.givenName)
            intent.putExtra("lastName", account.familyName)
            intent.putExtra("token", account.idToken)
            intent.putExtra("signupType", SignupType.GOOGLE.name)

            // Request code 1022 makes a cancelled registration sign the user out of Google in
            // onActivityResult.
            startActivityForResult(intent, 1022)
        }
    }

    fun onGmailLoginSuccess() {
        trackEvent(LoginFromHomescreenEvent.gmail_login_success)
        // The view model is told about the login before navigateToHome starts the home screen and
        // finishes this activity.
        achievementSplashViewModel.onLoginSuccess()
        navigateToHome()
    }

    fun showLoginErrorDialog(title: String?, message: String?) {
        val alert = AlertDialog.Builder(this)
        // The dialog cannot be cancelled, so it only closes through one of its two buttons.
        alert.setCancelable(false)

        // TextUtils.isEmpty is true for both null and empty text, so no title is set in those
        // cases.
        if (!TextUtils.isEmpty(title)) {
            alert.setTitle(StringUtils.sentenceCase(title))
        }

        alert.setMessage(message)
        alert.setPositiveButton(getString(R.string.dialog_btn_ok)) { dialog, _ ->
            dialog.dismiss()
        }
        alert.setNegativeButton("Use another email") { dialog, _ ->
            googleSignInClient?.signOut()
            dialog.dismiss()
        }

        // Both branches build and show the same dialog. When the activity is finishing, show() can
        // throw BadTokenException because the window is going away, so that path catches it.
        // Button colours are set after show() because the dialog buttons are only available once
        // it is shown.
        if (!isFinishing) {
            val dialog = alert.create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.blue_4))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.blue_4))
        } else {
            try {
                val dialog = alert.create()
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(resources.getColor(R.color.blue_4))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(resources.getColor(R.color.blue_4))
            } catch (e: WindowManager.BadTokenException) {
            }
        }
    }

    fun showLoginDialog(authData: AuthData) {
        val loginDialog = LoginDialog()
        // The display name is built with a string template, so a missing given or family name
        // appears as the text "null".
        loginDialog.setUserDetails(
            "${googleAccount?.givenName} ${googleAccount?.familyName}",
            googleAccount?.email.toString(),
            googleAccount?.photoUrl.toString()
        )

        loginDialog.setLoginListener(object : LoginDialog.Listener {
            override fun onLoginClicked() {
                // Only the login button hands authData to the view model. The other-email path
                // signs out and dismisses without notifying it.
                achievementSplashViewModel.loginWithAuthData(authData)
                loginDialog.dismiss()
            }

            override fun onOtherEmailClicked() {
                googleSignInClient?.signOut()
                trackEvent(LoginFromHomescreenEvent.achievement_layer_sign_up_with_other_email)
                loginDialog.dismiss()
            }
        })

        loginDialog.show(supportFragmentManager, "login_dialog")
    }

    // =========================
    // Tracking
    // =========================

    fun trackEvent(event: LoginFromHomescreenEvent) {
        // Every tracked event, in every flow here, goes through the view model's logEvent.
        achievementSplashViewModel.logEvent(event)
    }

    private fun setLoading(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    // =========================
    // Activity Results
    // =========================

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // For the registration, ROG stop-page and incomplete-profile request codes, a cancelled
        // result signs out of Google so the next attempt can pick an account afresh.
        if (requestCode == 1022 ||
            requestCode == 22 ||
            requestCode == 1335) {

            if (resultCode == RESULT_CANCELED) {
                googleSignInClient?.signOut()
            }
        }

        // 1221 is the code onClick uses for the sign-in intent; data is passed on even when null
        // or cancelled, and handleGoogleSignInResult deals with that.
        if (requestCode == 1221) {
            handleGoogleSignInResult(data)
        }
    }

    // =========================
    // Google Sign In
    // =========================

    fun handleGoogleSignInResult(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult throws ApiException when the sign-in task failed or was cancelled; the
            // catch then records gmail_connect_failure and nothing else changes.
            val account = task.getResult(ApiException::class.java)
            // Stored before the view model call, because the UiState handlers that follow read
            // googleAccount.
            googleAccount = account

            trackEvent(LoginFromHomescreenEvent.gmail_connect_success)

            account?.let {
                achievementSplashViewModel.connectGoogleAccount(
                    buildGoogleLoginParameters(it)
                )
            }

        } catch (e: ApiException) {
            e.printStackTrace()
            trackEvent(LoginFromHomescreenEvent.gmail_connect_failure)
        }
    }

    // =========================
    // View Listener
    // =========================

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_morph_mobile -> openMobileRegistration()

            R.id.btn_morph_sign_up -> openEmailRegistration()

            R.id.btn_morph_login -> {
                trackEvent(LoginFromHomescreenEvent.achievement_login_click)

                val intent = Intent(applicationContext, NewLoginActivity::class.java)
                // The login screen gets this activity's incoming action and data, plus the
                // experiment bucket and session id when the view model has a session.
                intent.action = getIntent().action
                intent.data = getIntent().data
                intent.putExtra("isFromSplash", true)

                achievementSplashViewModel.getExperimentSession()?.let { info ->
                    intent.putExtra("bucket", info.bucket.name)
                    intent.putExtra("sessionId", info.sessionId)
                }

                startActivity(intent)
            }

            R.id.gsignin -> {
                trackEvent(LoginFromHomescreenEvent.achievement_gmail_login_click)
                // The result comes back to onActivityResult under code 1221.
                startActivityForResult(
                    googleSignInClient?.signInIntent,
                    1221
                )
            }
        }
    }

    // =========================
    // Lifecycle
    // =========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: the lateinit fields it fills are read in the steps below.
        InjectorHolder.injector.injectAchievementSplashActivity(this)
        inflateSplashLayout()
        // activityAlive lives in the companion, so it is shared by every instance. It is true from
        // onCreate until onDestroy, whether or not the screen is on top.
        activityAlive = true
        // Built after injection because it needs viewModelFactory, and before setUp because
        // observeViewModel and trackEvent use it.
        achievementSplashViewModel = ViewModelProvider(this, viewModelFactory)
            .get(AchievementSplashViewModelImpl::class.java)
        setUp()

    }

    override fun onDestroy() {
        super.onDestroy()
        activityAlive = false
    }

    override fun onPause() {
        super.onPause()
        // Pausing removes the pending auto-scroll step; onResume does not post it again, so a
        // pause ends auto-scroll.
        autoScrollRunnable?.let { handler?.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, along with the analytics session start, screen tracking and the
        // visit event.
        achievementSplashViewModel.onResumed()
        AnalyticsSession.start(this)
        ZalvaraUtils.gaTracker(this, "Splash Page")
        trackEvent(LoginFromHomescreenEvent.achievement_visit)
    }

    override fun setUp() {
        // The pager is set up before the startup check because a passing check can start
        // auto-scroll, which drives pager and pageViews.
        setupViewPager()
        runStartupCheck()
        initGoogleSignIn()
        observeViewModel()
        googleSigninHelper.connect()
    }

    companion object {
        private var activityAlive = false

        fun isActivityVisible(): Boolean = activityAlive
    }

    /**
     * Sets the content view through data binding and copies each bound view into the lateinit
     * fields; secondarySignIn may be null, which is why it is nullable.
     */
    private fun inflateSplashLayout(): View {
        val bindingCaseB: ActivityNewSplashCaseBBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_new_splash_case_b)

        pbLoading = bindingCaseB.pbLoading
        pager = bindingCaseB.pager
        pageIndicatorView = bindingCaseB.pageIndicatorView
        gradientView2 = bindingCaseB.gradientView2
        gradientView = bindingCaseB.gradientView
        btnMorphLogin = bindingCaseB.btnMorphLogin
        btnMorphSignUp = bindingCaseB.btnMorphSignUp
        gsignin = bindingCaseB.gsignin
        secondarySignIn = bindingCaseB.secondarySignIn
        return bindingCaseB.root
    }
}
