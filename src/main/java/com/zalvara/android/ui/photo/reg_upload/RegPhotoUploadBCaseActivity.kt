/*
 * Runs the registration step where the user adds a photo or skips it. onCreate injects
 * dependencies, binds the layout to the view model, and then setUp picks the gender placeholder,
 * wires the skip button and the media selector, and starts observing view model state. Source
 * choices emitted by the view model open the camera, gallery or facebook pickers through the media
 * selector, and their results come back through the three launchers registered when the activity
 * is constructed. A selected photo or the bottom dialog's callback reaches
 * proceedAfterPhotoUpload, which opens personality tags or moves on to family details or
 * registration submission. Submission results arrive as ROG states that open the stop page.
 */
package com.zalvara.android.ui.photo.reg_upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.assameseshaadi.android.R
import com.google.gson.Gson
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.feature.personality_tags.presentation.add_personality_tags.activity.AddPersonalityTagsActivity
import com.zalvara.android.file_access.presentation.controller.MediaSource
import com.zalvara.android.tracking.RegPhotoUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.base.mvp.BaseActivity
import com.zalvara.android.ui.custom.CustomProgressDialog
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.Utility
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import contracts.TakePictureContract
import databinding.RegPhotoUploadBinding
import app.di.InjectorHolder
import javax.inject.Inject
import mediaselector.MediaSelectionListener
import mediaselector.MediaSelectorConfig
import mediaselector.ShaadiMediaSelector
import permissions.PermissionHelper
import photosource.PhotoSourceCallback
import pickers.ContentPickerContract
import pickers.MultiContentPickerContract
import registration.RegPhotoUploadViewModel
import rogstate.RogState

/**
 * Also serves as the skip button's click listener, the add-photo dialog's listener and the photo
 * source callback, so both the dialog and the media selector route back into
 * proceedAfterPhotoUpload.
 */
class RegPhotoUploadBCaseActivity :
    BaseActivity(),
    View.OnClickListener,
    AddPhotoBottomDialogFragment.AddPhotoDialogListener,
    PhotoSourceCallback {

    /**
     * Created on the first showProgress(true) and reused after that; until then it stays null, so
     * a dismiss before any show does nothing.
     */
    private var progressDialog: CustomProgressDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var addPhotoBottomDialogFragment: AddPhotoBottomDialogFragment

    @Inject
    lateinit var personalityTagsExp: ExperimentBucket

    lateinit var maleFemaleImageView: ImageView
    lateinit var skipButton: LinearLayout

    @Inject
    lateinit var zalvaraMediaSelector: ShaadiMediaSelector
    private val permissionHelper by lazy { PermissionHelper(this) }

    /**
     * Lazy, so the factory is read only after injection in onCreate; touching viewModel before
     * injectRegPhotoUploadBCaseActivity would throw, because viewModelFactory is lateinit.
     */
    private val viewModel: RegPhotoUploadViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            RegPhotoUploadViewModel::class.java
        )
    }

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the activity result API requires; each callback passes the raw result to the media selector,
     * which then notifies the listener set in setupMediaSelector.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        TakePictureContract()
    ) { success -> zalvaraMediaSelector.onCameraImageReceived(success) }

    private val galleryLauncher: ActivityResultLauncher<Int> = registerForActivityResult(
        ContentPickerContract()
    ) { uris -> zalvaraMediaSelector.onGalleryImagesReceived(uris) }

    private val facebookLauncher: ActivityResultLauncher<Int> = registerForActivityResult(
        MultiContentPickerContract()
    ) { uris -> zalvaraMediaSelector.onFacebookImagesReceived(uris) }

    /**
     * True shows a non-cancelable dialog only when it isn't already showing, so repeated
     * RogLoading states don't stack dialogs; false only dismisses it.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog(this, R.drawable.bg_progress)
            }
            if (progressDialog == null || progressDialog?.isShowing?.not() == true) {
                progressDialog?.setCancelable(false)
                progressDialog?.show()
            }
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Stops with a toast when offline. Otherwise it builds the fixed registration fields, copies
     * enc and reg_logger from preferences only when they are stored, adds the shared default
     * parameters and hands the result to the view model; the outcome comes back as a RogState.
     */
    private fun submitRegParams() {
        if (!Utility.checkInternetAvailable(this)) {
            val msg = "Sorry, looks like there is no internet connection."
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            return
        }

        val params: HashMap<String, String> = HashMap()
        params["regmode"] = "native-app"
        params["format"] = "mobile"

        PreferenceUtil.getInstance(this).getPreference("enc")?.let {
            params["enc"] = it
        }
        PreferenceUtil.getInstance(this).getPreference("reg_logger")?.let {
            params["reg_logger"] = it
        }

        val newParams = ZalvaraUtils.addDefaultParameter(this, params)
        viewModel.submitRegistration(newParams)
    }

    /**
     * With no stored reg_logger the activity just finishes. With one, the showFamilyDtl flag
     * chooses between opening family details under request 215 and submitting the registration
     * from here.
     */
    private fun proceedToNextStep() {
        PreferenceUtil.getInstance(this)
            .getPreference("reg_logger")?.let {
                if (PreferenceUtil.getInstance(this).getBooleanPreference("showFamilyDtl")) {
                    val familyIntent = Intent(this, FamilyDetailActivity::class.java)
                    startActivityForResult(familyIntent, 215)
                    finish()
                } else {
                    submitRegParams()
                }
            } ?: finish()
    }

    /**
     * Binds the view model, so it must run after injection; it also fills the two lateinit views
     * that setUp uses, so setUp has to follow it.
     */
    private fun inflateLayout(): View {
        val biding = DataBindingUtil.setContentView<RegPhotoUploadBinding>(this,
            R.layout.reg_photo_upload
        )
        biding.setViewModel(this.viewModel)
        maleFemaleImageView = biding.malefemleprofilephoto
        skipButton = biding.skipButton
        return biding.root
    }

    private fun observeViewModel() {
        this.viewModel.getRogState().observe(this) { state -> onRogStateChanged(state) }
    }

    /**
     * Loading shows the dialog and failure only hides it. On success the payload is sent to the
     * stop page as JSON, and this screen closes only when stopPage is phone-verification or
     * x-days-phone-verification, ignoring case; otherwise it stays beneath the stop page. Null and
     * other states do nothing.
     */
    private fun onRogStateChanged(state: RogState?) {
        when (state) {
            is RogState.RogLoading -> {
                showProgress(true)
            }
            is RogState.RogFailure -> {
                showProgress(false)
            }
            is RogState.RogSuccess -> {
                showProgress(false)
                // A success payload that is not a ROGOverviewModel throws ClassCastException here.
                val data = state.data as ROGOverviewModel
                val intent = Intent(this, ROGStopPageActivity::class.java)
                intent.putExtra("rogData", Gson().toJson(data))
                startActivity(intent)
                val stopPage = data.rogOverviewData?.stopPage
                if (stopPage != null && (
                            stopPage.equals("phone-verification", ignoreCase = true) ||
                                    stopPage.equals("x-days-phone-verification", ignoreCase = true)
                            )
                ) {
                    finish()
                }
            }
            else -> {}
        }
    }

    /**
     * The three event names tag uploads by source for tracking, and initialize receives the
     * launchers registered above.
     */
    private fun setupMediaSelector() {
        val config = MediaSelectorConfig(
            TrackableEvent.reg_photo_upload,
            RegPhotoUploadFirebaseEvent.photo_upload_from_facebook.name,
            RegPhotoUploadFirebaseEvent.photo_upload_from_gallery.name,
            RegPhotoUploadFirebaseEvent.photo_upload_from_camera.name,
            "reg_flow",
            "reg_flow"
        )
        zalvaraMediaSelector.initialize(
            permissionHelper,
            cameraLauncher,
            galleryLauncher,
            facebookLauncher,
            config
        )
        zalvaraMediaSelector.setMediaSelectionListener(object : MediaSelectionListener {
            override fun onMediaSelected(source: MediaSource) {
                // A successful selection from any source continues the flow in the same way as the
                // dialog's callback.
                proceedAfterPhotoUpload()
            }
            override fun onMediaCancelled(source: MediaSource) {}
        })
        viewModel.getMediaAction().observe(this) { action -> onMediaActionChanged(action) }
    }

    // Media source actions emitted by the view model: 0 camera, 1 gallery, 2 facebook
    private fun onMediaActionChanged(action: Int?) {
        // Any other value, including null, does nothing.
        when (action) {
            0 -> zalvaraMediaSelector.openCamera()
            1 -> zalvaraMediaSelector.openGallery()
            2 -> zalvaraMediaSelector.openFacebook()
        }
    }

    /**
     * Depends on inflateLayout having set maleFemaleImageView and skipButton. Any gender other
     * than FEMALE, including none, gets the male placeholder.
     */
    override fun setUp() {
        if (GenderEnum.FEMALE == AppPreferenceHelper.getInstance(this).getGender()) {
            this.maleFemaleImageView.setImageResource(R.drawable.add_photo_female)
        } else {
            this.maleFemaleImageView.setImageResource(R.drawable.add_photo_male)
        }
        this.skipButton.setOnClickListener(this)
        setupMediaSelector()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before inflateLayout, because the lazy viewModel reads the injected factory.
        InjectorHolder.injector.injectRegPhotoUploadBCaseActivity(this)
        inflateLayout()
        setUp()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.skip_button -> {
                // The listener is set before each show so that the injected dialog reports back to
                // this instance.
                addPhotoBottomDialogFragment.setListener(this)
                addPhotoBottomDialogFragment.show(supportFragmentManager, "add_photo_dialog_fragment")
            }
        }
    }

    override fun dismissPhotoDialog() {
        addPhotoBottomDialogFragment.dismiss()
    }

    /**
     * Only bucket B opens personality tags. Its result, request 218, then resumes with
     * proceedToNextStep whatever the resultCode.
     */
    override fun proceedAfterPhotoUpload() {
        if (this.personalityTagsExp === ExperimentBucket.B) {
            startActivityForResult(
                Intent(this, AddPersonalityTagsActivity::class.java),
                218
            )
        } else {
            proceedToNextStep()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            215 -> {
                // The photo page closes with RESULT_CANCELED only when reg_logger is still stored,
                // family details returned OK and its extras hold kill_photo_page set to true; if
                // any of these is missing, the screen stays open.
                if (PreferenceUtil.getInstance(this).getPreference("reg_logger") != null &&
                    resultCode == Activity.RESULT_OK &&
                    (data?.extras) != null &&
                    data.extras!!.containsKey("kill_photo_page") &&
                    data.extras!!.getBoolean("kill_photo_page")
                ) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            218 -> {
                proceedToNextStep()
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after the base handling so that the permission helper given to the media
        // selector receives the user's answer.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on first creation, so coming back from the camera or a
        // child screen is tracked again.
        ZalvaraUtils.gaTracker(this, "Reg photo Upload")
    }

    companion object {
        private const val TAG = "RegPhotoUpload"
    }
}
