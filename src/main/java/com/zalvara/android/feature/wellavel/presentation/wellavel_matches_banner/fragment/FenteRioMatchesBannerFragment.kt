/*
 * Shows a banner whose content follows the view model's LiveBannerState: render picks a scene per
 * state and builds it in a coroutine that runs while the fragment is started. onEvent shows or
 * hides a blocking progress dialog, or asks for camera, audio and phone-state permissions before
 * launching the event screen. activeScene, sceneJob and lastState tie these together: each new
 * scene cancels the previous timer and job, lifecycle callbacks cancel the current timer, and
 * onResume re-renders the last state.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import host.BannerParent
import host.VisibilityListener
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.FenteRioWidget
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import com.shaaditech.helpers.fragment.BaseFragment
import databinding.ShaadiLiveMatchesBannerBinding
import app.di.InjectorHolder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import brarerel.EventLauncher
import fenterio.banner.viewmodel.LiveBannerState
import fenterio.banner.viewmodel.FenteRioMatchesBannerAction
import fenterio.banner.viewmodel.FenteRioMatchesBannerEvent
import fenterio.banner.viewmodel.FenteRioMatchesBannerViewModel
import mvi.MviView
import mvibinder.StateBinder
import permissions.PermissionHelper
import app.live.banner.BannerLifecycle
import app.live.banner.EventBanner
import app.live.banner.LiveEventBanner

class FenteRioMatchesBannerFragment :
    BaseFragment<ShaadiLiveMatchesBannerBinding>(),
    MviView<LiveBannerState, FenteRioMatchesBannerEvent>,
    VisibilityListener {

    private val launcher = EventLauncher()
    /**
     * One widget instance serves every scene as its timer; it is loaded in setUpView and reset
     * when an event ends and in onDestroy.
     */
    private val widget = FenteRioWidget()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily on first access, so viewModelFactory must be injected before anything
     * touches viewModel.
     */
    private val viewModel: FenteRioMatchesBannerViewModel by viewModels { viewModelFactory }

    private var progressDialog: CustomDimProgressDialog? = null

    // track current scene so it can be cancelled on lifecycle events
    private var activeScene: BannerLifecycle? = null
    /**
     * Coroutine that builds the current scene; it is cancelled before a new one starts so an older
     * render cannot attach its scene after a newer one.
     */
    private var sceneJob: Job? = null

    // keep last rendered state so onResume can re-render
    private var lastState: LiveBannerState? = null

    private val permissionHelper: PermissionHelper by lazy {
        PermissionHelper(this)
    }

    override fun getLayoutId(): Int = R.layout.wellavel_matches_banner_fragment

    /**
     * Requests Show only when the caller reports visibility and the fragment itself is visible;
     * any other combination just stops the current scene's timer.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser && isVisible) {
            viewModel.handleAction(FenteRioMatchesBannerAction.Show)
        } else {
            activeScene?.cancelTimer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        widget.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activeScene?.cancelTimer()
        progressDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        activeScene?.cancelTimer()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * When onResume is fired, and when user is on current page, it should
     * show the banner based on its state.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            viewModel.handleAction(FenteRioMatchesBannerAction.Show)
            // Re-renders the last state so a timer cancelled in onPause starts again with a
            // freshly built scene.
            lastState?.let { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first: observeState reads viewModel, whose factory is the lateinit
        // field set here.
        injectDependencies()
        observeState()
        setUpView()
    }

    /**
     * Renders the [state] and remembers it so it can be rendered again on resume.
     */
    override fun render(state: LiveBannerState) {
        // Stored before dispatch so onResume can replay it even if the scene coroutine has not run
        // yet.
        lastState = state
        when (state) {
            is LiveBannerState.Live -> loadEventLiveScene(state)
            is LiveBannerState.NotLive -> loadEventNotLiveScene(state)
            is LiveBannerState.Ended -> handleEventEnded(state)
        }
    }

    fun setUpView() {
        lifecycleScope.launchWhenStarted {
            widget.load()
        }

    }

    override fun onEvent(event: FenteRioMatchesBannerEvent) {
        when (event) {
            is FenteRioMatchesBannerEvent.LaunchEvent -> {
                launchEventScreen(event)
            }
            is FenteRioMatchesBannerEvent.Loading -> {
                // A repeated Loading event first dismisses the old dialog, so at most one dialog
                // from this fragment is showing; it is not cancelable, so only HideLoading or
                // onDestroyView closes it.
                progressDialog?.dismiss()
                progressDialog = CustomDimProgressDialog(context)
                progressDialog?.apply {
                    setCancelable(false)
                    show()
                }

            }
            is FenteRioMatchesBannerEvent.HideLoading -> {
                progressDialog?.dismiss()
            }
        }
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun launchEventScreen(event: FenteRioMatchesBannerEvent.LaunchEvent) {
        val eventData = FenteRioEventData(
            event.eventId.toString(),
            event.eventName,
            dateTime = event.timestamp,
            onboardingData = event.onboardingData
        )

        // The listener is replaced on each launch and acts only for request code 12321, the code
        // passed below, so results of other requests do not open the event screen.
        permissionHelper.setPermissionListener(object : PermissionHelper.PermissionListener {
            override fun onPermissionGranted(requestCode: Int) {
                if (requestCode == 12321) {
                    launcher.launchEvent(requireContext(), eventData)
                }
            }

            override fun onPermissionRejectedManyTimes(
                rejectedPerms: List<String>,
                requestCode: Int
            ) {

            }
        })

        permissionHelper.requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
            ),
            12321
        )
    }

    private fun loadEventLiveScene(state: LiveBannerState.Live) {
        activeScene?.cancelTimer()
        sceneJob?.cancel()
        sceneJob = lifecycleScope.launchWhenStarted {
            // With the banner disabled, expand is called with false at once; otherwise it is
            // called with true after a one-second delay, and ensureActive ends the block if the
            // job was cancelled meanwhile, for example by a newer render.
            if (!isBannerEnabled()) {
                binding.expandableLayout.expand(false)
            } else {
                delay(1000)
                ensureActive()
                binding.expandableLayout.expand(true)
            }
            val scene = EventBanner(
                viewModel = viewModel,
                onDismiss = { notifyParentDismissed() }
            )
            scene.show(
                eventCardTimer = widget,
                state = state,
                parent = binding.flMain
            )
            // Assigned only after the scene is shown, so until then activeScene still refers to
            // the previous scene, whose timer was already cancelled above.
            activeScene = scene
        }
    }

    private fun loadEventNotLiveScene(state: LiveBannerState) {
        activeScene?.cancelTimer()
        sceneJob?.cancel()
        // Same flow as the live scene but builds a LiveEventBanner; it takes any LiveBannerState
        // so the Ended case can reuse it.
        sceneJob = lifecycleScope.launchWhenStarted {
            if (!isBannerEnabled()) {
                binding.expandableLayout.expand(false)
            } else {
                delay(1000)
                ensureActive()
                binding.expandableLayout.expand(true)
            }
            val scene = LiveEventBanner(
                viewModel = viewModel,
                onDismiss = { notifyParentDismissed() }
            )
            scene.bind(widget, state, binding.flMain)
            activeScene = scene
        }
    }

    private fun handleEventEnded(state: LiveBannerState.Ended) {
        activeScene?.cancelTimer()
        // Resets the shared widget and sets the static autoExpandEnabled back to true before
        // showing the not-live scene with the ended state.
        widget.reset()
        autoExpandEnabled = true
        loadEventNotLiveScene(state)
    }


    private fun observeState() {
        val stateBinder = StateBinder(this, viewModel)
        stateBinder.bind(viewLifecycleOwner)
    }

    private fun notifyParentDismissed() {
        (requireParentFragment() as? BannerParent)?.onBannerClosed()
    }

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment and keep their values for
         * the life of the process; bannerEnabled is read each time a scene is loaded.
         */
        private var autoExpandEnabled = true
        private var bannerEnabled = true

        fun isAutoExpandEnabled(): Boolean = autoExpandEnabled
        fun setAutoExpandEnabled(enabled: Boolean) { autoExpandEnabled = enabled }

        fun isBannerEnabled(): Boolean = bannerEnabled
        fun setBannerEnabled(enabled: Boolean) { bannerEnabled = enabled }
    }
}
