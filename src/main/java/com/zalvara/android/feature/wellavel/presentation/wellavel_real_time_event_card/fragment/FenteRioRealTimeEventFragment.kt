/*
 * Shows a live-event card inside an expandable layout and drives it from `ShaadiLiveViewModel`
 * states, which `StateBinder` delivers to `render`. A live state binds an `EventCardBinder`. An
 * active pre-event state binds `PreEventScene` or `PreEventPremiumScene`, and any other state
 * collapses the card and clears `flMain`. Before each new scene is built, the previous timer and
 * build coroutine are cancelled. One-off events either request camera, audio and phone-state
 * permissions before launching the event, or show and hide a non-cancelable progress dialog.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.assameseshaadi.android.R
import databinding.ShaadiLiveRealTimeFragmentBinding
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.FenteRioWidget
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import com.shaaditech.helpers.fragment.BaseFragment
import app.di.InjectorHolder
import app.eventcard.ui.EventCardBinder
import app.eventcard.ui.PreEventPremiumScene
import app.eventcard.ui.PreEventScene
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import brarerel.EventLauncher
import eventstate.CallLogEvents
import permissions.PermissionHelper
import renderer.CardRenderer
import viewmodel.ShaadiLiveEvent
import viewmodel.ShaadiLiveAction
import viewmodel.ShaadiLiveViewModel
import mvi.MviView
import mvibinder.StateBinder

class FenteRioRealTimeEventFragment : BaseFragment<ShaadiLiveRealTimeFragmentBinding>(),
    MviView<CallLogEvents, ShaadiLiveEvent> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var progressDialog: CustomDimProgressDialog? = null
    /**
     * The factory is a lateinit field set only by `injectDependencies`, so the view model must not
     * be touched before `onViewCreated` injects.
     */
    private val viewModel: ShaadiLiveViewModel by viewModels { viewModelFactory }

    private var scene: CardRenderer? = null
    /**
     * Holds the latest state passed to `render`, so `onResume` can rebuild the scene whose timer
     * `onPause` cancelled.
     */
    private var lastState: CallLogEvents? = null
    /**
     * This coroutine builds the current scene. Cancelling it before each load stops a delayed
     * expand from an older state from binding after a newer one.
     */
    private var sceneJob: Job? = null

    private val liveWidget = FenteRioWidget()
    private val cardPresenter = EventLauncher()

    /**
     * Built lazily on first use, by which point the fragment is attached.
     */
    private val permissionHelper by lazy {
        PermissionHelper(this)
    }

    fun setUpView() {
        lifecycleScope.launch {
            liveWidget.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before `observeState`, because binding reads `viewModel`, whose
        // factory is injected here.
        injectDependencies()
        // `viewCreated` lives in the companion, so it is shared by every instance and stays true
        // after the view is destroyed. Later scene loads then take the delayed, animated expand
        // path.
        viewCreated = true
        observeState()
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.dispatch(ShaadiLiveAction.Resume)
        lifecycleScope.launch {
            liveWidget.load()
        }
        // Replaying the stored state restarts the scene timer that `onPause` stopped.
        lastState?.let { render(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The widget is a fragment field rather than a view object, so it is reset with the
        // fragment and not with the view.
        liveWidget.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scene?.cancelTimer()
        // The timer and dialog are released here so they do not outlive the view they draw on.
        progressDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        scene?.cancelTimer()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The helper reports back through the listener that `showLiveEvent` registered.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getLayoutId() = R.layout.wellavel_real_time_fragment

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun showLiveEvent(event: ShaadiLiveEvent.ShowLiveEvent) {
        val eventInfo = FenteRioEventData(
            id = event.id.toString(),
            title = event.title,
            onboardingData = event.onboardingData,
            isLive = event.isLive,
            dateTime = event.startTime
        )
        // The listener is replaced on every `ShowLiveEvent`, so a grant launches the most recently
        // requested event. Repeated rejections are ignored.
        permissionHelper.setPermissionListener(object : PermissionHelper.PermissionListener {
            override fun onPermissionGranted(requestCode: Int) {
                if (requestCode == LIVE_PERMISSIONS) {
                    cardPresenter.launchEvent(requireContext(), eventInfo)
                }
            }

            override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
            }
        })
        // Tagging the request with `LIVE_PERMISSIONS` lets `onPermissionGranted` ignore grants for
        // other request codes.
        permissionHelper.requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
            ),
            LIVE_PERMISSIONS,
        )
    }

    private fun loadLiveScene(newState: CallLogEvents.EventLiveState) {
        scene?.cancelTimer()
        sceneJob?.cancel()
        // The job runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        sceneJob = viewLifecycleOwner.lifecycleScope.launch {
            // Animate the expansion only once the view has been created
            if (!viewCreated) {
                getBinding().expandableLayout.expand(false)
            } else {
                // Wait one second before the animated expand; the coroutine runs in the
                // view's lifecycleScope, so it is cancelled with the view.
                delay(1000)
                ensureActive()
                getBinding().expandableLayout.expand(true)
            }
            // The binder opens `FenteRioStoppageActivity` with the join-now data it passes back.
            // It receives the fragment's scope, not the view's.
            scene = EventCardBinder(
                openStoppageActivity = {
                    startActivity(buildJoinNowIntent(it))
                },
                lifecycleScope = lifecycleScope,
                viewModel = viewModel,
            ).apply {
                bind(
                    eventCardTimer = liveWidget,
                    state = newState,
                    parent = getBinding().flMain,
                )
            }
        }
    }

    private fun loadNotLiveScene(newState: CallLogEvents.PreEventState) {
        scene?.cancelTimer()
        sceneJob?.cancel()
        sceneJob = viewLifecycleOwner.lifecycleScope.launch {
            if (!viewCreated) {
                getBinding().expandableLayout.expand(false)
            } else {
                delay(1000)
                ensureActive()
                getBinding().expandableLayout.expand(true)
            }
            // With `showStoppage` true, the scene can open the FYI stoppage activity. Otherwise
            // the premium scene is bound, which has no stoppage callback.
            scene = if (newState.showStoppage) {
                PreEventScene(
                    { startActivity(buildFyiIntent(it)) },
                    viewModel,
                ).apply {
                    render(
                        eventCardTimer = liveWidget,
                        state = newState,
                        parent = getBinding().flMain,
                    )
                }
            } else {
                PreEventPremiumScene(
                    viewModel,
                ).apply {
                    render(
                        eventCardTimer = liveWidget,
                        state = newState,
                        parent = getBinding().flMain,
                    )
                }
            }
        }
    }

    private fun observeState() {
        StateBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    override fun render(state: CallLogEvents) {
        // The state is stored before branching, so even an inactive pre-event state becomes the
        // one replayed on resume.
        lastState = state
        when (state) {
            is CallLogEvents.EventLiveState -> {
                loadLiveScene(state)
            }

            is CallLogEvents.PreEventState -> {
                // An inactive pre-event state leaves whatever card is currently shown untouched.
                if (state.isActive()) {
                    loadNotLiveScene(state)
                }
            }

            else -> {
                // This returns early only when the layout is collapsed and `flMain` has no
                // children. For example, a collapsed layout that still holds one child is still
                // cleared.
                if (!getBinding().expandableLayout.isExpanded()) {
                    if (getBinding().flMain.childCount == 0) return
                }
                getBinding().expandableLayout.collapse(true)
                getBinding().flMain.removeAllViews()
            }
        }
    }

    override fun onEvent(event: ShaadiLiveEvent) {
        if (event is ShaadiLiveEvent.ShowLiveEvent) {
            showLiveEvent(event)
        } else if (event is ShaadiLiveEvent.ShowLoading) {
            // Any existing dialog is dismissed first, so repeated `ShowLoading` events do not
            // stack dialogs.
            progressDialog?.dismiss()
            progressDialog = CustomDimProgressDialog(context)
            // The dialog cannot be cancelled by the user; it stays until `HideLoading` or
            // `onDestroyView` dismisses it.
            progressDialog?.setCancelable(false)
            progressDialog?.show()

        } else if (event is ShaadiLiveEvent.HideLoading) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Both builders target the same activity and differ only in the extra key and payload type.
     */
    private fun buildFyiIntent(it: FYIStoppageData) = Intent(context, FenteRioStoppageActivity::class.java).apply {
        putExtra("WELLAVEL_FYI_DATA", it)
    }

    private fun buildJoinNowIntent(it: JoinNowStoppageData) = Intent(context, FenteRioStoppageActivity::class.java).apply {
        putExtra("WELLAVEL_JOIN_NOW_DATA", it)
    }

    companion object {
        private var isLive = true

        /**
         * This is static state shared across fragment instances and is also writable through
         * `setViewCreated`.
         */
        private var viewCreated = false

        /**
         * This request code links `requestPermissions` in `showLiveEvent` with the check in
         * `onPermissionGranted`.
         */
        const val LIVE_PERMISSIONS = 12321
        val isLiveFlag get() = isLive

        val isViewCreated get() = viewCreated

        fun setLiveFlag(flag: Boolean) {
            isLive = flag
        }

        fun setViewCreated(flag: Boolean) {
            viewCreated = flag
        }
    }
}
