/*
 * Shows a welcome bottom sheet with the member's profile picture and a greeting built from their
 * display name, both read from the injected preference helper. Dependencies are injected in
 * onCreate, so they are ready before onViewCreated fills the views and tracks the display event.
 * The close and get-started buttons each track their own event, then dismiss the sheet. Every
 * dismissal goes through onDismiss, which runs the callback set through setDismissCallback, if one
 * was given.
 */
package com.zalvara.android.ui.matches.revamp.onboarding

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import databinding.FragmentWelcomeLayerBottomSheetBinding
import com.assameseshaadi.android.R
import com.bumptech.glide.Glide
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.matches.revamp.onboarding.tracking.WelcomeLayerTrackEvents
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import tracking.MatchesOnBoardingTracking
import app.di.InjectorHolder
import javax.inject.Inject

class WelcomeLayerBottomSheetDialogFragment : BaseBottomSheetDialogFragment<FragmentWelcomeLayerBottomSheetBinding>() {

    @Inject lateinit var iPreferenceHelper: IPreferenceHelper
    @Inject lateinit var iMatchesOnBoardingTracking: MatchesOnBoardingTracking
    /**
     * Stays null unless setDismissCallback supplies a function; while null, dismissal runs no
     * extra action.
     */
    private var dismissCallback: (() -> Unit)? = null
    override fun getLayoutId() = R.layout.fragment_welcome_layer_bottom_sheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        // The lateinit fields are only assigned here, so this must run before onViewCreated reads
        // them or that access throws.
        InjectorHolder.injector.injectWelcomeLayerBottomSheetDialogFragment(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the callback sees the dialog already dismissed.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProfileImage()
        getBinding().userName.text = getString(R.string.welcome_with_name, iPreferenceHelper.memberInfo.displayName)
        getBinding().ivCross.setOnClickListener(::onCloseClicked)
        getBinding().tvGotITBtn.setOnClickListener(::onGetStartedClicked)
        iMatchesOnBoardingTracking.track(WelcomeLayerTrackEvents.welcome_layer_displayed.name)
    }

    private fun loadProfileImage() {

        // The same drawable shows while loading and when imagePath is null.
        Glide.with(requireContext())
            .load(iPreferenceHelper.memberInfo.imagePath)
            .placeholder(R.drawable.add_photo_female2)
            .fallback(R.drawable.add_photo_female2)
            .into(getBinding().profileImage)
    }

    private fun onCloseClicked(view: View) {
        iMatchesOnBoardingTracking.track(WelcomeLayerTrackEvents.welcome_layer_close_clicked.name)
        // The click is tracked before dismissing, so the event is sent before the dismiss callback
        // runs.
        this.dismiss()
    }

    private fun onGetStartedClicked(view: View) {
        iMatchesOnBoardingTracking.track(WelcomeLayerTrackEvents.welcome_layer_get_started_clicked.name)
        this.dismiss()
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }
}
