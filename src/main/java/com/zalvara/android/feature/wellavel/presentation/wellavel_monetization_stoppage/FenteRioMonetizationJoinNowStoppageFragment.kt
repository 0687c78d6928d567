/*
 * Shows a paywall stoppage for a live event and turns the member's taps into actions on the
 * stoppage view model. The view model answers through onEvent, which shows or hides a progress
 * dialog, asks for call permissions and launches the event, hands an upgrade to the host activity,
 * or closes the screen. Whether the main button joins or upgrades is fixed once, when the view is
 * created, from the parcelled join-now data in the arguments. Injection in onCreate has to come
 * before the view model or the preferences are read.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_monetization_stoppage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import adapter.bind
import app.di.InjectorHolder
import brarerel.EventLauncher
import com.assameseshaadi.android.R
import com.shaaditech.helpers.fragment.BaseFragment
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageActions
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageType
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import databinding.JoinNowStoppageBinding
import javax.inject.Inject
import mvi.MviView
import mvibinder.MviBinder
import permissions.PermissionHelper
import stoppage.FenteRioStoppageActivityViewModel
import stoppage.StoppageAction
import stoppage.StoppageListener
import stoppage.StoppageModel
import stoppage.StoppageViewState

/**
 * The join-now stoppage of a live event with a paywall. A member whose plan covers the event (or
 * whose free trial does) joins; anyone else is sent to the upgrade flow of the hosting screen.
 */
class FenteRioMonetizationJoinNowStoppageFragment : BaseFragment<JoinNowStoppageBinding>(),
    MviView<StoppageModel, StoppageViewState> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    /**
     * Created lazily on first use in onViewCreated, by which time the factory has been injected in
     * onCreate.
     */
    private val viewModel: FenteRioStoppageActivityViewModel by viewModels { viewModelFactory }

    /**
     * Required argument; a missing value throws on first access, which happens in onViewCreated
     * through canJoin and the choice of benefits.
     */
    private val joinNowData by lazy { requireArguments().getParcelable<JoinNowStoppageData>(ARG_JOIN_NOW_DATA)!! }

    private val permissionHelper by lazy { PermissionHelper(this) }

    private var progressDialog: CustomDimProgressDialog? = null

    /** The event is open to the member: paid for by a plan, covered by a trial, or free. */
    private val canJoin: Boolean
        get() = !joinNowData.isMonetized || joinNowData.showDeductionQuota || joinNowData.isFreeTrial

    override fun getLayoutId(): Int = R.layout.wellavel_join_now_stoppage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackEvent("wellavel_join_now_shown")
        viewModel.add(StoppageAction.TrackShown(FenteRioStoppageActions.STOPPAGE_SHOWN, FenteRioStoppageType.JoinNow))
        viewModel.fetchLiveEvent(goNow = true)
        binding.apply {
            ivCross.setOnClickListener {
                viewModel.trackEvent("wellavel_join_now_stoppage_close_button_clicked")
                viewModel.add(StoppageAction.UserAction(FenteRioStoppageType.JoinNow, FenteRioStoppageActions.CLOSED))
            }
            tvNotInterested.setOnClickListener {
                viewModel.trackEvent("wellavel_join_now_stoppage_not_interested_clicked")
                viewModel.add(StoppageAction.UserAction(FenteRioStoppageType.JoinNow, FenteRioStoppageActions.NOT_INTERESTED))
            }
            // Example: monetized, with no deduction quota and no trial, gives canJoin false, so
            // the button is relabelled and raises UPGRADE instead of JoinNowClicked.
            if (canJoin) {
                btJoinNow.setOnClickListener {
                    viewModel.trackEvent("wellavel_join_now_stoppage_join_now_btn_clicked")
                    viewModel.add(StoppageAction.JoinNowClicked(joinNowData.isMonetized))
                }
            } else {
                btJoinNow.text = getString(R.string.wellavel_stoppage_free_user_btn_text)
                btJoinNow.setOnClickListener {
                    viewModel.trackEvent("stoppage_sl_upgrade_cta_click")
                    viewModel.add(StoppageAction.UserAction(FenteRioStoppageType.JoinNow, FenteRioStoppageActions.UPGRADE))
                }
            }
            val female = appPreferenceHelper.getGender() == GenderEnum.FEMALE
            ivInfo.setImageResource(if (female) R.drawable.female_payment_wellavel_info else R.drawable.male_payment_wellavel_info)
            // Paid events without a trial and free events both get the default list; only a free
            // trial picks a gender-specific list, e.g. isFreeTrial true with a female member gives
            // femaleFreeTrialBenefits.
            val benefits = when {
                joinNowData.isMonetized && !joinNowData.isFreeTrial -> defaultBenefits()
                joinNowData.isFreeTrial -> if (female) femaleFreeTrialBenefits() else maleFreeTrialBenefits()
                else -> defaultBenefits()
            }
            // Each benefit string fills one item row, and every row uses the same gradient icon.
            rvBenefits.bind(benefits, R.layout.wellavel_stoppage_item) { item: String ->
                findViewById<ImageView>(R.id.imageView_benefit_icon).setImageResource(R.drawable.ic_sl_benefit_gradient)
                findViewById<TextView>(R.id.textView_benefit_description).text = item
            }
        }
        // Bound after the listeners are set, and tied to the view's lifecycle rather than the
        // fragment's.
        MviBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarding lets the helper decide on the grants and call the listener that onEvent sets.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Dismissed before the fragment goes, so the dialog's window does not outlive it.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
        permissionHelper.release()
    }

    /**
     * Nothing is drawn from the model; the screen reacts only to the one-off events in onEvent.
     */
    override fun render(state: StoppageModel) {}

    override fun onEvent(event: StoppageViewState) {
        when (event) {
            is StoppageViewState.JoinNowDetails -> {
                progressDialog?.dismiss()
                // The event's URL fills the title slot and the stoppage's end time fills dateTime;
                // isLive is always true on this join-now path.
                val eventData = FenteRioEventData(
                    event.eventId.toString(), event.eventUrl, true, event.onboardingData, joinNowData.endTime
                )
                // Set before the request, so the result of this request reaches this listener; it
                // only acts on REQUEST_JOIN.
                permissionHelper.setPermissionListener(object : PermissionHelper.PermissionListener {
                    override fun onPermissionGranted(requestCode: Int) {
                        if (requestCode == REQUEST_JOIN) {
                            EventLauncher().launchEvent(requireContext(), eventData)
                            // The stoppage activity closes once the event screen is launched, so
                            // back does not return to it.
                            requireActivity().finish()
                        }
                    }

                    // Repeated refusals do nothing: the stoppage stays open, with the progress
                    // dialog already dismissed.
                    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {}
                })
                // Camera, microphone and phone state are asked for together under one request
                // code.
                permissionHelper.requestPermissions(
                    arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"),
                    REQUEST_JOIN
                )
            }

            is StoppageViewState.ActionSuccess -> {
                // Only an upgrade is handed to the host's payment flow, and only if the activity
                // implements StoppageListener; every successful action, close and not-interested
                // included, then finishes the activity.
                if (event.action == FenteRioStoppageActions.UPGRADE) {
                    (activity as? StoppageListener)?.onPaymentClicked(joinNowData.paymentSource, "wellavel_join_now_stoppage")
                }
                activity?.finish()
            }

            is StoppageViewState.ActionFailed -> showAlertPopup(
                getString(R.string.dialog_error),
                getString(R.string.something_went_wrong_error)
            )

            is StoppageViewState.Loading -> {
                // Any earlier dialog is dismissed first, so at most one is on screen; the new one
                // can be cancelled with back.
                progressDialog?.dismiss()
                progressDialog = CustomDimProgressDialog(context).apply {
                    setCancelable(true)
                    show()
                }
            }

            is StoppageViewState.Idle -> progressDialog?.dismiss()

            else -> {}
        }
    }

    companion object {
        private const val ARG_JOIN_NOW_DATA = "WELLAVEL_JOIN_NOW_DATA"
        /**
         * Identifies this fragment's permission request, so onPermissionGranted can ignore other
         * codes.
         */
        private const val REQUEST_JOIN = 12321

        /**
         * The benefit texts are fixed English strings, not resources; all three lists share their
         * first two entries.
         */
        fun defaultBenefits(): List<String> = listOf(
            "Live Event with your Matches",
            "5 Minute Video Meetings",
            "Meet only members who are online with you"
        )

        fun femaleFreeTrialBenefits(): List<String> = listOf(
            "Live Event with your Matches",
            "5 Minute Video Meetings",
            "Decide whom you meet next",
            "Free Entry \u2014 for limited period!"
        )

        fun maleFreeTrialBenefits(): List<String> = listOf(
            "Live Event with your Matches",
            "5 Minute Video Meetings",
            "Meet members who accepted your interest",
            "Free Entry \u2014 for limited period!"
        )
    }
}
