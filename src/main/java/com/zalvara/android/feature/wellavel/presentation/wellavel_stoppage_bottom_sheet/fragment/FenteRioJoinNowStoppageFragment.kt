/*
 * Shows a full-screen prompt to join a live event, with a fixed list of benefits, an info image
 * chosen by the stored gender, and buttons to close, decline or join. Each tap is logged and then
 * sent as an action to the fragment's view model. The view model's replies come back as
 * StoppageViewState events through MviBinder into onEvent. A JoinNowDetails reply starts a
 * permission request, and only a grant launches the event and finishes the activity. Dependencies
 * must be injected in onCreate before anything reads the view model, because its factory is a
 * lateinit field.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.assameseshaadi.android.R
import com.justadeveloper96.notificationcreator.NotificationCreatorPool
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.framework.FenteRioLocalNotificationTrigger
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageActions
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageType
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import dimens.DimensionUtils
import com.zalvara.android.ui.custom.scrolview.SimpleItemDividerDecorator
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.shaaditech.helpers.fragment.BaseFragment
import databinding.JoinNowStoppageBinding
import app.di.InjectorHolder
import insets.doOnApplyWindowInsets
import brarerel.EventLauncher
import mvi.MviView
import mvibinder.MviBinder
import permissions.PermissionHelper
import adapter.bind
import stoppage.StoppageAction
import stoppage.StoppageViewState
import stoppage.StoppageModel
import stoppage.FenteRioStoppageActivityViewModel
import app.injection.TextViewStyler

class FenteRioJoinNowStoppageFragment : BaseFragment<JoinNowStoppageBinding>(),
    MviView<StoppageModel, StoppageViewState> {

    /**
     * Set by injectDependencies in onCreate; the viewModels delegate reads it on first access, so
     * touching viewModel earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Holds at most one dialog: a Loading event replaces it, and JoinNowDetails, Idle and
     * onDestroy dismiss it.
     */
    private var progressDialog: CustomDimProgressDialog? = null
    lateinit var appPreferenceHelper: AppPreferenceHelper
    lateinit var notificationCreatorPool: NotificationCreatorPool

    private val eventLauncher = EventLauncher()

    private val viewModel: FenteRioStoppageActivityViewModel by viewModels { viewModelFactory }

    private val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    /**
     * Read once from the arguments; if the arguments or the key are absent the value is 0L, which
     * is passed on unchanged in FenteRioEventData.
     */
    private val eventEndMillis: Long by lazy { arguments?.getLong("EVENT_END_TIME") ?: 0L }

    /**
     * Built with the hosting activity on first use, so that first use needs the fragment to be
     * attached.
     */
    private val notificationTrigger: FenteRioLocalNotificationTrigger by lazy {
        FenteRioLocalNotificationTrigger(requireActivity(), viewModel, notificationCreatorPool)
    }

    private fun onCloseClicked(view: View) {
        viewModel.trackEvent("wellavel_join_now_stoppage_close_button_clicked")
        // Both the close and decline taps are sent as a UserAction tagged JoinNow; the resulting
        // ActionSuccess event finishes the activity.
        viewModel.add(StoppageAction.UserAction(FenteRioStoppageType.JoinNow, FenteRioStoppageActions.CLOSED))
    }

    private fun onNotInterestedClicked(view: View) {
        viewModel.trackEvent("wellavel_join_now_stoppage_not_interested_clicked")
        viewModel.add(StoppageAction.UserAction(FenteRioStoppageType.JoinNow, FenteRioStoppageActions.NOT_INTERESTED))
    }

    private fun onJoinNowClicked(view: View) {
        viewModel.trackEvent("wellavel_join_now_stoppage_join_now_btn_clicked")
        viewModel.add(StoppageAction.JoinNowClicked(false))
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * The listener is registered before the request so the result forwarded by
     * onRequestPermissionsResult reaches it. Only a grant carrying request code 12321 launches the
     * event. A rejection is ignored, so the user stays on this screen.
     */
    private fun showJoinNow(event: StoppageViewState.JoinNowDetails) {
        val eventData = FenteRioEventData(event.eventId.toString(), event.eventUrl, false, event.onboardingData, eventEndMillis)
        permissionHelper.setPermissionListener(object : PermissionHelper.PermissionListener {
            override fun onPermissionGranted(requestCode: Int) {
                if (requestCode == 12321) {
                    eventLauncher.launchEvent(requireContext(), eventData)
                    requireActivity().finish()
                }
            }

            override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
            }
        })
        permissionHelper.requestPermissions(
            arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"),
            12321
        )
    }

    private fun observeState() {
        // Bound to the view lifecycle, so events stop arriving once the view is destroyed, even
        // though the view model lives on.
        MviBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    /**
     * The dialog is dismissed before super so its window is not left attached to a finishing
     * fragment.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
        permissionHelper.release()
        notificationTrigger.release()
    }

    /**
     * The helper matches the results to the listener set in showJoinNow.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        observeState()
    }

    fun setUpViews() {
        // This runs on each onViewCreated, so a recreated view logs the shown events again and
        // fetches the live event again.
        viewModel.trackEvent("wellavel_join_now_shown")
        viewModel.add(StoppageAction.TrackShown(FenteRioStoppageActions.STOPPAGE_SHOWN, FenteRioStoppageType.JoinNow))
        viewModel.fetchLiveEvent(true)
        getBinding().apply {
            // Pad the top and bottom containers so they stay clear of the system bars
            root.doOnApplyWindowInsets { _, windowInsetsCompat, _ ->
                val topInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // setPadding with zeros overwrites any padding from the layout, so only the
                // system-bar inset remains on each container.
                val bottomInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                bottomContainer.setPadding(0, 0, 0, bottomInset)
                topContainer.setPadding(0, topInset, 0, 0)
            }
            ivCross.setOnClickListener { onCloseClicked(it) }
            tvNotInterested.setOnClickListener { onNotInterestedClicked(it) }
            // The 10dp gap is converted to pixels for the current display density.
            rvBenefits.addItemDecoration(SimpleItemDividerDecorator(DimensionUtils.dpToPx(requireContext(), 10f), false))
            // Each benefit string fills one row, and every row uses the same icon.
            rvBenefits.bind(benefits, R.layout.wellavel_stoppage_item) { item: String ->
                findViewById<TextView>(R.id.textView_benefit_description).text = item
                findViewById<ImageView>(R.id.imageView_benefit_icon).setImageResource(R.drawable.ic_sl_benefit_gradient)
            }
            // Any value other than FEMALE, including an unset gender, gets the male image.
            if (appPreferenceHelper.getGender() === GenderEnum.FEMALE) {
                ivInfo.setImageResource(R.drawable.female_payment_wellavel_info)
            } else {
                ivInfo.setImageResource(R.drawable.male_payment_wellavel_info)
            }
            TextViewStyler.applyGradient(eventLiveLabel, R.color.red_24, R.color.pink_4, requireContext())
            btJoinNow.setOnClickListener { onJoinNowClicked(it) }
        }
    }

    /**
     * Events are handled one at a time by type, and any state not listed here is ignored.
     */
    override fun onEvent(event: StoppageViewState) {
        if (event is StoppageViewState.JoinNowDetails) {
            // The loader is dismissed before the permission dialog appears.
            progressDialog?.dismiss()
            (event as? StoppageViewState.JoinNowDetails)?.let { showJoinNow(it) }
        } else if (event is StoppageViewState.ActionSuccess) {
            // Only a declined prompt schedules the local notification; every successful action,
            // including a close, then finishes the activity.
            if ((event as? StoppageViewState.ActionSuccess)?.action === FenteRioStoppageActions.NOT_INTERESTED) {
                notificationTrigger.triggerNotification()
            }
            activity?.finish()
        } else if (event is StoppageViewState.ActionFailed) {
            showAlertPopup(getString(R.string.dialog_error), getString(R.string.something_went_wrong_error))
        } else if (event is StoppageViewState.Loading) {
            // The previous dialog is dismissed first, so repeated Loading events never stack
            // dialogs.
            progressDialog?.dismiss()
            progressDialog = CustomDimProgressDialog(context).apply {
                setCancelable(true)
                show()
            }
        } else if (event is StoppageViewState.Idle) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Left empty: all UI changes come through onEvent.
     */
    override fun render(state: StoppageModel) {
    }

    override fun getLayoutId(): Int {
        return R.layout.wellavel_join_now_stoppage
    }

    companion object {
        /**
         * The rows appear in this order in rvBenefits.
         */
        val benefits: List<String> = listOf(
            "Live Event with your Matches",
            "5 Minute Video Meetings",
            "Free Entry \u2014 for limited period!"
        )
    }
}
