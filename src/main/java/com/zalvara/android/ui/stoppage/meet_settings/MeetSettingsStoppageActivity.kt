/*
 * Shows a screen where the user picks a video-meet setting from radio options, then leads them
 * through an optional warning, a permission sheet and the SDK permission request before closing.
 * The view model's live data supplies the settings. The first emission builds the options scene,
 * and later emissions only replace the stored copy. Continue checks the choice against the config,
 * may show a confirmation sheet, then shows the permission sheet unless permission was already
 * handled. A grant swaps in the "all set" scene and closes the activity once its fade ends.
 * Dismiss, back and repeated rejection all close through ActivityCloser.
 */
package com.zalvara.android.ui.stoppage.meet_settings

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RadioButton
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.chat.meet.MeetPermissionState
import com.zalvara.android.ui.chat.meet.model.VideoSettings
import com.zalvara.android.ui.chat.meet.ui.settings.MeetSettingsSetup
import com.zalvara.android.ui.chat.meet.ui.settings.MeetSettingsViewmodel
import com.zalvara.android.ui.chat.meet.ui.views.MeetPreferencesDialogOptionsMarginHandler
import com.zalvara.android.ui.chat.meet.utils.ZalvaraMeetPermissionHandler
import com.zalvara.android.ui.matches.revamp.BaseActivity
import android.graphics.Rect as InitialPadding
import insets.doOnApplyWindowInsets
import cta.CtaTracker
import databinding.LayoutMeetAllSetBinding
import databinding.LayoutMeetSettingsOptionsBinding
import databinding.LayoutMeetSetttingsStoppageBinding
import di.AppInjector
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.ActivityCloser
import padding.ViewPaddingHelper
import permissions.PermissionHelper
import tracking.ShaadiMeetTracker

class MeetSettingsStoppageActivity : BaseActivity(), MeetSettingsSetup, View.OnClickListener,
        PermissionHelper.PermissionListener {

    /**
     * Container that every scene transition replaces the children of, through createScene.
     */
    lateinit var rootBinding: LayoutMeetSetttingsStoppageBinding
    /**
     * Null until the first live data emission; that null check is what limits the options scene to
     * being built once. onClick later replaces it with the user's pick.
     */
    private var videoSettings: VideoSettings? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first use and released in onDestroy.
     */
    val permissionHelper by lazy {
        PermissionHelper(this)
    }

    @Inject
    lateinit var meetPermissionState: MeetPermissionState

    @Inject
    lateinit var zalvaraMeetTracker: ShaadiMeetTracker

    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    /**
     * Handed to setUpSettings; onClick walks it to uncheck every button except the clicked one.
     */
    val radioButtons = mutableListOf<RadioButton>()

    @Inject
    lateinit var ctaTracking: CtaTracker

    /**
     * Lazy so the injected factory is set in onCreate before the first access.
     */
    val viewModel: MeetSettingsViewmodel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
                MeetSettingsViewmodel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel, appPreferenceHelper or ctaTracking are touched below.
        AppInjector.getComponent().inject(this)

        rootBinding = DataBindingUtil.setContentView(this, R.layout.layout_meet_setttings_stoppage)
        rootBinding.root.doOnApplyWindowInsets(InsetPaddingApplier)

        // Inflated unattached; it only reaches the screen when setupSettingsOption transitions to
        // its scene.
        val contentView = LayoutMeetSettingsOptionsBinding.inflate(layoutInflater, (rootBinding.root as ViewGroup), false).apply {
            setMemberName(appPreferenceHelper.loggerMemberName)
            btnContinue.setOnClickListener {
                //show dialog only if nobody/none is clicked
                handleContinue()

            }
            btnDismiss.setOnClickListener {
                ctaTracking.track("meet_stoppage_old_users","onboarding_dismiss")
                ActivityCloser.close(this@MeetSettingsStoppageActivity)
            }
        }


        viewModel.meetSettingsLiveData.observe(this, Observer { videoSettingsUI ->

            if (videoSettings == null) {
                // Throws IllegalArgumentException if the first emission carries null settings.
                val settings = requireNotNull(videoSettingsUI.videoSettings) { "Video Settings should not be null" }

                setupSettingsOption(contentView, settings)
            }
            // Later emissions overwrite the stored copy without rebuilding the options.
            this.videoSettings = videoSettingsUI.videoSettings

        })

    }

    /**
     * Finds the config entry whose value matches the current setting. A setting of "none" always
     * goes to the warning, even with no matching entry. If the config is null or nothing matches,
     * any other setting goes straight to the permission step.
     */
    private fun handleContinue() {
        val settingsConfig = viewModel.videoSettingsConfig
        val selectedSetting =
                settingsConfig?.setting?.find { it.value == videoSettings?.setting }
        if (selectedSetting?.showWarning == true || videoSettings?.setting == "none") {
            showNoOneWarning()
            return
        }
        showPermissionLayer()
    }

    /**
     * Only the confirm action moves on to the permission step; close and cancel just track and
     * leave the user on the options.
     */
    private fun showNoOneWarning() {
        ctaTracking.track("meet_stoppage_old_users","present_warning")
        supportFragmentManager.beginTransaction()
                .add(ConfirmationBottomSheet().apply {
                    setOnCloseListener {
                        ctaTracking.track("meet_stoppage_old_users", "close_no_one_warning_clicked")
                    }
                    setOnConfirmListener {
                        ctaTracking.track("meet_stoppage_old_users", "confirm_no_one_warning_clicked")
                        this@MeetSettingsStoppageActivity.showPermissionLayer()
                    }
                    setOnCancelListener {
                        ctaTracking.track("meet_stoppage_old_users", "cancel_no_one_warning_clicked")
                    }
                }, "Confirmation BottomSheet")
                .commit()
    }

    private fun showPermissionLayer() {
        val bottomSheet = PermissionBottomSheet().apply {
            setOnAllowListener {
                ctaTracking.track("meet_stoppage_old_users","permission_click")
                // The sheet clears its close flag before calling this listener, so this dismissal
                // does not also fire the close listener.
                dismissAllowingStateLoss()
                askForPermission()
            }

            setOnCloseListener {
                ctaTracking.track("meet_stoppage_old_users","close_permission")
            }
        }
        ctaTracking.track("meet_stoppage_old_users","present_permission")

        // A null value counts as not handled, so the sheet is shown; only true skips straight to
        // the request.
        if (meetPermissionState.getMeetPermissionHandled().value != true) {
            supportFragmentManager.beginTransaction()
                    .add(bottomSheet, "Permission BottomSheet")
                    .commit()
        } else {
            askForPermission()
        }
    }

    private fun askForPermission() {
        ZalvaraMeetPermissionHandler.requestSdkPermissions(permissionHelper = permissionHelper, activity = this)
    }

    /**
     * Ignores the initial padding and passes the current system-bar insets to ViewPaddingHelper
     * each time insets are applied.
     */
    object InsetPaddingApplier : Function3<View, WindowInsetsCompat,
            InitialPadding, Unit> {
        override fun invoke(v: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
            ViewPaddingHelper.applyPadding(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        }

    }

    /**
     * Collects the config flow in lifecycleScope. Each emission with a non-null setting list
     * rebuilds the radio buttons from the first settings snapshot and transitions to the options
     * scene. A null config or list is skipped.
     */
    private fun setupSettingsOption(binding: LayoutMeetSettingsOptionsBinding, settings: VideoSettings) {
        viewModel.getVideoSettingsConfigFlow().onEach { videoSettingsConfig ->
            videoSettingsConfig?.setting?.let { settingItems ->
                setUpSettings(settingItems, binding.radioButtonContainer,
                        settings,
                        radioButtons, this@MeetSettingsStoppageActivity, this@MeetSettingsStoppageActivity,
                        MeetPreferencesDialogOptionsMarginHandler()
                )

                beginTransition(createScene(binding))
            }
        }.launchIn(lifecycleScope)

    }

    /**
     * Radio click handler: keeps one button checked and stores the clicked button's tag as the
     * setting value.
     */
    override fun onClick(v: View) {

        radioButtons.forEach {
            if (it.id != v.id) {
                it.isChecked = (false)
            }
        }
        // If no settings have arrived yet, copy is skipped and null is sent to the view model.
        videoSettings = videoSettings?.copy(setting = v.tag.toString())
        viewModel.updateVideoSetting(videoSettings)
    }

    /**
     * Closes through the same path and tracking event as the dismiss button.
     */
    override fun onBackPressed() {
        ctaTracking.track("meet_stoppage_old_users", "onboarding_dismiss")
        ActivityCloser.close(this)
    }


    /**
     * Entering this scene replaces the root's children with the binding's root view.
     */
    private fun createScene(binding: ViewDataBinding) =
            Scene(rootBinding.root as ViewGroup, binding.root)

    override fun onDestroy() {
        super.onDestroy()
        permissionHelper.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
            grantResults: IntArray) {
        // Results are forwarded to the helper only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Records the grant, then fades in tv_all_set first and tv_description 200 ms later, each over
     * 800 ms linearly. When the description fade ends, it waits 1000 ms and closes, so closing
     * comes about 200 + 800 + 1000 = 2000 ms after the scene change.
     */
    override fun onPermissionGranted(requestCode: Int) {
        meetPermissionState.setPermissionGranted(true)
        val contentView = inflateActionsLayout()

        val transition = TransitionSet()
        val tvFancyText = Fade(Fade.IN).apply {
            addTarget(R.id.tv_all_set)
        }
        val tvAllSet = Fade(Fade.IN).apply {
            addTarget(R.id.tv_description)
            startDelay = 200
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(
                        transition: Transition
                ) {
                    lifecycleScope.launch {
                        // Launched in lifecycleScope, so the close is cancelled if the activity is
                        // destroyed first.
                        delay(1000)
                        ActivityCloser.close(this@MeetSettingsStoppageActivity)
                    }
                }
            })
        }
        transition.addTransition(tvFancyText).addTransition(tvAllSet).setDuration(800)
                .setInterpolator(LinearInterpolator())

        beginTransition(createScene(contentView), transition)
    }

    private fun inflateActionsLayout(): LayoutMeetAllSetBinding {
        return LayoutMeetAllSetBinding.inflate(
                layoutInflater,
                (rootBinding.root as ViewGroup), false).apply {
            // Closes at once without waiting for the timed close.
            btnDone.setOnClickListener {
                ActivityCloser.close(this@MeetSettingsStoppageActivity)
            }
        }
    }

    /**
     * Called after repeated rejections; it logs which permissions were refused and leaves the
     * screen.
     */
    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>,
            requestCode: Int) {
        zalvaraMeetTracker.trackPermissionsRejected(rejectedPerms)
        ActivityCloser.close(this)
    }

    /**
     * With the default null transition, TransitionManager swaps the scene without animation.
     */
    fun beginTransition(scene: Scene, transition: Transition? = null) {
        TransitionManager.go(scene, transition)
    }
}
