/*
 * Shows a connect bottom sheet with one profile's name and avatar, a "created by" label, a drafted
 * message and a reply icon shown only when the sheet comes from WhatsApp. show builds the sheet
 * through newInstance, which puts the id, tracking tag, createdBy and WhatsApp flag into the
 * arguments and keeps the click and open callbacks in memory. onCreate reads those arguments,
 * tracks the view and starts a lifecycle-free observer on the profile LiveData. onViewCreated
 * fills the binding, wires the buttons, replays the current profile and then calls onOpen. The
 * observer caches name and photo URL and updates views only once the binding and gender exist;
 * onDismiss removes it.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import databinding.FocConnectCommBottomSheetBinding

import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile.DisplayPicture as Photo
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import com.squareup.picasso.Picasso

import app.di.InjectorHolder

import repo.profile.ProfileDetailRepo

import foc.FocUseCase
import javax.inject.Inject

class FOCViewContactConnectUpdatedCommBottomSheet : BaseBottomSheetDialogFragment<FocConnectCommBottomSheetBinding>() {

    /**
     * Layout id handed to the base class, whose binding the view code below reads.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_filtered_out_view_contact_connect_updated_comm_bottom_sheet
    }

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper
    @Inject
    lateinit var profileDetailRepo: ProfileDetailRepo
    @Inject
    lateinit var focUseCase: FocUseCase

    lateinit var gender: GenderEnum
    /**
     * Assigned from the arguments in onCreate and read in onViewCreated.
     */
    lateinit var createdBy: String
    /**
     * Both callbacks default to no-op lambdas, so a sheet built without the setters runs nothing
     * on connect or open.
     */
    private var onClicked: () -> Unit = {}
    private var onOpen: () -> Unit = {}
    private var trackingTag = ""
    /**
     * getBoolean yields false when the key is missing, which hides the reply icon.
     */
    var fromWhatsapp = false
    private var displayName = ""
    private var smallImage = ""
    var profileIdKey = "id"
    val trackingTagKey = "tag"
    val createdByKey = "createdBy"
    val fromWhatsappKey = "isFromWhatsapp"
    private var profileId = ""
    // One LiveData per sheet, so onDismiss removes the observer from the one it was added to.
    private val profileLiveData by lazy { profileDetailRepo.getProfileLiveDataById(profileId) }

    fun setOnClick(lamda: () -> Unit) {
        onClicked = lamda
    }

    fun setOnOpen(lamda: () -> Unit) {
        onOpen = lamda
    }


    companion object {
        fun newInstance(
            fromWhatsapp: Boolean,
            createdBy: String,
            profileId: String,
            trackingTag: String,
            onClicked: () -> Unit,
            onOpen: () -> Unit,
        ): FOCViewContactConnectUpdatedCommBottomSheet {
            val sheet = FOCViewContactConnectUpdatedCommBottomSheet()
            val bundle = Bundle()
            // Keys are read from the new instance, so newInstance and onCreate agree on the bundle
            // strings.
            bundle.putString(sheet.profileIdKey, profileId)
            bundle.putString(sheet.trackingTagKey, trackingTag)
            bundle.putString(sheet.createdByKey, createdBy)
            bundle.putBoolean(sheet.fromWhatsappKey, fromWhatsapp)
            sheet.arguments = bundle
            sheet.setOnClick(onClicked)
            sheet.setOnOpen(onOpen)
            return sheet
        }

        fun show(
            fromWhatsapp: Boolean,
            createdBy: String,
            supportFragmentManager: FragmentManager,
            profileId: String,
            trackingTag: String,
            onClicked : () -> Unit,
            onOpen: () -> Unit,
        ) {
            val sheet = newInstance(fromWhatsapp, createdBy, profileId, trackingTag, onClicked, onOpen)
            supportFragmentManager
                .beginTransaction()
                .add(sheet, "foc_view_contact")
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme
        )
        // Injection must happen before trackView and observeProfile, which use focUseCase and
        // profileDetailRepo.
        InjectorHolder.injector.injectFOCViewContactConnectUpdatedCommBottomSheet(this)
        arguments?.let {
            profileId = it.getString(profileIdKey) ?: ""
            trackingTag = it.getString(trackingTagKey) ?: ""
            createdBy = it.getString(createdByKey) ?: ""
            fromWhatsapp = it.getBoolean(fromWhatsappKey)
        }
        // One track call per fragment creation, before any view is built.
        trackView()
        // observeForever ignores the lifecycle, so the observer can fire before the binding
        // exists.
        observeProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the replay below, because the observer returns early until gender is
        // initialized.
        gender = preferenceHelper.getGender()
        // The message text comes from the drafted messages held by the preference helper, not from
        // a string resource.
        binding.txtCtaMessage.text = preferenceHelper.getDraftedMessages().filtered_out_connect_sent

        binding.txtCreatedBy.text = createdBy

        // The click callback runs first, then the sheet dismisses itself.
        binding.connect.setOnClickListener {
            onClicked()
            dismiss()
        }

        // Only hides the icon; when fromWhatsapp is true it keeps whatever visibility the layout
        // gives it.
        if (!fromWhatsapp){
            binding.iconForReply.visibility = View.GONE
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
        // Applies the value cached while no view existed; then onOpen runs once the views are
        // filled.
        profileObserver.onChanged(profileLiveData.value)
        onOpen()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // Unlike the close callback in the other sheet, nothing is called here beyond removing the
        // observer from the same lazy LiveData it was added to.
        profileLiveData.removeObserver(profileObserver)
        super.onDismiss(dialogInterface)
    }

    private fun observeProfile() {
        profileLiveData.observeForever(profileObserver)
    }

    private val profileObserver = Observer<Profile?> { profile ->
        displayName = profile?.basic?.displayName ?: ""
        // The last photo flagged as the profile photo wins; with none flagged, smallImage keeps
        // its earlier value.
        profile?.photoDetails?.photos?.let {
            for (photo: Photo in it) {
                if (photo.isProfilePhoto) {
                    smallImage = photo.smallImage ?: ""
                }
            }
        }
        // Skips view updates until both the binding and gender exist.
        if (binding == null || !::gender.isInitialized) return@Observer

        binding.txtName.text = displayName
        refreshAvatar(gender)
    }

    /**
     * Loads the URL with a circle crop if known; otherwise a MALE user gets the female placeholder
     * and everyone else the male one.
     */
    private fun refreshAvatar(gender: GenderEnum) {
        try {
            if (smallImage.isNotEmpty()) {
                Picasso.with(this.requireContext())
                    .load(smallImage)
                    .transform(CircleCropTransformation(125))
                    .into(binding.imgAvatar)
            }

            if (smallImage.isEmpty()) {
                val avatarDrawable = if (gender == GenderEnum.MALE) {
                    R.drawable.ic_female_round_placeholder_150dp
                } else {
                    R.drawable.ic_male_round_placeholder_150dp
                }

                binding.imgAvatar.setImageResource(avatarDrawable)
            }
        } catch (ex: IllegalStateException) {
            // requireContext() throws once the sheet is no longer attached
        }
    }


    private fun trackView() {
        focUseCase.track(trackingTag, profileId)
    }
}
