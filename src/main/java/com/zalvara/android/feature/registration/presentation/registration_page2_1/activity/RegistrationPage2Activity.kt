/*
 * Hosts the second registration stage as three numbered step fragments plus a dead-end page,
 * drawing whatever a RegistrationPage2ViewModel emits through a FlowVMConnector2. onCreate injects
 * dependencies, seeds a registration session into RegInputDataHolder when none exists, wires the
 * step bar, dispatches Init and connects the flow; render then swaps fragments by landing.
 * Sub-pages call back through the step-click and result listener methods, and onRegistrationResult
 * stores the member's values, then either logs in and opens the main screen or opens the photo
 * screen or the dead end. Between onStop and onStart, partial session values are held in
 * pendingExtras and removed from preferences.
 */
package com.zalvara.android.feature.registration.presentation.registration_page2_1.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.InjectorHolder
import app.experiments.ExperimentKey
import ck.ActivityRegistrationPage2Binding
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.AuthCredentials
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.registration.presentation.registration_page2_1.fragment.RegistrationPage2_1Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_2.fragment.RegistrationPage2_2Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_3.fragment.RegistrationPage2_3Fragment
import com.zalvara.android.feature.registration.presentation.rog_dead_end_fragment.fragment.RogDeadEndFragmentFragment
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.AppsFlyerAnalytics
import com.zalvara.android.utils.tracking.FacebookAnalytics
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.helpers.view.v2.FlowVMConnector2
import com.zalvara.kmm.registration.data.model.MetaData
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType
import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing
import com.shaaditech.android.performance_tracking.FirebasePerformanceBaseActivityDatabinding
import fm0.RegInputDataHolder
import hi0.CreateRegSession
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Provider as Experiment
import kx.UpdateABInRegLoggerFlow
import com.zalvara.android.utils.AppCoroutineDispatchers as AppDispatchers
import ll0.RegCredential
import lf0.RegPhotoIntentSelector
import lo0.LoadTimeTrace
import nc0.DialogHelper
import q50.AuthRepository
import rm0.RegistrationPage2Action
import rm0.RegistrationPage2Event
import rm0.RegistrationPage2State
import rm0.RegistrationPage2ViewModel
import t70.DeviceSource
import vh0.AccessTokenProvider
import vx.RegistrationHelper
import wx.Reg2ResultListener
import wx.Reg2StepItemClickListener
import com.shaaditech.helpers.view.connector.FlowVMConnector.FlowView
import viewmodel.ViewModelFactory as ViewModelCreator
import px.BackHandler
import java.util.Locale
import host.ActivityCallbacks

/**
 * The activity is both the listener the step bar reports taps to and the view the flow connector
 * pushes states and events into, so each UI callback here turns into a dispatched
 * RegistrationPage2Action.
 */
class RegistrationPage2Activity : FirebasePerformanceBaseActivityDatabinding<ActivityRegistrationPage2Binding>(),
    Reg2StepItemClickListener, Reg2ResultListener,
    FlowView<RegistrationPage2State, RegistrationPage2Event>, BackHandler, ActivityCallbacks {

    @Inject
    lateinit var regCredential: RegCredential

    @Inject
    lateinit var accessTokenProvider: AccessTokenProvider

    @Inject lateinit var authRepo: AuthRepository
    /**
     * A javax.inject Provider imported under the name Experiment; its get() is called only from
     * the factory in viewModel, which ViewModelProvider uses only when it has no stored instance.
     */
    @Inject lateinit var viewModelProvider: Experiment<RegistrationPage2ViewModel>
    @Inject lateinit var regInputDataHolder: RegInputDataHolder
    @Inject lateinit var createRegSession: CreateRegSession
    @Inject lateinit var experimentStore: ExperimentKey
    @Inject lateinit var updateABInRegLoggerFlow: UpdateABInRegLoggerFlow
    /**
     * Class name of the fragment last passed to showFragment; onBackPressed compares it with each
     * page to pick its handling, and it stays null until the first fragment is shown.
     */
    private var currentFragmentName: String? = null

    /**
     * A getter, not a stored field: each read calls PreferenceUtil.getInstance with the
     * application context.
     */
    private val preferenceUtil: PreferenceUtil
        get() = PreferenceUtil.getInstance(applicationContext)

    @Inject lateinit var preferenceHelper: IPreferenceHelper
    @Inject lateinit var registrationHelper: RegistrationHelper
    @Inject lateinit var dispatchers: AppDispatchers
    /**
     * Set when onRegistrationResult runs; after that onStop and onDestroy leave preferences alone,
     * so the results written there survive.
     */
    private var registrationDone = false
    /**
     * Makes loginWithCredentials observe loginResult once, even when the retry snackbar calls it
     * again; a second observer would deliver each result to onAuthResult twice.
     */
    private var loginObserverAdded = false

    @Inject lateinit var regPhotoActivityIntentSelector: RegPhotoIntentSelector
    /**
     * True only between an onStop that stashed values and the next onStart that writes them back;
     * otherwise restorePendingExtras returns at once, so the first onStart does nothing.
     */
    private var pendingStateRestore = false

    /**
     * Started by the initializer below, so timing begins when the activity object is constructed,
     * before onCreate; exposed through getLoadTime.
     */
    private val loadTimeTrace = LoadTimeTrace("Reg2_1-Native-Total-LoadTime")
    override fun getLoadTime() = loadTimeTrace

    override fun getLayoutResId() = R.layout.activity_registration_page2

     init {
        loadTimeTrace.start()
      }


    /**
     * Each page fragment is created once with the activity and reused by every showFragment call,
     * so returning to a step shows the same instance again.
     */
    private val page1Fragment = RegistrationPage2_1Fragment()
    private val page2Fragment = RegistrationPage2_2Fragment()
    private val page3Fragment = RegistrationPage2_3Fragment()

    private val rogDeadEndFragment = RogDeadEndFragmentFragment()


    /**
     * Lazy, so it is first built after injection in onCreate; reading it before then would touch
     * the unset viewModelProvider. Through ViewModelProvider the same instance survives
     * configuration changes.
     */
    private val viewModel: RegistrationPage2ViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelCreator { viewModelProvider.get() }
        ).get(RegistrationPage2ViewModel::class.java)
    }

    /**
     * Also lazy, so it is bound to the view model only when startFlowConnector first reads it.
     */
    private val flowConnector by lazy {
        FlowVMConnector2(
            view = this,
            viewModel = viewModel
        )
    }

    /**
     * Loading shows the overlay; Landed hides it and shows the matching step, while other states
     * and landings leave the screen unchanged. Example: Landed with Landing.Page2 sets the step
     * bar to 2 and replaces the host with the second page fragment.
     */
    override fun render(state: RegistrationPage2State) {
        when (state) {

            RegistrationPage2State.Loading -> {
                binding.layoutLoading.visibility = View.VISIBLE
            }

            is RegistrationPage2State.Landed -> {
                binding.layoutLoading.visibility = View.GONE

                when (state.landing) {

                    Landing.Page1 -> showPage1()

                    Landing.Page2 -> showPage2()

                    Landing.Page3 -> showPage3()

                    else -> {}
                }
            }

            else -> {}
        }
    }


    override fun onEvent(event: RegistrationPage2Event) {
        when (event) {
            // The dialog is shown before DialogShown is dispatched; its buttons later report
            // CancelConfirmed or DialogDismissed.
            RegistrationPage2Event.ShowCancelDialog -> {
                showCancelConfirmationDialog()
                viewModel.dispatch(RegistrationPage2Action.DialogShown)
            }

            else -> {}
        }
    }


    /**
     * The step bar is hidden because the dead end is not a numbered step; no method in this class
     * sets it visible again.
     */
    private fun showRogDeadEnd() {
        binding.vReg2Stepbar.visibility = View.GONE
        showFragment(rogDeadEndFragment)
    }

    private fun showPage1() {
        binding.vReg2Stepbar.setCurrentStep(1)
        showFragment(page1Fragment)
    }

    private fun showPage2() {
        binding.vReg2Stepbar.setCurrentStep(2)
        showFragment(page2Fragment)
    }

    private fun showPage3() {
        binding.vReg2Stepbar.setCurrentStep(3)
        showFragment(page3Fragment)
    }

    /**
     * Sets the shared flag marking the pay-to-stay stoppage as one for a new user before leaving
     * through the main screen.
     */
    private fun finishWithPayToStay() {
        AppConstants.payToStayStoppageIsForNewUser = true
        openMainActivity()
    }

    private fun openLoginScreen() {
        val intent = Intent(applicationContext, NewLoginActivity::class.java)
        // Clears the whole task, so this activity and everything beneath it are removed and login
        // is left as the only screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun openPhotoActivity() {
        startActivity(regPhotoActivityIntentSelector.create(this))
    }

    private fun startFlowConnector() {
        flowConnector.connect(lifecycleScope)
    }

    /**
     * Records the tag before committing; the transaction replaces whatever is in fcv_reg2_host and
     * adds a back-stack entry named after the class. Every call adds an entry, even for a page
     * already shown, and back presses on the four known fragments go through onBackPressed without
     * popping this stack.
     */
    private fun showFragment(fragment: Fragment) {
        val tag = fragment::class.java.name
        currentFragmentName = tag

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fcv_reg2_host, fragment)
            addToBackStack(tag)
            commit()
        }
    }


    /**
     * Keyed by abc, memberlogin, reg_logger and family; a value is null when the preference had
     * none at stash time.
     */
    private val pendingExtras: MutableMap<String, Any?> = mutableMapOf()

    private fun restorePendingExtras() {
        // Each stashed key is written back to both PreferenceUtil and preferenceHelper; null
        // values are skipped by let, so a value that was missing stays cleared.
        if (!pendingStateRestore) return

        if (pendingExtras.containsKey("abc")) {
            pendingExtras["abc"]?.let { abcToken ->
                PreferenceUtil.getInstance(applicationContext).setPreference("abc", abcToken as String)
                preferenceHelper.setAbcToken(abcToken)
            }
        }

        if (pendingExtras.containsKey("reg_logger")) {
            pendingExtras["reg_logger"]?.let { regLogger ->
                PreferenceUtil.getInstance(applicationContext).setPreference("reg_logger", regLogger as String)
                preferenceHelper.setRegLogger(regLogger)
            }
        }

        if (pendingExtras.containsKey("memberlogin")) {
            pendingExtras["memberlogin"]?.let { memberLogin ->
                preferenceHelper.setMemberId(memberLogin as String)
                PreferenceUtil.getInstance(applicationContext).setPreference("memberlogin", memberLogin)
            }
        }

        if (pendingExtras.containsKey("family")) {
            // The value comes from getBooleanPreference in savePendingExtras. "fd" mirrors it as
            // "1" or "0", as onRegistrationResult does.
            pendingExtras["family"]?.let { isFamilyShow ->
                preferenceUtil.setPreference("showFamilyDtl", isFamilyShow as Boolean)
                preferenceUtil.setPreference("fd", if (isFamilyShow) "1" else "0")
            }
        }

        // Reset afterwards so a later onStart with no new stash does not rewrite old values.
        pendingStateRestore = false
        pendingExtras.clear()
    }

    /**
     * Reads the live values; onStop calls this before clearPendingPreferences wipes them.
     */
    private fun savePendingExtras() {
        pendingExtras["abc"] = preferenceHelper.getAbcToken()
        pendingExtras["memberlogin"] = preferenceHelper.memberId
        pendingExtras["reg_logger"] = preferenceHelper.getRegLogger()
        pendingExtras["family"] = preferenceUtil.getBooleanPreference("showFamilyDtl")
    }

    /**
     * Returns when the holder already has a session, so a repeated onCreate keeps the metadata
     * already submitted.
     */
    private fun startRegistrationSession() {

      if (regInputDataHolder.current() != null) {
           return
            }

            // A fresh id is created on every run, but a sessionId extra in the intent takes
            // precedence when present.
            val sessionId = createRegSession().newSessionId()

          val bundle = intent.extras

            val abcToken = bundle?.getString("token")

            // Falls back to bucket B when the store returns null for this key.
            val experimentBucket =
               experimentStore.getBucket("CA000775") ?: ExperimentBucket.B

               val deviceType = DeviceSource.deviceType()

                // Example: a missing or blank token extra gives EMAIL; any non-blank token gives
                // GOOGLE.
                val signupType = if (abcToken.isNullOrBlank()) {
                 SignupType.EMAIL
                 } else {
                  SignupType.GOOGLE
                     }

                   var metaData = MetaData(
                  abcToken = abcToken,
                 deviceId = deviceType,
                 experiments = experimentBucket,
                 sessionId = bundle?.getString("sessionId") ?: sessionId,
                  origin = "https://www.registration.example/",
                  dialCode = "NA",
                 dsaRegId = "",
                 signupType = signupType,
                    androidId = AppConstants.DEVICE_ID
                 )

                regInputDataHolder.submit(metaData)
    }

    /**
     * The activity registers itself as both of the step bar's listeners, so taps on the bar reach
     * the onPageNClicked methods below.
     */
    private fun setupStepbarListeners() {
        binding.vReg2Stepbar.setOnStepClickListener(this)
        binding.vReg2Stepbar.setItemClickListener(this)
    }

    /**
     * Step taps only request a landing; the page actually changes when the view model sends a
     * Landed state back to render.
     */
    override fun onPage1Clicked() {
        viewModel.dispatch(RegistrationPage2Action.NavigateTo(Landing.Page1))
    }

    override fun onPage2Clicked() {
        viewModel.dispatch(RegistrationPage2Action.NavigateTo(Landing.Page2))
    }

    override fun onPage3Clicked() {
        viewModel.dispatch(RegistrationPage2Action.NavigateTo(Landing.Page3))
    }


    // The sub-pages hide this screen's loading overlay once their data is in, and ask for a step.
    override fun progress(): ActivityCallbacks.Progress = object : ActivityCallbacks.Progress {
        override fun show() { binding.layoutLoading.visibility = View.VISIBLE }
        override fun hide() { binding.layoutLoading.visibility = View.GONE }
    }

    override fun navigateTo(landing: Landing) {
        viewModel.dispatch(RegistrationPage2Action.NavigateTo(landing))
    }

    override fun onLandingSelected(landing: Landing) {
        viewModel.dispatch(RegistrationPage2Action.LandingSelected)
    }

    /**
     * Member id and family flags are stored whatever the status. Empty or green, in any case,
     * counts as success: the logger is cleared, created events are tracked and login starts. Any
     * other status sets ROG mode, drops the token and keeps the logger. Example: RED with nextPage
     * stop-page/block-page shows the dead end; RED with another page, or ORANGE, waits for the
     * logger AB update and then opens the photo screen.
     */
    override fun onRegistrationResult(
        isROG: String,
        nextPage: String,
        status: String,
        regLogger: String,
        memberlogin: String,
        showFamilyDetail: Boolean
    ) {
        // Set first so a later onStop or onDestroy does not wipe the values written below.
        registrationDone = true
        preferenceUtil.setPreference("logger_memberlogin", memberlogin)
        preferenceUtil.setPreference("memberlogin", memberlogin)
        preferenceHelper.setMemberId(memberlogin)
        preferenceUtil.setPreference("showFamilyDtl", showFamilyDetail)
        // fd mirrors the Boolean as a string, 1 for true and 0 for false.
        preferenceUtil.setPreference("fd", if (showFamilyDetail) "1" else "0")

        if (status.isEmpty() || status.lowercase() == "green") {
            preferenceUtil.setPreference("reg_logger", null as String?)
            trackFirebaseEvent("reg_profile_created_via_appsflyer")
            trackCreatedEvent()
            trackFacebookRegistration()
            trackRegistrationEvent(applicationContext, "Created")

            loginWithCredentials()
            AppConstants.rogFlow = false
        } else {
            AppConstants.rogFlow = true
            preferenceHelper.setAbcToken(null)
            PreferenceUtil.getInstance(applicationContext).setPreference("abc", null as String?)
            preferenceHelper.setRegLogger(regLogger)
            preferenceUtil.setPreference("reg_logger", regLogger)

            trackFirebaseEvent("reg_profile_in_rog")
            trackFirebaseEvent("reg_profile_in_rog_via_appsflyer")

            if ("orange" == status.lowercase()) {
                trackGholdEvent()
            }

            if ("red" == status.lowercase() && nextPage == "stop-page/block-page") {
                showRogDeadEnd()
            } else {

                // Launched on the main dispatcher in lifecycleScope, so it is cancelled if the
                // activity is destroyed before the update completes.
                lifecycleScope.launch(dispatchers.main) {
                    updateABInRegLoggerFlow.awaitUpdate()
                    afterRogExperimentCall()
                }
            }
        }

    }

    /**
     * Runs on the main dispatcher, opens the photo screen, then finishes this activity so back
     * does not return to it.
     */
    private suspend fun afterRogExperimentCall() {
        withContext(dispatchers.main) {
            openPhotoActivity()
            finish()
        }
    }

    /**
     * Passes the access token in both token positions of AuthCredentials and an empty login when
     * regCredential has none. Results come through loginResult, observed with this activity as
     * owner, so delivery stops once it is destroyed.
     */
    private fun loginWithCredentials() {
        val cred = AuthCredentials(accessTokenProvider.getAccessToken(),
                regCredential.getMemberLogin() ?: "", accessTokenProvider.getAccessToken())
        authRepo.login(cred)
        // Set before the login result arrives; onAuthResult resets it only on success.
        AppConstants.IS_FROM_REG = true

        if (!loginObserverAdded) {
            loginObserverAdded = true
            authRepo.loginResult().observe(this) { resource ->
                onAuthResult(resource)
            }
        }
    }

    /**
     * Sends the lowercased event under the key registration to AppsFlyer and Facebook while the
     * event name keeps its case; context must not be null. Example: Created is sent as event
     * Created with registration=created.
     */
    fun trackRegistrationEvent(context: Context?, event: String) {

            val hashMap = hashMapOf<String, Any>()
            hashMap["registration"] = event.lowercase(Locale.getDefault())

            AppsFlyerAnalytics.trackEvent(context!!, event, hashMap)

            val bundle = Bundle()
            bundle.putString("registration", event.lowercase(Locale.getDefault()))

            FacebookAnalytics.logEvent(event, bundle, context)

        }


        /**
         * Success clears IS_FROM_REG and leaves through the main screen; error or unsuccessful
         * shows a snackbar whose RETRY calls loginWithCredentials again, which keeps the single
         * existing observer. Other statuses and a null resource change nothing.
         */
        private fun onAuthResult(resource: Resource<*>?) {
        when (resource?.status) {
            Status.SUCCESS -> {
                AppConstants.IS_FROM_REG = false
                finishWithPayToStay()
            }

            Status.ERROR, Status.UNSUCCESSFUL -> {
                showErrorSnackbar(
                    binding.vReg2Stepbar,
                    "Login Unsuccessfull. Please try again.",
                    "RETRY",
                    true
                ) { view ->
                    loginWithCredentials()
                }
            }

            else -> {}
        }
    }

    /**
     * On a step page, back goes to the view model rather than popping fragments; on the dead end
     * it leaves for login; before any fragment is shown, default handling applies.
     */
    override fun onBackPressed() {
        when (currentFragmentName) {
            page1Fragment::class.java.name -> viewModel.dispatch(RegistrationPage2Action.BackPressed)
            page2Fragment::class.java.name -> viewModel.dispatch(RegistrationPage2Action.BackPressed)
            page3Fragment::class.java.name -> viewModel.dispatch(RegistrationPage2Action.BackPressed)
            rogDeadEndFragment::class.java.name -> {
                openLoginScreen()
                finish()
            }

            else -> super.onBackPressed()
        }
    }

    /**
     * Clears the task and asks the main screen to land on the photo upload panel, passed by its
     * ordinal.
     */
    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("landing_panel", AppConstants.PANEL_ITEMS.PHOTO_UPLOAD.ordinal)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Order matters: injection must precede startRegistrationSession, which reads the injected
     * holder, and the Init dispatch, which is the first read of the lazy viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectRegistrationPage2Activity(this)
        startRegistrationSession()
        setupStepbarListeners()
        viewModel.dispatch(RegistrationPage2Action.Init())
        startFlowConnector()
    }

    /**
     * Confirming dispatches CancelConfirmed, waits, then finishes; dismissing by button or by
     * cancelling the dialog dispatches DialogDismissed.
     */
    private fun showCancelConfirmationDialog() {

        val context: Context = binding.vReg2Stepbar.context
        DialogHelper.showDialog(
            context,
            R.style.Theme_Zalvara_AlertDialogBox,
            {
                setTitle(R.string.dialog_alert_message_cancel_registration_title)
                setMessage(R.string.dialog_alert_message_cancel_registration)
                setNegativeButton(R.string.dialog_alert_message_cancel_registration_positive_action) { dialogInterface: DialogInterface?, i: Int ->
                    lifecycleScope.launch {
                        viewModel
                            .dispatch(RegistrationPage2Action.CancelConfirmed)
                        // Waits 200 ms before finishing; as a lifecycleScope job it does not
                        // resume if the activity is destroyed first.
                        delay(200)
                        this@RegistrationPage2Activity.finish()
                    }

                }
                setPositiveButton(R.string.dialog_alert_message_cancel_registration_negative_action) { dialogInterface: DialogInterface?, i: Int ->
                    viewModel
                        .dispatch(RegistrationPage2Action.DialogDismissed)
                }
                setOnCancelListener {
                    viewModel
                        .dispatch(RegistrationPage2Action.DialogDismissed)
                }
            }, false
        )
    }

    /**
     * Logs the completed-registration event to Facebook and mirrors it to AppsFlyer as
     * fb_mobile_complete_registration with the same SIGNUP_SCREEN method.
     */
    private fun trackFacebookRegistration() {
        FacebookAnalytics.logCompletedRegistrationEvent("SIGNUP_SCREEN", this)
        val hashMap = hashMapOf<String, Any>()
        hashMap["fb_registration_method"] = "SIGNUP_SCREEN"
        trackAppsFlyerEvent("fb_mobile_complete_registration", hashMap)
    }

    private fun trackAppsFlyerEvent(eventName: String, data: Map<String, Any>) {
        AppsFlyerAnalytics.trackEvent(applicationContext, eventName, data)
    }

    private fun trackGholdEvent() {
        val data = Bundle()
        data.putString("profile_state", "ghold")
        FacebookAnalytics.logEvent("Ghold", data, this)
    }

    private fun trackCreatedEvent() {
        val data = Bundle()
        data.putString("profile_state", "created")
        FacebookAnalytics.logEvent("Created", data, this)
    }

    /**
     * A null event name is skipped.
     */
    private fun trackFirebaseEvent(event: String?) {
        event?.let { FirebaseTracking.trackEvent(it) }
    }

    override fun onDestroy() {
        // An activity destroyed before any registration result, other than for a configuration
        // change, leaves no partial token, member id, logger or family flag behind.
        if (!registrationDone && !isChangingConfigurations) {
            clearPendingPreferences()
        }
        pendingExtras.clear()
        super.onDestroy()
    }

    /**
     * Nulls the token, member id and logger in preferenceHelper, and the logger, token and both
     * family keys in PreferenceUtil.
     */
    private fun clearPendingPreferences() {
        preferenceHelper.setAbcToken(null)
        preferenceHelper.setMemberId(null)
        preferenceHelper.setRegLogger(null)
        PreferenceUtil.getInstance(applicationContext).setPreference("reg_logger", null as String?)
        PreferenceUtil.getInstance(applicationContext).setPreference("abc", null as String?)
        preferenceUtil.setPreference("showFamilyDtl", null as String?)
        preferenceUtil.setPreference("fd", null as String?)
    }

    override fun onStart() {
        // Restores before super.onStart, so fragments started along with the activity see the
        // restored values.
        restorePendingExtras()
        super.onStart()
    }

    /**
     * While registration is unfinished the values saved below are removed from preferences for as
     * long as the activity is stopped, except across a configuration change. Once registrationDone
     * is true this is skipped, so the
     * results written by onRegistrationResult stay in place.
     */
    override fun onStop() {
        // While registration is unfinished, stash the partial session values and clear them until onStart
        if (!registrationDone && !isChangingConfigurations) {
            // Saving must come before clearing, otherwise the stash would hold only nulls.
            savePendingExtras()
            clearPendingPreferences()
            // Set only after both steps, so the next onStart restores exactly this stash.
            pendingStateRestore = true
        }
        super.onStop()
    }
}
