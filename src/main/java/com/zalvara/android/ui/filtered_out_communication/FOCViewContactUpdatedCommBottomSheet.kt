/*
 * Shows a bottom sheet for one profile, created through the companion's show or newInstance. Those
 * pack the profile id, tracking tag, createdBy text and WhatsApp flag into the arguments and keep
 * the click callback in a field. onCreate reads the arguments back, injects dependencies, sends
 * one tracking call and starts a lifecycle-free observeForever on the profile LiveData.
 * onViewCreated fills the texts, wires both buttons and replays the current LiveData value through
 * the same observer. onDismiss removes that observer.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.di.InjectorHolder
import databinding.LayoutFilteredOutViewContactUpdatedCommBottomSheetBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import com.squareup.picasso.Picasso
import javax.inject.Inject
import repo.profile.ProfileDetailRepo
import foc.FocUseCase

class FOCViewContactUpdatedCommBottomSheet :
    BaseBottomSheetDialogFragment<LayoutFilteredOutViewContactUpdatedCommBottomSheetBinding>() {

  @Inject
  lateinit var preferenceHelper: IPreferenceHelper
  @Inject
  lateinit var profileDetailRepo: ProfileDetailRepo
  @Inject
  lateinit var focUseCase: FocUseCase

  /**
   * Set only in onViewCreated; the observer checks isInitialized so profile updates arriving
   * earlier skip the view writes.
   */
  lateinit var gender: GenderEnum

  /**
   * Text shown in the sheet, passed in through the arguments
   */
  lateinit var createdBy: String

  /**
   * Whether the sheet was opened from WhatsApp
   */
  private var fromWhatsapp: Boolean = false

  /**
   * Set by newInstance through setOnClick; when null, the cta button only dismisses.
   */
  private var onClick: (() -> Unit)? = null
  private var trackingTag: String = ""
  private var displayName: String = ""
  private var imageUrl: String = ""
  /**
   * The argument keys are instance fields, so the companion reads them through the new fragment it
   * just built; newInstance writes them and onCreate reads the same keys.
   */
  var profileIdKey = "id"
    private set
  val trackingTagKey = "tag"
  val createdByKey = "createdBy"
  val fromWhatsappKey = "isFromWhatsapp"
  /**
   * Must hold the real id before profileLiveData is first read, because the lazy block captures
   * whatever profileId is at that moment; observeProfile is that first read and runs after the
   * arguments are unpacked.
   */
  private var profileId: String = ""
  // One LiveData per sheet, so onDismiss removes the observer from the one it was added to.
  private val profileLiveData by lazy { profileDetailRepo.getProfileLiveDataById(profileId) }

  override fun getLayoutId(): Int = R.layout.layout_filtered_out_view_contact_updated_comm_bottom_sheet

  companion object Factory {
    fun newInstance(
      fromWhatsapp: Boolean,
      createdBy: String,
      profileId: String,
      trackingTag: String,
      onClick: () -> Unit
    ): FOCViewContactUpdatedCommBottomSheet {
      val newFragment = FOCViewContactUpdatedCommBottomSheet()
      val args = Bundle()
      args.putString(newFragment.profileIdKey, profileId)
      args.putString(newFragment.trackingTagKey, trackingTag)
      args.putString(newFragment.createdByKey, createdBy)
      args.putBoolean(newFragment.fromWhatsappKey, fromWhatsapp)
      newFragment.arguments = args
      newFragment.setOnClick(onClick)
      return newFragment
    }

    fun show(
      fromWhatsapp: Boolean,
      createdBy: String,
      supportFragmentManager: FragmentManager,
      profileId: String,
      trackingTag: String,
      onClick: () -> Unit
    ) {
      val newFragment = newInstance(fromWhatsapp, createdBy, profileId, trackingTag, onClick)
      // The transaction is committed asynchronously, so the sheet's onCreate runs later, not
      // inside this call.
      supportFragmentManager.beginTransaction().add(newFragment, "foc_view_contact").commit()
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    // Injection comes before trackScreenView and observeProfile, which both use injected fields.
    InjectorHolder.injector.injectFOCViewContactUpdatedCommBottomSheet(this)
    val args = arguments
    args?.let {
      profileId = it.getString(profileIdKey).orEmpty()
      trackingTag = it.getString(trackingTagKey).orEmpty()
      createdBy = it.getString(createdByKey).orEmpty()
      fromWhatsapp = it.getBoolean(fromWhatsappKey)
    }
    // Tracking and observing run once per fragment instance here, not on every view creation.
    trackScreenView()
    observeProfile()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // observeForever is not tied to a lifecycle, so without this removal the observer would
    // outlive the sheet.
    profileLiveData.removeObserver(profileObserver)
    super.onDismiss(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Assigned before the replay below so the observer's gender guard passes and loadAvatar can
    // run.
    gender = preferenceHelper.getGender()

    binding.txtCtaMessage.text = preferenceHelper.getDraftedMessages().filtered_out_connect_sent
    binding.txtCtaMessage2.text = createdBy

    binding.cta.setOnClickListener {
      onClick?.invoke()
      dismiss()
    }

    // The reply icon stays visible only when the sheet was opened from WhatsApp.
    if (!fromWhatsapp)
      binding.iconForReply.visibility = View.GONE

    binding.cancel.setOnClickListener {
      dismiss()
    }
    // Passes null when the LiveData has no value yet; the observer then sets displayName to "" and
    // keeps any earlier imageUrl.
    profileObserver.onChanged(profileLiveData.value)
  }

  private val profileObserver = Observer<Profile> {
    displayName = it?.basic?.displayName ?: ""
    // Every profile photo overwrites imageUrl, so with two flagged photos the last one wins; with
    // none, the previous URL is kept.
    it?.photoDetails?.photos?.forEach { photo ->
      if (photo.isProfilePhoto) {
        imageUrl = photo.smallImage ?: ""
      }
    }
    // Updates that arrive before onViewCreated are cached in the fields above and shown by the
    // replay there.
    if (binding == null || !::gender.isInitialized) return@Observer
    binding.txtName.setText(displayName)
    loadAvatar(gender)
  }

  private fun observeProfile() {
    profileLiveData.observeForever(profileObserver)
  }

  private fun loadAvatar(gender: GenderEnum) {
    try {
      if (imageUrl.isNotEmpty()) {
        Picasso.with(requireContext()).load(imageUrl)
          .transform(CircleCropTransformation(125))
          .into(binding.avatar)
      }
      // MALE selects the female placeholder; any other gender value selects the male one.
      if (imageUrl.isEmpty()) {
        val resId = if (gender == GenderEnum.MALE) R.drawable.ic_female_round_placeholder_150dp else R.drawable.ic_male_round_placeholder_150dp
        binding.avatar.setImageResource(resId)
      }
    } catch (e: IllegalStateException) {
      // requireContext() throws once the fragment is no longer attached
    }
  }

  private fun trackScreenView() {
    focUseCase.track(trackingTag, profileId)
  }

  /**
   * onCreate overwrites this field from the arguments, so a value set before onCreate does not
   * last when arguments are present.
   */
  public fun setFromWhatsapp(value: Boolean) {
    fromWhatsapp = value
  }

  public fun setOnClick(lamda: () -> Unit) {
    onClick = lamda
  }
}
