/*
 * Shows a bottom sheet with one profile's name, avatar and a message worded by the user's stored
 * gender, and reports the view through focUseCase when the sheet is created. show builds the sheet
 * through newInstance, which packs the profile id and tracking tag into the arguments and keeps
 * the close callback in memory. onCreate reads the arguments, tracks the view and starts a
 * lifecycle-free observer on the profile LiveData. onCreateView inflates the layout and replays
 * the current profile through that observer. The observer caches name and photo URL and only
 * touches views once rootView and gender are set; onDismiss removes it and runs the close
 * callback.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile.DisplayPicture as Photo
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso

import app.di.InjectorHolder

import repo.profile.ProfileDetailRepo

import foc.FocUseCase
import javax.inject.Inject

class FOCViewContactBottomSheet : BottomSheetDialogFragment() {
    @Inject
    lateinit var preferenceHelper: IPreferenceHelper
    @Inject
    lateinit var profileDetailRepo: ProfileDetailRepo
    @Inject
    lateinit var focUseCase: FocUseCase

    lateinit var rootView: ViewGroup
    lateinit var gender: GenderEnum
    /**
     * Held only in memory, not in the arguments, so only a sheet built through newInstance or
     * given setOnClosed has a callback to run on dismiss.
     */
    private var onClosed: (() -> Unit)? = null

    private var trackingTag = ""
    private var displayName = ""
    private var smallImage = ""
    /**
     * These keys are read from an instance both when writing the bundle in newInstance and when
     * reading it in onCreate, so both sides use the same strings.
     */
    var profileIdKey = "id"
    val trackingTagKey = "tag"
    private var profileId = ""
    // One LiveData per sheet, so onDismiss removes the observer from the one it was added to.
    private val profileLiveData by lazy { profileDetailRepo.getProfileLiveDataById(profileId) }

    companion object {
        fun newInstance(
            profileId: String,
            trackingTag: String,
            onClose: () -> Unit
        ): FOCViewContactBottomSheet {
            val sheet = FOCViewContactBottomSheet()
            val bundle = Bundle()
            bundle.putString(sheet.profileIdKey, profileId)
            bundle.putString(sheet.trackingTagKey, trackingTag)
            sheet.arguments = bundle
            sheet.setOnClosed(onClose)
            return sheet
        }

        fun show(
            supportFragmentManager: FragmentManager,
            profileId: String,
            trackingTag: String,
            onClose: () -> Unit
        ) {
            val sheet = newInstance(profileId, trackingTag, onClose)
            // Adds the sheet with no container view, tagged "foc_view_contact".
            supportFragmentManager
                .beginTransaction()
                .add(sheet, "foc_view_contact")
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet_FOCSmall)
        InjectorHolder.injector.injectFOCViewContactBottomSheet(this)
        // With no arguments, or a missing key, profileId and trackingTag stay as empty strings.
        arguments?.let {
            profileId = it.getString(profileIdKey) ?: ""
            trackingTag = it.getString(trackingTagKey) ?: ""
        }
        // Runs in onCreate, so one track call is made for each creation of the fragment.
        trackView()
        // observeForever is not tied to a lifecycle and starts before any view exists, so the
        // observer can fire early and must be removed by hand in onDismiss.
        observeProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.layout_filtered_out_view_contact_bottom_sheet,
            container,
            false
        ) as ViewGroup

        // Set before the replay below, because the observer returns early until both rootView and
        // gender are initialized.
        gender = preferenceHelper.getGender()

        val ctaMessage: TextView =
            rootView.findViewById(R.id.txtCtaMessage) as TextView
        ctaMessage.text = getViewContactMessage(gender)

        rootView.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }

        // Replays the cached value, since deliveries before the view existed only updated the
        // fields; a null value leaves displayName as an empty string.
        profileObserver.onChanged(profileLiveData.value)

        return rootView
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // The lazy property gives the same LiveData instance that observeProfile registered on, so
        // this removal matches that registration.
        profileLiveData.removeObserver(profileObserver)
        // The close callback runs before the dialog is torn down by super.
        onClosed?.invoke()
        super.onDismiss(dialogInterface)
    }

    fun setOnClosed(lamda: () -> Unit) {
        onClosed = lamda
    }

    private fun observeProfile() {
        profileLiveData.observeForever(profileObserver)
    }

    private val profileObserver = Observer<Profile?> { profile ->
        displayName = profile?.basic?.displayName ?: ""
        // Each photo flagged as the profile photo overwrites smallImage, so the last such photo
        // wins; if none is flagged, smallImage keeps its earlier value.
        profile?.photoDetails?.photos?.let {
            for (photo: Photo in it) {
                if (photo.isProfilePhoto) {
                    smallImage = photo.smallImage ?: ""
                }
            }
        }
        // Data is cached even while views are missing, and the replay in onCreateView applies it
        // later.
        if (!::rootView.isInitialized || !::gender.isInitialized) return@Observer
        val txtName: TextView =
            rootView.findViewById(R.id.txtName)
        txtName.text = displayName

        applyAvatar(rootView, gender)
    }

    private fun getViewContactMessage(gender: GenderEnum): String {
        // A MALE user gets the female-worded message; any other value, including unknown genders,
        // gets the male-worded one.
        val messageRes = if (gender == GenderEnum.MALE) {
            R.string.filtered_out_communication_view_contact_dialog_female
        } else {
            R.string.filtered_out_communication_view_contact_dialog_male
        }
        return requireContext().getString(messageRes)
    }

    /**
     * Loads the cached URL with a circle crop when one is known; otherwise sets a placeholder,
     * again the female one for a MALE user.
     */
    private fun applyAvatar(rootView: ViewGroup, gender: GenderEnum) {
        try {
            if (smallImage.isNotEmpty()) {
                Picasso.with(this.requireContext())
                    .load(smallImage)
                    .transform(CircleCropTransformation(125))
                    .into(rootView.findViewById<ImageView>(R.id.img_avatar))
            }

            if (smallImage.isEmpty()) {
                val avatarDrawable = if (gender == GenderEnum.MALE) {
                    R.drawable.ic_female_round_placeholder_150dp
                } else {
                    R.drawable.ic_male_round_placeholder_150dp
                }

                rootView.findViewById<ImageView>(R.id.img_avatar)
                    .setImageResource(avatarDrawable)
            }
        } catch (ex: IllegalStateException) {
            // requireContext() throws once the sheet is no longer attached
        }
    }

    private fun trackView() {
        focUseCase.track(trackingTag, profileId)
    }
}
