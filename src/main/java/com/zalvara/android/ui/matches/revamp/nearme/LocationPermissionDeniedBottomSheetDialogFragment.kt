/*
 * Bottom sheet with cancel and allow-location buttons; each tap is tracked against the member
 * login before acting. Allow opens this app's system settings page and sets a flag that the next
 * onResume consumes to notify the parent's NearMeActionCallback and then dismiss. Any dismissal
 * ends in onDismiss, which runs the optional callback the host supplied.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import databinding.FragmentLocationPermissionDeniedBottomSheetBinding
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import javax.inject.Inject

class LocationPermissionDeniedBottomSheetDialogFragment : BaseBottomSheetDialogFragment<FragmentLocationPermissionDeniedBottomSheetBinding>() {

    /**
     * Set once the settings page is launched; onResume reads it to tell a return from settings
     * apart from an ordinary resume.
     */
    private var returningFromSettings: Boolean = false

    /**
     * Assigned in onViewCreated only when the parent is DRRedesignFragment or
     * NearMeMatchesFragment; under any other parent it stays null and the return from settings
     * notifies no one.
     */
    private var onUserBackFromSettingsListener: NearMeActionCallback? = null

    @Inject
    lateinit var iPreferenceHelper: IPreferenceHelper

    @Inject
    lateinit var locationTracking: LocationBasedNearMeTracking

    private fun inject() {
        InjectorHolder.injector.injectLocationPermissionDeniedBottomSheet(this)
    }

    private fun onCancelClicked(view: View) {
        // Tracking runs before dismiss so the event is recorded while the injected fields are
        // still in use.
        locationTracking.track(iPreferenceHelper.memberLogin, LocationBasedNearMeTracking.State.PERMANENT_DENY_ALLOW_LOCATION_CANCEL)
        dismiss()
    }

    // Opens the app's system settings page so the user can grant the location permission
    private fun onAllowLocationClicked(view: View) {
        context?.let {
            locationTracking.track(iPreferenceHelper.memberLogin, LocationBasedNearMeTracking.State.PERMANENT_DENY_ALLOW_LOCATION_CLICK)
            // The package URI points the details screen at this app, and NO_HISTORY keeps settings
            // off the back stack once the user leaves it.
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    .setData(Uri.parse("package:${context?.packageName}"))

            )
        }
        returningFromSettings = true
    }

    /**
     * Runs from onDismiss, so it fires for cancel, for the return from settings and for any other
     * dismissal alike.
     */
    private var dismissCallback: (() -> kotlin.Unit)? = null

    fun setDismissCallback(dismissCallback: (() -> kotlin.Unit)?) {
        this.dismissCallback = dismissCallback
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_location_permission_denied_bottom_sheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        // Injection happens here, before the view exists, because the click handlers read the
        // lateinit tracking and preference fields.
        inject()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        if (returningFromSettings) {
            // The flag is cleared before notifying so a later resume cannot repeat the callback.
            returningFromSettings = false
            onUserBackFromSettingsListener?.onActionConfirmed()
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (val parent = parentFragment) {
            is DRRedesignFragment -> {
                onUserBackFromSettingsListener = parent
            }
            is NearMeMatchesFragment -> {
                onUserBackFromSettingsListener = parent
            }
        }

        // Method references bind the handlers; each receives the clicked view, which they ignore.
        with(binding) {
            cancelButton.setOnClickListener(::onCancelClicked)
            allowLocationButton.setOnClickListener(::onAllowLocationClicked)
        }
    }
}
