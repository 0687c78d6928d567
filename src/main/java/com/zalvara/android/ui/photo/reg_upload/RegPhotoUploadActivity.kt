/*
 * Runs the registration photo upload step: the user picks a photo source, the photo is uploaded,
 * and the activity then routes the user on through registration. The view model's openOptions
 * emits an option code that handleUploadOption maps to Facebook directly, or to camera or gallery
 * after a runtime permission. The chosen source is held in pendingRequestType until
 * PermissionHelper reports a grant. Results from child screens arrive in onActivityResult and are
 * dispatched by request code. A finished upload goes through onUploadComplete to personality tags,
 * family details or a ROG overview fetch, whose LiveData states drive the progress dialog and the
 * ROG stop page.
 */
package com.zalvara.android.ui.photo.reg_upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import databinding.RegPhotoUploadBinding
import com.assameseshaadi.android.R
import com.google.gson.Gson
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.feature.personality_tags.presentation.add_personality_tags.activity.AddPersonalityTagsActivity
import com.zalvara.android.tracking.RegPhotoUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.base.mvp.BaseActivity
import com.zalvara.android.ui.custom.CustomProgressDialog
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.Utility
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.di.InjectorHolder
import com.zalvara.android.utils.tracking.ProjectTracking
import helper.ApplicationHelper
import photoupload.PhotoUploadHelper
import java.lang.ref.WeakReference
import java.util.HashMap
import javax.inject.Inject
import phototracking.PhotoUploadTracker
import viewmodel.RegPhotoUploadViewModel
import permissions.PermissionHelper
import state.RogState
import kh0.ExperimentTracker
import callback.PhotoSourceCallback

/**
 * Implements the listener and callback interfaces so the dialog fragment, PermissionHelper,
 * PhotoUploadTracker and PhotoUploadHelper can call back into this activity.
 */
class RegPhotoUploadActivity : BaseActivity(), View.OnClickListener, AddPhotoBottomDialogFragment.AddPhotoDialogListener,
    PermissionHelper.PermissionListener, PhotoUploadTracker.Listener, PhotoUploadHelper.Callback,
    PhotoSourceCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var addPhotoBottomDialogFragment: AddPhotoBottomDialogFragment

    @Inject
    lateinit var trackerManager: ExperimentTracker

    /**
     * Compared against ExperimentBucket.B in onUploadComplete to decide whether the personality
     * tags screen runs after an upload.
     */
    @Inject
    lateinit var personalityTagsExp: ExperimentBucket

    @Inject
    lateinit var kafkaTracker: SnowPlowKafkaTracker

    @Inject
    lateinit var projectTracking: ProjectTracking

    private lateinit var binding: RegPhotoUploadBinding
    /**
     * Built lazily so viewModelFactory is read only on first use, which must come after injection
     * in onCreate.
     */
    private val regViewModel: RegPhotoUploadViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(RegPhotoUploadViewModel::class.java)
    }

    /**
     * Created on the first showProgress(true) and reused afterwards.
     */
    private var progressDialog: CustomProgressDialog? = null
    private var permissionHelper: PermissionHelper? = null
    private var photoUploadHelper: PhotoUploadHelper? = null
    /**
     * -1 means no pending request, 0 camera and 2 gallery, the same codes handleUploadOption
     * receives.
     */
    private var pendingRequestType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.reg_photo_upload)
        // Injection runs before setUp because setUp reads regViewModel, whose lazy initializer
        // needs the injected viewModelFactory.
        InjectorHolder.injector.injectRegPhotoUploadActivity(this)

        setUp()
    }

    override fun setUp() {
        permissionHelper = PermissionHelper(this).apply {
            setPermissionListener(this@RegPhotoUploadActivity)
        }
        val preference = AppPreferenceHelper.getInstance(this)

        // Any gender other than FEMALE, including an unknown one, gets the male placeholder image.
        if (preference.getGender() == GenderEnum.FEMALE) {
            binding.malefemleprofilephoto.setImageResource(R.drawable.add_photo_female)
        } else {
            binding.malefemleprofilephoto.setImageResource(R.drawable.add_photo_male)
        }

        binding.viewModel = regViewModel
        binding.skipButton.setOnClickListener(this)

        ApplicationHelper(applicationContext)
        // The activity is passed for all three constructor arguments, since it implements the
        // helper's callback interfaces.
        photoUploadHelper = PhotoUploadHelper(this, this, this)

        regViewModel.openOptions.observe(this, Observer { option -> handleUploadOption(option) })
        observeRogOverview()

        // The tracker gets the activity only through a WeakReference, and the created object is
        // not stored here.
        PhotoUploadTracker(WeakReference(this), this, getFlowName(), getFlowId())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.skip_button -> {
                // The listener is set again on every click, before the injected fragment is shown.
                addPhotoBottomDialogFragment.setListener(this)
                addPhotoBottomDialogFragment.show(supportFragmentManager, "add_photo_dialog_fragment")
            }
        }
    }

    override fun onPhotoSelected(source: Int) {
    }

    override fun onUploadComplete() {
        // Bucket B starts personality tags with request code 218, and any result for 218 leads to
        // proceedToNextStep; every other bucket proceeds at once.
        if(personalityTagsExp == ExperimentBucket.B){
            startActivityForResult(Intent(this, AddPersonalityTagsActivity::class.java), 218)
        }
        else proceedToNextStep()
    }

    override fun showErrorMessage(msgRes: Int) {
        showMessage(msgRes)
    }

    override fun hideAddPhotoDialog() {
        addPhotoBottomDialogFragment.dismiss()
    }

    override fun onPermissionGranted(requestCode: Int) {
        // The request code is not checked here; pendingRequestType alone decides which source
        // opens.
        runPendingUpload()
    }

    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {

    }

    override fun requestCameraPermission() {
        // Records camera before asking, so the grant callback knows what to open; 763 is the
        // request code for this permission.
        pendingRequestType = 0
        permissionHelper?.requestPermissions(
            arrayOf(Manifest.permission.CAMERA), 763
        )
    }

    override fun requestGalleryPermission() {
        pendingRequestType = 2
        permissionHelper?.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 762)
    }

    /**
     * For example, choosing gallery sets the type to 2, so a grant opens the gallery and the type
     * then resets to -1. A later grant with nothing pending does nothing.
     */
    private fun runPendingUpload() {
        when (pendingRequestType) {
            0 -> openCamera()
            2 -> openGallery()
            else -> Unit
        }
        pendingRequestType = -1
    }

    private fun openCamera() {
        trackUploadEvent(RegPhotoUploadFirebaseEvent.photo_upload_from_camera, "Camera")
        // The trailing lambda runs onUploadComplete when the helper reports that the camera upload
        // finished.
        photoUploadHelper?.openCamera(getFlowName(), getFlowId(), false) { onUploadComplete() }
    }

    private fun openGallery() {
        trackUploadEvent(RegPhotoUploadFirebaseEvent.photo_upload_from_gallery, "Gallery")
        // An exception from the helper is caught and shown as a toast instead of ending the
        // activity.
        try {
            photoUploadHelper?.openGallery(getFlowName(), getFlowId())
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Sorry, something went wrong. Please try again.", Toast.LENGTH_LONG).show()
        }
    }

    override fun openFacebook() {
        trackUploadEvent(RegPhotoUploadFirebaseEvent.photo_upload_from_facebook, "Facebook")
        // Facebook needs no runtime permission in this flow, so handleUploadOption calls this
        // directly.
        photoUploadHelper?.openFacebook(getFlowName(), getFlowId())
    }

    private fun handleUploadOption(type: Int?) {
        when (type) {
            0 -> requestCameraPermission()
            1 -> openFacebook()
            2 -> requestGalleryPermission()
            else -> Unit
        }
    }

    /**
     * Codes 1 and 1003 with result code 1 count as a finished upload. Code 64206 goes to the
     * helper only on RESULT_OK, and a camera result (100) is handled unless cancelled. super runs
     * for every code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            1 -> if (resultCode == 1) continueAfterUpload()

            1003 -> if (resultCode == 1) continueAfterUpload()

            64206 -> if (resultCode == Activity.RESULT_OK) forwardActivityResult(requestCode, resultCode, data)

            100 -> {
                if (resultCode != Activity.RESULT_CANCELED) {
                    onPhotoSelected(1)
                    handleCameraResult(requestCode, resultCode, data)
                }
            }

            // Without a stored reg_logger, a RESULT_OK closes this screen and reports
            // RESULT_CANCELED to the caller. With one, the user goes to family details or to the
            // ROG overview fetch.
            200 -> {
                if (PreferenceUtil.getInstance(this).getPreference("reg_logger") == null) {
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                } else if (PreferenceUtil.getInstance(this).getPreference("reg_logger") != null) {
                    if (PreferenceUtil.getInstance(this).getBooleanPreference("showFamilyDtl")) {
                        startActivityForResult(Intent(this, FamilyDetailActivity::class.java), 215)
                        finish()
                    } else {
                        fetchRegData()
                    }
                }
            }

            215 -> {
                if (PreferenceUtil.getInstance(this).getPreference("reg_logger") != null) {
                    // This screen is closed only when family details returns RESULT_OK with a
                    // kill_photo_page extra set to true.
                    if (resultCode == Activity.RESULT_OK && data?.extras != null) {
                        val bundle = data.extras
                        if (bundle!!.containsKey("kill_photo_page")) {
                            val killPhotoPage = data.extras!!.getBoolean("kill_photo_page")
                            if (killPhotoPage) {
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                        }
                    }
                }
            }

            218 -> {
                proceedToNextStep()
            }
            else -> Unit
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view hit each time the activity resumes, not only on first creation.
        ZalvaraUtils.gaTracker(this, "Reg photo Upload")
    }

    override fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        photoUploadHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            photoUploadHelper?.cameraIntentHelper?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.message
            Toast.makeText(this, "Sorry, something went wrong. Please try again.", Toast.LENGTH_LONG).show()
        }
    }

    override fun continueAfterUpload() {
        onUploadComplete()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes results to PermissionHelper, which then calls onPermissionGranted.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * When offline, it returns before touching the view model, so no loading state or progress
     * dialog appears.
     */
    private fun fetchRegData() {
        if (!Utility.checkInternetAvailable(this)) {
            Toast.makeText(this, "Sorry, looks like there is no internet connection.", Toast.LENGTH_LONG).show()
            return
        }

        val dataMap = HashMap<String, String>()
        // regmode and format are always sent; enc and reg_logger are added only when stored in
        // preferences.
        dataMap["regmode"] = "native-app"
        dataMap["format"] = "mobile"
        if (PreferenceUtil.getInstance(this).getPreference("enc") != null) {
            val enc = PreferenceUtil.getInstance(this).getPreference("enc")!!
            dataMap["enc"] = enc
        }
        if (PreferenceUtil.getInstance(this).getPreference("reg_logger") != null) {
            val logger = PreferenceUtil.getInstance(this).getPreference("reg_logger")!!
            dataMap["reg_logger"] = logger
        }

        // The result arrives through rogOverview and is handled in handleRogState.
        regViewModel.fetchRogOverview(ZalvaraUtils.addDefaultParameter(this, dataMap))
    }

    /**
     * Same branching as the 200 result, except that without reg_logger the screen simply finishes.
     */
    private fun proceedToNextStep() {
        if (PreferenceUtil.getInstance(this).getPreference("reg_logger") != null) {
            val showFamilyDetail = PreferenceUtil.getInstance(this).getBooleanPreference("showFamilyDtl")
            if (showFamilyDetail) {
                // Family details is started and this screen finished straight away, leaving it off
                // the back stack.
                startActivityForResult(Intent(this, FamilyDetailActivity::class.java), 215)
                finish()
            } else {
                fetchRegData()
            }
        } else {
            finish()
        }
    }

    private fun observeRogOverview() {
        regViewModel.rogOverview.observe(this, Observer { state -> handleRogState(state) })
    }

    /**
     * Loading shows the dialog and failure hides it. Success hides it, passes the model as Gson
     * JSON in the rogData extra and opens the ROG stop page.
     */
    private fun handleRogState(state: RogState) {
        if (state is RogState.RogLoading) {
            showProgress(true)
            return
        }

        if (state is RogState.RogFailure) {
            showProgress(false)
            return
        }

        if (state is RogState.RogSuccess<*>) {
            showProgress(false)
            val model = state.data as ROGOverviewModel
            val intent = Intent(this, ROGStopPageActivity::class.java)
            intent.putExtra("rogData", Gson().toJson(model))
            startActivity(intent)
            // Only the phone-verification and x-days-phone-verification stop pages, compared
            // case-insensitively, also close this screen; for other pages it stays under the stop
            // page.
            if (model.rogOverviewData != null && model.rogOverviewData.stopPage != null) {
                if (model.rogOverviewData.stopPage.equals("phone-verification", ignoreCase = true) ||
                    model.rogOverviewData.stopPage.equals("x-days-phone-verification", ignoreCase = true)
                ) {
                    finish()
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, a second show while visible is skipped, and hiding before any
     * dialog exists does nothing.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog(this, R.drawable.bg_progress)
            }
            if (!progressDialog!!.isShowing) {
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            }
        } else {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Each source choice is reported twice: as an event_type and action map to the experiment
     * tracker, and as a photo upload schema event to Kafka with the medium as photoSource.
     */
    fun trackUploadEvent(event: RegPhotoUploadFirebaseEvent, medium: String) {
        val map = HashMap<String, String>()
        map["event_type"] = TrackableEvent.reg_photo_upload.name
        map["action"] = event.name
        trackerManager.track(map)
        kafkaTracker.track(
            Schema.schema_photo_upload,
            projectTracking.buildPhotoUploadEvent(eventName = event.name, photoSource = medium)
        )
    }

    /**
     * The flow name and flow ID both return the same literal, and both are passed to the tracker
     * and to every helper open call.
     */
    private fun getFlowName(): String = "reg_flow"

    private fun getFlowId(): String = "reg_flow"

    companion object {
        private val tag = "RegPhotoUpload"
    }

    override fun onSkipPhoto() {}
}
