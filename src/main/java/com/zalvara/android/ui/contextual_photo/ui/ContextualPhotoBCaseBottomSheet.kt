/*
 * Shows a bottom sheet that asks the user to add a profile photo, with the user's own name on the
 * left and another profile's name, avatar and a gender-specific caption on the right. onCreate
 * injects dependencies and obtains the view model. onCreateView inflates the layout, then fills it
 * either from the fragment arguments (compat mode) or from the profile that the view model loads.
 * onViewCreated hands the activity-result launchers and tracking config to the media selector.
 * Picking media dismisses the sheet, and every dismissal is reported to the view model.
 */
package com.zalvara.android.ui.contextual_photo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import contracts.TakePictureContract
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.file_access.presentation.controller.MediaSource
import com.zalvara.android.tracking.ContextualPhotoUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import databinding.LayoutContextualPhotoBinding
import app.di.InjectorHolder
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationPermission
import imageloading.applyAvatarPlaceholder
import javax.inject.Inject
import mediaselector.MediaSelectionListener
import mediaselector.MediaSelectorConfig
import mediaselector.ShaadiMediaSelector
import permissions.PermissionHelper
import pickers.ContentPickerContract
import pickers.MultiContentPickerContract
import viewmodel.ContextualPhotoDialogViewModel

class ContextualPhotoBCaseBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var allowProfilePhotoGamification: ProfilePhotoGamificationPermission


    lateinit var viewModel: ContextualPhotoDialogViewModel
    lateinit var eventRef: String
    /**
     * Passed to the media selector as flowId, next to eventRef as flowName.
     */
    private val trigger = "connect_now_contextual_photo_trigger"

    /**
     * These views are assigned in inflateLayout, so touching them before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imgAvatarRight: ImageView
    lateinit var imgAvatarLeft: ImageView
    lateinit var txtButtonHeader: TextView
    lateinit var txtButtonCaption: TextView
    lateinit var txtNameLeft: TextView
    lateinit var txtNameRight: TextView
    lateinit var btnDismiss: ImageButton
    lateinit var btnAddPhoto: Button
    lateinit var btnCamera: Button
    private var btnSkip: Button? = null

    @Inject
    lateinit var zalvaraMediaSelector: ShaadiMediaSelector
    /**
     * Lazy, so the helper is only built when setupListeners first reads it.
     */
    private val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    /**
     * Activity-result launchers must be registered before the fragment is created, which is why
     * they are field initializers. Each one only forwards its result to the media selector.
     */
    private val cameraLauncher = registerForActivityResult(TakePictureContract()) { success ->
        zalvaraMediaSelector.onCameraImageReceived(success)
    }
    private val galleryLauncher = registerForActivityResult(ContentPickerContract()) { uri ->
        zalvaraMediaSelector.onGalleryImagesReceived(uri)
    }
    private val galleryPermissionLauncher =
        registerForActivityResult(MultiContentPickerContract()) { granted ->
            zalvaraMediaSelector.onFacebookImagesReceived(granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.ContextualPhotoUploadBottomSheetTheme
        )
        // Must run before the next line, because viewModelFactory is lateinit and only set by
        // injection.
        InjectorHolder.injector.injectContextualPhotoBCaseBottomSheet(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContextualPhotoDialogViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come first, since bindNameLeft and both bind paths write to views that
        // inflateLayout assigns.
        val view = inflateLayout(inflater, container)
        bindNameLeft()

        // Missing arguments or a missing key both give false, which selects the profile-loading
        // path.
        val compatMode = arguments?.getBoolean("compat_mode") ?: false
        // Read here rather than in onViewCreated because setupListeners, which runs later, passes
        // it as flowName. It defaults to an empty string.
        eventRef = arguments?.getString("evtref") ?: ""
        if (compatMode) {
            bindUIData()
        } else {
            // Without a profile_id, only the left name is bound and the rest of the layout keeps
            // its inflated content.
            arguments?.getString("profile_id")?.let { profileId ->
                viewModel.getProfile(profileId).observe(viewLifecycleOwner, Observer {
                    // Loading and error emissions are ignored, so the right side stays as laid out
                    // until a SUCCESS arrives.
                    if (it.status == Status.SUCCESS) {
                        bindProfileData(it)
                    }
                })
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the close button and the dismissals after media is
        // picked.
        viewModel.onDialogDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun bindNameLeft() {
        txtNameLeft.text = viewModel.getUserName()
    }

    /**
     * setNameRight returns Unit, which is non-null, so the chain always continues to
     * imgAvatarRight. With no "url" key the right avatar is left untouched. An empty url gets the
     * inverted placeholder, and any other url is loaded.
     */
    private fun bindUIData() {
        arguments?.let { b ->
            setNameRight(b.getString("display_name") ?: "")?.let { imgAvatarRight }
                ?.let { imgView ->
                    b.getString("url")?.let { url ->
                        if (url.isEmpty()) {
                            // If gender is missing or does not map to an enum, no placeholder is
                            // set.
                            b.getString("gender")?.let { str ->
                                GenderEnum.getEnum(
                                    str
                                )
                            }?.let {
                                applyInvertedPlaceholderFromGender(
                                    it,
                                    imgView
                                )
                            }
                        } else {
                            loadAvatar(url, imgView)
                        }
                    }
                }
            // The left avatar gets the opposite placeholder: gender "MALE" on the other profile
            // shows the female placeholder here.
            b.getString("gender")?.let { str -> GenderEnum.getEnum(str) }
                ?.let { applyPlaceholderFromGender(it, imgAvatarLeft) }
            setHeaderText(b.getString("display_name") ?: "")
            b.getString("gender")?.let { s -> GenderEnum.getEnum(s) }?.let { setMissingPhotoCaption(it) }
        }
    }

    private fun bindProfileData(resourceData: Resource<ContextualPhotoDialogViewModel.ProfileData>) {
        // Plain let instead of ?.let means a null data still enters the block, where a null url
        // counts as empty and falls back to a placeholder.
        resourceData.data?.photoUrl.let { url ->
            if (url.isNullOrEmpty()) {
                resourceData.let {
                    applyInvertedPlaceholderFromResource(resourceData, imgAvatarRight)
                }
            } else {
                loadAvatar(url, imgAvatarRight)
            }
        }
        setHeaderText(resourceData.data?.displayName ?: "")
        setNameRight(resourceData.data?.displayName ?: "")
        resourceData.data?.gender?.let { setMissingPhotoCaption(it) }
        // The left avatar only ever gets a placeholder here, never a loaded photo.
        applyPlaceholderFromResource(resourceData, imgAvatarLeft)
    }


    private fun loadAvatar(url: String, img: ImageView) {
        // Without a context (for example once detached) nothing is loaded.
        context?.let {
            val request = Picasso.with(it).load(url)
            // The permission result only sets the flag passed to applyAvatarPlaceholder. Both
            // branches crop to a circle with CircleCropTransformation(100) and load into the same
            // view.
            when(allowProfilePhotoGamification.check(gamification.ContactStatusInput(null))) {
                ProfilePhotoGamificationAllowed -> request.applyAvatarPlaceholder(it, true)
                    .transform(CircleCropTransformation(100)).into(img)
                else -> request.applyAvatarPlaceholder(it, false).transform(CircleCropTransformation(100)).into(img)
            }
        }
    }

    private fun setNameRight(name: String) {
        txtNameRight.text = name
    }

    /**
     * Maps MALE to the female placeholder and every other value, including null data, to the male
     * one.
     */
    private fun applyPlaceholderFromResource(it: Resource<ContextualPhotoDialogViewModel.ProfileData>?, img: ImageView) {
        val imgRes = when(it?.data?.gender) {
            GenderEnum.MALE -> R.drawable.wrapped_ic_female_round_placeholder
            else -> R.drawable.wrapped_ic_male_round_placeholder
        }
        img.setImageResource(imgRes)
    }

    /**
     * Same mapping as applyPlaceholderFromResource, but takes the enum directly for the
     * compat-mode path.
     */
    private fun applyPlaceholderFromGender(it: GenderEnum, img: ImageView) {
        val imgRes = when(it) {
            GenderEnum.MALE -> R.drawable.wrapped_ic_female_round_placeholder
            else -> R.drawable.wrapped_ic_male_round_placeholder
        }
        img.setImageResource(imgRes)
    }

    /**
     * The inverse mapping: MALE gives the male placeholder, and anything else, null included,
     * gives the female one. It is used for the other profile's own missing photo.
     */
    private fun applyInvertedPlaceholderFromResource(it: Resource<ContextualPhotoDialogViewModel.ProfileData>?, img: ImageView) {
        val imgRes = when(it?.data?.gender) {
            GenderEnum.MALE -> R.drawable.wrapped_ic_male_round_placeholder
            else -> R.drawable.wrapped_ic_female_round_placeholder
        }
        img.setImageResource(imgRes)
    }

    /**
     * Same inverse mapping as applyInvertedPlaceholderFromResource, but for an enum that has
     * already been resolved.
     */
    private fun applyInvertedPlaceholderFromGender(it: GenderEnum, img: ImageView) {
        val imgRes = when(it) {
            GenderEnum.MALE -> R.drawable.wrapped_ic_male_round_placeholder
            else -> R.drawable.wrapped_ic_female_round_placeholder
        }
        img.setImageResource(imgRes)
    }

    private fun setupListeners() {
        // Depends on eventRef, so it must run after onCreateView, which is guaranteed by calling
        // it from onViewCreated.
        zalvaraMediaSelector.initialize(
            permissionHelper,
            cameraLauncher,
            galleryLauncher,
            galleryPermissionLauncher,
            MediaSelectorConfig(
                event = TrackableEvent.contextual_photo_upload,
                cameraAction = ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_camera.name,
                galleryAction = ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_gallery.name,
                facebookAction = ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_facebook_gallery.name,
                flowName = eventRef,
                flowId = trigger
            )
        )
        // Both a selection and a finished processing step close the sheet, so whichever comes
        // first dismisses it.
        zalvaraMediaSelector.setMediaSelectionListener(object : MediaSelectionListener {
            override fun onMediaProcessed(source: MediaSource) {
                dismiss()
            }

            override fun onMediaSelected(source: MediaSource) {
                dismiss()
            }
        })
        btnDismiss.setOnClickListener { dismiss() }
        btnAddPhoto.setOnClickListener { zalvaraMediaSelector.openGallery() }
        btnCamera.setOnClickListener { zalvaraMediaSelector.openCamera() }
        btnSkip?.setOnClickListener { zalvaraMediaSelector.onSkipClicked() }
        // Sent each time the view is created, so recreating the view records another viewed event.
        zalvaraMediaSelector.trackEvent(ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_viewed.name)
    }


    private fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated with a null parent and without attaching, so container is not used. The bottom
        // sheet dialog hosts the returned root.
        val dataBinding = DataBindingUtil.inflate<LayoutContextualPhotoBinding>(
            inflater,
            R.layout.layout_contextual_photo,
            null,
            false
        ) as LayoutContextualPhotoBinding
        imgAvatarRight = dataBinding.imgAvatarRight
        imgAvatarLeft = dataBinding.imgAvatarLeft
        txtButtonHeader = dataBinding.txtButtonHeader
        txtButtonCaption = dataBinding.txtButtonCaption
        txtNameLeft = dataBinding.txtNameLeft
        txtNameRight = dataBinding.txtNameRight
        btnDismiss = dataBinding.btnDismiss
        btnAddPhoto = dataBinding.btnAddPhoto
        btnCamera = dataBinding.btnCamera
        return dataBinding.root
    }

    /**
     * A MALE profile gets the "he" caption, and any other gender gets the "she" caption.
     */
    private fun setMissingPhotoCaption(gender: GenderEnum) {
        when (gender) {
            GenderEnum.MALE -> getString(R.string.he_may_not_respond_to_you_since_your_n_profile_is_missing_photos)
            else -> getString(R.string.she_may_not_respond_to_you_since_your_n_profile_is_missing_photos)
        }.let {
            txtButtonCaption.text = it
        }
    }

    /**
     * The name fills the string's format argument, and an empty name still produces the header,
     * just without a name.
     */
    private fun setHeaderText(nameRight: String) {
        txtButtonHeader.text =
            getString(R.string.name_can_t_see_what_n_you_look_like, nameRight)
    }

    companion object
}
