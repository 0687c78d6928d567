/*
 * Shows a full-screen layer asking for location access for Near Me matches, with spinning images,
 * and removes itself once the outcome is known. On view creation it sets up the location capture
 * handler and picks the button text and click action from its arguments. It then observes the view
 * model's state and asks the view model to fetch layer info for the referrer. That state decides
 * whether content is shown or the layer closes at once. Captured locations go to a parent
 * implementing NearMeListener, and visibility and dismissal go to a parent implementing
 * ICanGetVisibilityOfPrimingLayer.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import com.assameseshaadi.android.R
import databinding.NearMePrimingLayerBinding
import app.di.InjectorHolder
import app.experiment.RequestFilter
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.feature.location_capture.LocationCaptureConfig
import com.zalvara.android.feature.location_capture.LocationCaptureListener
import com.zalvara.android.feature.location_capture.ZalvaraLocationCaptureHandler
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import stoppage.StoppageLauncher
import locationstatus.UpdateLocationCaptureStatus
import permissions.PermissionHelper
import javax.inject.Inject

class NearMePrimingLayerFragment : BaseFragment(), LocationCaptureListener {

    companion object {

        private const val IS_LOCATION_PERMISSION_ALLOWED = "IS_LOCATION_PERMISSION_ALLOWED"
        private const val EVENT_REFERRER = "EVENT_REFERRER"

        /**
         * The arguments are read back in onViewCreated; a missing permission flag falls back to
         * true and a missing referrer to an empty string.
         */
        @JvmStatic
        fun newInstance(locationPermissionAllowed: Boolean, eventReferrer: String): NearMePrimingLayerFragment {
            val fragment = NearMePrimingLayerFragment()
            val args = Bundle()
            args.putBoolean(IS_LOCATION_PERMISSION_ALLOWED, locationPermissionAllowed)
            args.putString(EVENT_REFERRER, eventReferrer)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    @Inject
    lateinit var zalvaraLocationTracker: LocationCaptureConfig

    @Inject
    lateinit var allowCapture: RequestFilter

    @Inject
    lateinit var updateLocationCaptureStatus: @JvmSuppressWildcards UpdateLocationCaptureStatus

    /**
     * Built in setupViewModelAndHandler and registered as a lifecycle observer; the permission
     * result and click handlers use it, so they rely on onViewCreated having run.
     */
    private lateinit var zalvaraLocationCaptureHandler: ZalvaraLocationCaptureHandler

    /**
     * Set only when the parent fragment implements NearMeListener and cleared in onDetach, so
     * callbacks after detaching reach no one.
     */
    private var parentListener: NearMeListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var nearMePrimingLayerViewModel: NearMePrimingLayerViewModel

    @Inject
    lateinit var locationTracking: LocationBasedNearMeTracking

    lateinit var mBinding: NearMePrimingLayerBinding

    /**
     * Readable from outside but assigned only by startAnimations, and reset to null in onDetach.
     */
    var rotationAnimatorA : ObjectAnimator ? = null
        private set
    var rotationAnimatorE : ObjectAnimator ? = null
        private set
    var rotationAnimatorF : ObjectAnimator ? = null
        private set
    var rotationAnimatorB : ObjectAnimator ? = null
        private set
    var rotationAnimatorC : ObjectAnimator ? = null
        private set

    /**
     * These defaults hold until onViewCreated reads the arguments.
     */
    private var locationPermissionAllowed : Boolean = true
    private var eventReferrer : String = ""

    /**
     * Runs all five rotations together; its duration and interpolator are applied to every child
     * animator.
     */
    private var animatorSet = AnimatorSet()


    private fun updateLayerText() {
        // The "dr" referrer gets the new-user wording; any other referrer gets a title carrying
        // the logged-in member's name.
        if(eventReferrer == "dr") {
            mBinding.title = requireContext().getString(R.string.permission_layer_title_new_user)
            mBinding.subtitle = requireContext().getString(R.string.permission_layer_subtitle_new_user)
        } else {
            mBinding.title = requireContext().getString(R.string.permission_layer_title, preferenceHelper.loggerMemberName)
            mBinding.subtitle = requireContext().getString(R.string.allow_location_for_matches_near_me)
        }
    }

    private fun setupViewModelAndHandler() {
        nearMePrimingLayerViewModel = ViewModelProvider(this,viewModelFactory).get(NearMePrimingLayerViewModel::class.java)
        // The safe cast leaves parentListener null when the parent doesn't implement
        // NearMeListener, so later calls to it are skipped.
        if(parentFragment is NearMeListener) {
            parentListener = parentFragment as? NearMeListener
        }
        // The activity is cast without a null check, so this must run while attached; the fragment
        // passes itself as the listener for capture results.
        zalvaraLocationCaptureHandler = ZalvaraLocationCaptureHandler(activity as Activity,
            zalvaraLocationTracker,
            allowCapture,
            updateLocationCaptureStatus,
            this)
        lifecycle.addObserver(zalvaraLocationCaptureHandler)
        requestLocationPermission()
    }

    private fun dismissFragment() {
        // The safe calls make this do nothing once the fragment has no fragment manager.
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    /**
     * Each image turns one full turn from its current angle: A and E clockwise, F, B and C
     * counter-clockwise, with A, B and C first waiting 500 ms. Every turn repeats forever and
     * restarts from the start angle.
     */
    private fun startAnimations() {
        rotationAnimatorA = ObjectAnimator.ofFloat(mBinding.imageRotatingA, View.ROTATION, 360f).apply {
            startDelay = 500
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        rotationAnimatorE = ObjectAnimator.ofFloat(mBinding.imageRotatingE, View.ROTATION, 360f).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        rotationAnimatorF = ObjectAnimator.ofFloat(mBinding.imageRotatingF, View.ROTATION, -360f).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        rotationAnimatorB = ObjectAnimator.ofFloat(mBinding.imageRotatingB, View.ROTATION, -360f).apply {
            startDelay = 500
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        rotationAnimatorC = ObjectAnimator.ofFloat(mBinding.imageRotatingC, View.ROTATION, -360f).apply {
            startDelay = 500
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        animatorSet.interpolator = LinearInterpolator()
        // With the 10000 ms duration pushed to every child and a linear interpolator, each image
        // takes ten seconds per turn at a constant speed.
        animatorSet.duration = 10000L
        animatorSet.playTogether(rotationAnimatorA, rotationAnimatorE, rotationAnimatorF, rotationAnimatorB, rotationAnimatorC)
        animatorSet.start()
    }


    /**
     * Every captured location goes to the parent, but the layer closes only when permission was
     * already allowed; otherwise it stays open.
     */
    override fun onLocationCaptured(location: Location) {
        parentListener?.onLocationReceived(location)
        if(locationPermissionAllowed) {
            dismissFragment()
        }
    }

    /**
     * Only a disabled location acts here: the parent is asked to retry and the layer is removed.
     */
    override fun onLocationStatusChanged(locationEnabled: Boolean) {
        if (locationEnabled) return
        parentListener?.onRetryClicked()
        dismissFragment()
    }

    override fun onLocationCaptureCancelled() {
        // Do nothing.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so every @Inject field is ready before onViewCreated uses
        // it.
        InjectorHolder.injector.injectNearMePrimingLayerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = NearMePrimingLayerBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Cancelling the shared set stops all rotations, and dropping the references keeps detached
     * views and the parent from being touched.
     */
    override fun onDetach() {
        super.onDetach()
        parentListener = null
        animatorSet.cancel()
        rotationAnimatorA = null
        rotationAnimatorE = null
        rotationAnimatorF = null
        rotationAnimatorB = null
        rotationAnimatorC = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed unchanged to the capture handler.
        zalvaraLocationCaptureHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the arguments are read, so the handler exists before any click listener
        // or state can use it.
        setupViewModelAndHandler()

        // eventReferrer must be set before updateLayerText below, which picks the wording from it.
        locationPermissionAllowed = arguments?.getBoolean(IS_LOCATION_PERMISSION_ALLOWED, true) ?: true
        eventReferrer = arguments?.getString(EVENT_REFERRER) ?: ""

        // With permission already allowed, the button starts capture and the access hint is shown;
        // otherwise the button only closes the layer to show matches.
        if(locationPermissionAllowed) {
            mBinding.textViewAllowAccess.visibility = View.VISIBLE
            mBinding.buttonAllowLocation.text = getString(R.string.allow_location_near_me)
            mBinding.buttonAllowLocation.setOnClickListener(::onAllowLocationClick)
        } else {
            mBinding.textViewAllowAccess.visibility = View.GONE
            mBinding.buttonAllowLocation.text = getString(R.string.view_matches_in_near_me)
            mBinding.buttonAllowLocation.setOnClickListener(::onViewMatchesClick)
        }

        updateLayerText()

        mBinding.isMale = (getGender(preferenceHelper) == GenderEnum.MALE)
        mBinding.imagePath = preferenceHelper.memberInfo.imagePath
        mBinding.buttonCancel.setOnClickListener(::onCancelClick)

        // Observing starts before the fetch so the states it posts reach onNearMeStateChanged, and
        // it is tied to the view lifecycle.
        nearMePrimingLayerViewModel.state.observe(viewLifecycleOwner, ::onNearMeStateChanged)

        nearMePrimingLayerViewModel.fetchNearMePrimingLayerInfo(eventReferrer)

        startAnimations()
    }

    private fun onAllowLocationClick(view: View) {
        zalvaraLocationCaptureHandler.captureLocation()
        locationTracking.track(preferenceHelper.memberId, LocationBasedNearMeTracking.State.PRIMING_LAYER_ALLOW_LOCATION_CLICK)
    }

    private fun onViewMatchesClick(view: View) {
        locationTracking.track(preferenceHelper.memberId, LocationBasedNearMeTracking.State.PRIMING_LAYER_VIEW_MATCHES_NEAR_ME)
        dismissFragment()
    }

    private fun onCancelClick(view: View) {
        // Removes the layer first, then tells a parent implementing
        // ICanGetVisibilityOfPrimingLayer that it was dismissed.
        locationTracking.track(preferenceHelper.memberId, LocationBasedNearMeTracking.State.PRIMING_LAYER_ALLOW_LOCATION_CANCEL)
        dismissFragment()
        val parent = parentFragment
        if(parent is ICanGetVisibilityOfPrimingLayer) {
            parent.onPrimingLayerDismissed()
        }
    }

    /**
     * Loading shows the spinner layout; error reports a denial and closes the layer; null changes
     * nothing.
     */
    private fun onNearMeStateChanged(state : NearMePrimingState?) {
        when(state) {
            is NearMeLoadingState -> {
                mBinding.layoutLoading.visibility = View.VISIBLE
                mBinding.layoutContent.visibility = View.GONE
            }
            is Success -> {
                // A disabled layer is treated like a denial: the parent is told and the layer
                // closes.
                if(state.isPrimingLayerEnabled) {
                    mBinding.layoutLoading.visibility = View.GONE
                    mBinding.layoutContent.visibility = View.VISIBLE
                    // Without prior permission, an enabled layer launches the local stoppage and
                    // starts capture at once instead of waiting for a click.
                    if(!locationPermissionAllowed) {
                        StoppageLauncher.launch(StoppageItem.LOCAL_STOPPAGES)
                        zalvaraLocationCaptureHandler.captureLocation()
                    }
                } else {
                    parentListener?.onPermissionDenied()
                    dismissFragment()
                }
                // Every Success reports its enabled flag to the parent, whether the layer stays or
                // closes.
                val parent = parentFragment
                if(parent is ICanGetVisibilityOfPrimingLayer) {
                    parent.onPrimingLayerVisibilityChanged(state.isPrimingLayerEnabled)
                }
            }
            is NearMeErrorState -> {
                parentListener?.onPermissionDenied()
                dismissFragment()
            }
            null -> Unit
        }
    }

    private fun requestLocationPermission() {
        permissionHelper.setPermissionListener(object : PermissionHelper.PermissionListener {
            override fun onPermissionGranted(requestCode: Int) {
            }

            override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
                getTAG()
            }
        })
    }

}
