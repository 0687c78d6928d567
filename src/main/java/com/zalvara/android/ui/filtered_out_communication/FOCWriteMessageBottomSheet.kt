/*
 * Shows a bottom sheet for one profile with a gender-dependent message, created through the
 * companion's show or newInstance with a profile id and tracking tag. onCreate reads those
 * arguments, injects dependencies, sends one tracking call and starts a lifecycle-free
 * observeForever on the profile LiveData. onCreateView inflates the layout by hand, fills the
 * texts through synthetic view lookups and replays the current profile value through the same
 * observer. onDismiss removes that observer.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_filtered_out_write_message_bottom_sheet.view.*
import repo.profile.ProfileDetailRepo
import foc.FocUseCase

class FOCWriteMessageBottomSheet : BottomSheetDialogFragment() {

  @Inject
  lateinit var preferenceHelper: IPreferenceHelper
  @Inject
  lateinit var profileDetailRepo: ProfileDetailRepo
  @Inject
  lateinit var focUseCase: FocUseCase

  lateinit var rootView: ViewGroup
  lateinit var gender: GenderEnum
  /**
   * Shared by newInstance, which writes the arguments, and onCreate, which reads them; the
   * companion can reach these private fields because it sits inside the class.
   */
  private var profileIdKey = "id"
  private val trackingTagKey = "tag"
  private var trackingTag: String = ""
  private var profileId: String = ""
  // One LiveData per sheet, so onDismiss removes the observer from the one it was added to.
  private val profileLiveData by lazy { profileDetailRepo.getProfileLiveDataById(profileId) }
  private var displayName: String = ""
  private var imageUrl: String = ""

  companion object Factory {
    fun newInstance(profileId: String, trackingTag: String): FOCWriteMessageBottomSheet {
      val newFragment = FOCWriteMessageBottomSheet()
      val args = Bundle()
      args.putString(newFragment.profileIdKey, profileId)
      args.putString(newFragment.trackingTagKey, trackingTag)
      newFragment.arguments = args
      return newFragment
    }

    fun show(
      supportFragmentManager: FragmentManager,
      profileId: String,
      trackingTag: String
    ) {
      val newFragment = newInstance(profileId, trackingTag)
      supportFragmentManager.beginTransaction().add(newFragment, "foc_write_message").commit()
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet_FOCSmall)
    // Must run before trackScreenView and observeProfile, which use the injected use case and
    // repo.
    InjectorHolder.injector.injectFOCWriteMessageBottomSheet(this)
    val args = arguments
    args?.let {
      profileId = it.getString(profileIdKey).orEmpty()
      trackingTag = it.getString(trackingTagKey).orEmpty()
    }
    trackScreenView()
    observeProfile()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated with attachToRoot false and cast to ViewGroup because the synthetic accessors and
    // loadAvatar work on rootView.
    rootView = inflater.inflate(
      R.layout.layout_filtered_out_write_message_bottom_sheet,
      container, false
    ) as ViewGroup
    // rootView and gender are both set before the replay below, so the observer's guard lets it
    // write to the views.
    gender = preferenceHelper.getGender()
    rootView.txtCtaMessage.text = getGenderDialogText(gender)
    rootView.iv_cancel.setOnClickListener {
      dismiss()
    }
    // With no value yet this passes null, which sets displayName to "" and leaves the avatar on
    // its placeholder or earlier URL.
    profileObserver.onChanged(profileLiveData.value)
    return rootView
  }

  override fun onDismiss(dialog: DialogInterface) {
    profileLiveData.removeObserver(profileObserver)
    super.onDismiss(dialog)
  }

  private fun getGenderDialogText(gender: GenderEnum): String {
    // A MALE user gets the female dialog text; any other gender value gets the male one.
    return if (gender == GenderEnum.MALE) {
      requireContext().getString(R.string.filtered_out_communication_dialog_female)
    } else {
      requireContext().getString(R.string.filtered_out_communication_dialog_male)
    }
  }

  private val profileObserver = Observer<Profile> {
    displayName = it?.basic?.displayName ?: ""
    // The last photo flagged as profile photo wins; if none is flagged, imageUrl keeps its
    // previous value.
    it?.photoDetails?.photos?.forEach { photo ->
      if (photo.isProfilePhoto) {
        imageUrl = photo.smallImage ?: ""
      }
    }
    // Before onCreateView, updates only refresh the cached fields, and the replay there shows
    // them.
    if (!::rootView.isInitialized || !::gender.isInitialized) return@Observer
    rootView.txtName.text = displayName
    loadAvatar(rootView, gender)
  }

  private fun observeProfile() {
    profileLiveData.observeForever(profileObserver)
  }

  private fun loadAvatar(root: ViewGroup, gender: GenderEnum) {
    try {
      if (imageUrl.isNotEmpty()) {
        Picasso.with(requireContext()).load(imageUrl)
          .transform(CircleCropTransformation(125))
          .into(root.img_avatar)
      }
      // Mutually exclusive with the load above: an empty URL shows a placeholder, MALE picking the
      // female image and any other value the male one.
      if (imageUrl.isEmpty()) {
        val resId = if (gender == GenderEnum.MALE) R.drawable.ic_female_round_placeholder_150dp else R.drawable.ic_male_round_placeholder_150dp
        root.img_avatar.setImageResource(resId)
      }
    } catch (e: IllegalStateException) {
      // requireContext() throws once the fragment is no longer attached
    }
  }

  private fun trackScreenView() {
    // Runs once from onCreate with the id and tag taken from the arguments.
    focUseCase.track(trackingTag, profileId)
  }
}
