/*
 * Shows the FYI stoppage screen, which announces an event start time and lets the user close,
 * decline or confirm. Each choice goes to the stoppage view model as a user action. setupViews
 * logs that the screen was shown, asks the view model for the live event, wires the buttons, picks
 * a banner by the stored gender and fills the benefits list. MviBinder sends the view model's
 * events to onEvent for the view's lifetime, and render ignores model states. A successful confirm
 * or decline schedules or cancels a local reminder for the start time argument, and any successful
 * action then finishes the host activity.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import adapter.bind
import com.assameseshaadi.android.R
import com.justadeveloper96.notificationcreator.NotificationCreatorPool
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.framework.FenteRioLocalNotificationTrigger
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageActions
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageType
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import dimens.DimensionUtils
import com.zalvara.android.ui.custom.scrolview.SimpleItemDividerDecorator
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.shaaditech.helpers.fragment.BaseFragment
import databinding.ShaadiLiveFyiStoppageBinding
import app.di.InjectorHolder
import insets.doOnApplyWindowInsets
import javax.inject.Inject
import stoppage.StoppageAction
import stoppage.StoppageViewState
import stoppage.StoppageModel
import stoppage.FenteRioStoppageActivityViewModel
import mvibinder.MviBinder
import mvi.MviView
import app.injection.TextViewStyler

class FenteRioFYIStoppageFragment :
    BaseFragment<ShaadiLiveFyiStoppageBinding>(),
        MviView<StoppageModel, StoppageViewState> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var notificationCreatorPool: NotificationCreatorPool

    /**
     * The factory is injected in onCreate, and this delegate is first read in setupViews during
     * onViewCreated, so the factory is set before the view model is created.
     */
    private val viewModel: FenteRioStoppageActivityViewModel by viewModels { viewModelFactory }

    /**
     * This is read once from the arguments. If the key is absent it stays null, and that null goes
     * into both the label text and the reminder calls.
     */
    private val eventStartTime: String? by lazy {
        arguments?.getString("EVENT_START_TIME")
    }

    /**
     * This is built on first use, and it shares the same view model instance this fragment uses.
     */
    private val localNotificationTrigger: FenteRioLocalNotificationTrigger by lazy {
        FenteRioLocalNotificationTrigger(requireActivity(), viewModel, notificationCreatorPool)
    }

    /**
     * This holds the one progress dialog this fragment shows. A Loading event replaces it, and
     * Idle or onDestroy dismisses it.
     */
    private var progressDialog: CustomDimProgressDialog? = null

    override fun getLayoutId(): Int = R.layout.wellavel_fyi_stoppage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads viewModelFactory,
        // appPreferenceHelper or notificationCreatorPool.
        injectDependencies()
    }

    override fun onDestroy() {
        // This closes any dialog left open by a Loading event that was never followed by Idle, so
        // it does not outlive the fragment.
        progressDialog?.dismiss()
        super.onDestroy()
        // onDestroy reads the lazy trigger, so the trigger is built here if no event needed it
        // earlier.
        localNotificationTrigger.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeEvents()

    }
    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun observeEvents() {
        // Binding to viewLifecycleOwner stops event delivery when the view is destroyed, while the
        // fragment itself may live on.
        MviBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    private fun onCloseClicked(view: View) {
        with(viewModel) {
            // Each click handler logs its own analytics name and then queues an FYI user action.
            // The outcome comes back later as an event in onEvent, not as a return value.
            trackEvent("wellavel_fyi_stoppage_close_button_clicked")
            add(StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.CLOSED))
        }
    }

    private fun onNotInterestedClicked(view: View) {
        with(viewModel) {
            trackEvent("wellavel_fyi_stoppage_not_interested_clicked")
            add(StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.NOT_INTERESTED))
        }
    }

    private fun onConfirmClicked(view: View) {
        with(viewModel) {
            trackEvent("wellavel_fyi_stoppage_confimation_btn_clicked")
            add(StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.INTERESTED))
        }
    }

    fun setupViews() {
        // These calls run on every view creation, so a recreated view logs and reports the shown
        // action again.
        viewModel.trackEvent("wellavel_fyi_shown")
        viewModel.add(
            StoppageAction.TrackShown(FenteRioStoppageActions.STOPPAGE_SHOWN, FenteRioStoppageType.FYI)
        )
        viewModel.fetchLiveEvent(goNow = true)

        with(binding) {
            buttonClose.setOnClickListener { onCloseClicked(it) }
            btnNotInterested.setOnClickListener { onNotInterestedClicked(it) }
            // The start time argument fills the format placeholder of the status string, and a
            // gradient from red_24 to pink_4 is then applied to the label.
            eventLiveLabel.text = requireContext().getString(
                R.string.wellavel_fyi_event_status_text,
                eventStartTime
            )
            TextViewStyler.applyGradient(
                eventLiveLabel,
                R.color.red_24,
                R.color.pink_4,
                requireContext()
            )
            btnConfirm.setOnClickListener { onConfirmClicked(it) }

            // Keep the header below the status bar and the bottom content above the navigation bar
            root.doOnApplyWindowInsets { _, windowInsetsCompat, _ ->
                val statusBarHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val navigationBarHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Each setPadding call sets all four sides, so any horizontal padding from the
                // layout on these containers is replaced with 0.
                bottomContainer.setPadding(0, 0, 0, navigationBarHeight)
                headerContainer.setPadding(0, statusBarHeight, 0, 0)
            }

            // This puts 10 dp between benefit rows, which is 30 px on a density 3.0 screen.
            rvBenefits.addItemDecoration(SimpleItemDividerDecorator(DimensionUtils.dpToPx(requireContext(), 10f), false))
            // Only FEMALE gets the female banner. Every other value, including an unknown gender,
            // gets the male one.
            when(appPreferenceHelper.getGender()) {
                GenderEnum.FEMALE -> {
                    imageViewFenteRioBanner.setImageResource(R.drawable.female_payment_wellavel_info)
                }
                else -> {
                    imageViewFenteRioBanner.setImageResource(R.drawable.male_payment_wellavel_info)
                }
            }
            // This reuses the benefit strings kept on FenteRioJoinNowStoppageFragment. Every row
            // shows the same gradient icon, and only the text changes.
            rvBenefits.bind(
                FenteRioJoinNowStoppageFragment.benefits,
                R.layout.wellavel_stoppage_item
            ) { item: String ->
                findViewById<TextView>(R.id.textView_benefit_description).text = item
                findViewById<ImageView>(R.id.imageView_benefit_icon).setImageResource(R.drawable.ic_sl_benefit_gradient)
            }

        }
    }

    /**
     * Model states are ignored, and the screen reacts only to one-shot events.
     */
    override fun render(state: StoppageModel) {}

    override fun onEvent(event: StoppageViewState) {
        when (event) {
            is StoppageViewState.ActionSuccess -> {
                when (event.action) {
                    // CLOSED and any other action skip the reminder handling, but they still reach
                    // the finish call below.
                    FenteRioStoppageActions.INTERESTED -> localNotificationTrigger.scheduleReminder(eventStartTime)
                    FenteRioStoppageActions.NOT_INTERESTED -> localNotificationTrigger.cancelReminder(eventStartTime)
                    else -> {}
                }
                // The safe call means nothing happens if the fragment is no longer attached to an
                // activity.
                activity?.finish()
            }

            is StoppageViewState.ActionFailed -> {
                val title = getString(R.string.dialog_error)
                val message = getString(R.string.something_went_wrong_error)
                // On failure the screen stays open, so the user can press a button again.
                showAlertPopup(title, message)
            }

            is StoppageViewState.Loading -> {
                // Any earlier dialog is dismissed first, so repeated Loading events do not stack
                // dialogs. Because the dialog is cancelable, the user can close it with back.
                progressDialog?.dismiss()
                progressDialog = CustomDimProgressDialog(context).apply {
                    setCancelable(true)
                    show()
                }
            }

            is StoppageViewState.Idle -> {
                progressDialog?.dismiss()
            }

            else -> {}
        }
    }


}
