/*
 * Shows an event banner inside a parent fragment, driven by a view model through an MVI binding.
 * render takes CallLogEvents states and swaps the card renderer drawn into flMain. onEvent takes
 * OnboardingState events, which control a progress dialog and a launch that waits for permissions.
 * Each scene load cancels the previous renderer's timer and the previous scene coroutine before
 * starting a new one. The last state is kept and replayed on resume and when the banner becomes
 * visible again.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import mvibinder.StateBinder
import renderer.CardRenderer
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.FenteRioWidget
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import com.shaaditech.helpers.fragment.BaseFragment
import databinding.ShaadiLiveMatchesBannerBinding
import app.di.InjectorHolder
import host.BannerParent
import host.VisibilityListener
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import brarerel.EventLauncher
import mvi.MviView
import permissions.PermissionHelper
import app.zalvara.liveband.EventLiveBannerRenderer
import app.zalvara.liveband.RealTimeBannerPreEventScene
import renderer.NotLiveBannerRenderer
import eventstate.CallLogEvents
import live.event.state.EventState
import live.event.state.LiveEventViewModel
import live.event.state.OnboardingState

class FenteRioRealTimeMatchesBannerFragment :
    BaseFragment<ShaadiLiveMatchesBannerBinding>(),
    MviView<CallLogEvents, OnboardingState>, VisibilityListener {

    /**
     * These flags sit in the companion object, so every instance in the process shares them; both
     * start as true.
     */
    companion object {
        private var BANNER_VISIBLE = true
        private var BANNER_EXPANDED = true

        fun isBannerVisible(): Boolean = BANNER_VISIBLE
        fun isBannerExpanded(): Boolean = BANNER_EXPANDED

        fun setBannerVisible(visible: Boolean) {
            BANNER_VISIBLE = visible
        }

        fun setBannerExpanded(expanded: Boolean) {
            BANNER_EXPANDED = expanded
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on an Idle event and dismissed on Hidden or when the view is destroyed; a new dialog
     * first dismisses the old one.
     */
    private var progressDialog: CustomDimProgressDialog? = null
    /**
     * The renderer of the current scene; its timer is cancelled on pause, on view destruction,
     * when the banner is hidden and before each scene swap.
     */
    private var cardRenderer: CardRenderer? = null
    private var sceneJob: Job? = null
    /**
     * The last state passed to render, kept even when render draws nothing for it, so onResume and
     * onVisibilityChanged can replay it.
     */
    private var state: CallLogEvents? = null
    private val eventLauncher = EventLauncher()
    /**
     * The factory is only injected in onViewCreated, so the view model must not be touched before
     * injectDependencies runs.
     */
    private val viewModel by viewModels<LiveEventViewModel> { viewModelFactory }
    private val liveWidget = FenteRioWidget()
    private val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }
    private fun fyiIntent(fyiData: FYIStoppageData) =
        Intent(context, FenteRioStoppageActivity::class.java)
            .apply { putExtra("WELLAVEL_FYI_DATA", fyiData) }

    private fun joinNowIntent(stoppageData: JoinNowStoppageData) =
        Intent(context, FenteRioStoppageActivity::class.java)
            .apply { putExtra("WELLAVEL_JOIN_NOW_DATA", stoppageData) }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * Launches the event only when the grant callback carries request code 12321, the same code
     * used in the request below; repeated rejections are ignored, so the event never launches in
     * that case.
     */
    private fun requestPermissionsAndLaunch(event: OnboardingState.OnboardingReady) {
        val eventData = FenteRioEventData(
            event.eventId.toString(),
            event.eventUrl,
            event.isActive,
            event.onboardingData,
            event.endTime
        )
        permissionHelper.setPermissionListener(
            object : PermissionHelper.PermissionListener {
                override fun onPermissionGranted(requestCode: Int) {
                    if (requestCode == 12321) {
                        eventLauncher.launchEvent(requireContext(), eventData)
                    }
                }

                override fun onPermissionRejectedManyTimes(
                    rejectedPerms: List<String>,
                    requestCode: Int
                ) {
                    // Nothing to do when the permissions keep being rejected
                }
            }
        )

        permissionHelper.requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
            ),
            12321
        )
    }

    /**
     * launchWhenStarted holds the block until the lifecycle is at least STARTED. If the shared
     * expanded flag is false, the layout expands at once without animation; otherwise it waits
     * 1000 ms and then animates.
     */
    private fun loadEventLiveScene(state: CallLogEvents.EventLiveState) {
        cardRenderer?.cancelTimer()
        sceneJob?.cancel()
        sceneJob = lifecycleScope.launchWhenStarted {
            if (!isBannerExpanded()) {
                binding.expandableLayout.expand(false)
            } else {
                delay(1000L)
                // Stops here if a newer scene load cancelled this job during the delay, so a stale
                // scene is never drawn.
                ensureActive()
                binding.expandableLayout.expand(true)
            }
            // The renderer is only assigned after the expansion step, so a job cancelled earlier
            // leaves the old renderer, whose timer is already cancelled.
            cardRenderer =
                EventLiveBannerRenderer(
                    { joinNowIntent(it).also(::startActivity) },
                    { notifyParent() },
                    viewModel
                ).also {
                    it.createView(
                        eventCardTimer = liveWidget,
                        state = state,
                        parent = binding.flMain
                    )
                }
        }
    }

    private fun bindViewModel() {
        // The binding is scoped to viewLifecycleOwner, which is why it is set up in onViewCreated
        // and not earlier.
        StateBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    private fun loadEventNotLiveScene(state: CallLogEvents.PreEventState) {
        cardRenderer?.cancelTimer()
        sceneJob?.cancel()
        sceneJob = lifecycleScope.launchWhenStarted {
            if (!isBannerExpanded()) {
                binding.expandableLayout.expand(false)
            } else {
                delay(1000L)
                ensureActive()
                binding.expandableLayout.expand(true)
            }
            // showStoppage picks the scene: true gives the stoppage scene, whose action opens the
            // FYI stoppage activity, and false gives the plain not-live card.
            cardRenderer = if (state.showStoppage) {
                RealTimeBannerPreEventScene({
                    fyiIntent(it).also(::startActivity)
                }, { notifyParent() }, viewModel).also {
                    it.render(
                        eventCardTimer = liveWidget,
                        state = state,
                        parent = binding.flMain
                    )
                }
            } else {
                NotLiveBannerRenderer({ notifyParent() }, viewModel).also {
                    it.createView(
                        widget = liveWidget,
                        state = state,
                        parentLayout = binding.flMain
                    )
                }
            }
        }
    }

    /**
     * A parent that is not a BannerParent makes this a no-op; requireParentFragment throws if the
     * fragment has no parent fragment.
     */
    private fun notifyParent() {
        (requireParentFragment() as? BannerParent)?.onBannerClosed()
    }

    /**
     * The state is stored before the switch, so an inactive pre-event state is remembered for
     * replay even though nothing is drawn for it.
     */
    override fun render(state: CallLogEvents) {
        this.state = state
        when (state) {
            is CallLogEvents.EventLiveState -> loadEventLiveScene(state)
            is CallLogEvents.PreEventState -> {
                // An inactive pre-event state leaves whatever scene is already shown.
                if (state.isActive()) {
                    loadEventNotLiveScene(state)
                }
            }
            else -> {
                // Any other state ends the banner. It marks the banner visible unless detached,
                // collapses it with animation, then removes this fragment from the parent's child
                // manager.
                if (!isDetached) {
                    setBannerVisible(true)
                }
                binding.expandableLayout.collapse(true)
                // Remove the banner once the collapse has had time to play
                lifecycleScope.launch {
                    delay(2000)
                    requireParentFragment().childFragmentManager.beginTransaction()
                        .remove(this@FenteRioRealTimeMatchesBannerFragment)
                        .commit()
                }
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Both the parent's report and the fragment's own visibility must be true; otherwise only
        // the timer stops and the scene stays in place.
        if (isVisible && this.isVisible) {
            viewModel.dispatch(EventState.Dismissed)
            state?.let(::render)
        } else {
            cardRenderer?.cancelTimer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The widget is a field that outlives the view, so it is reset here rather than in
        // onDestroyView.
        liveWidget.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cardRenderer?.cancelTimer()
        progressDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        cardRenderer?.cancelTimer()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarding is needed, or the listener set in requestPermissionsAndLaunch never hears the
        // result.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Resuming reloads the widget, dispatches Dismissed and redraws the last state, for
        // example restarting a renderer timer that onPause cancelled.
        lifecycleScope.launch {
            liveWidget.load()
        }
        viewModel.dispatch(EventState.Dismissed)
        state?.let(::render)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        bindViewModel()
        setUpView()
    }

    override fun onEvent(event: OnboardingState) {
        if (event is OnboardingState.OnboardingReady) {
            requestPermissionsAndLaunch(event)
        } else if (event is OnboardingState.Idle) {
            progressDialog?.dismiss()
            // Not cancelable, so it stays up until a Hidden event or view destruction dismisses
            // it.
            progressDialog = CustomDimProgressDialog(context).also {
                it.setCancelable(false)
                it.show()
            }
        } else if (event is OnboardingState.Hidden) {
            progressDialog?.dismiss()
        }
    }

    fun setUpView() {
        // Waits until the lifecycle reaches STARTED before loading the widget.
        lifecycleScope.launchWhenStarted {
            liveWidget.load()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.wellavel_matches_banner_fragment
    }

}
