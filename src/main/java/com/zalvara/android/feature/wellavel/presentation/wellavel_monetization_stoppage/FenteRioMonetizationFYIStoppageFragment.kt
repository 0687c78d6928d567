/*
 * Shows an informational stoppage screen for a live event, built from the FYIStoppageData passed
 * in the fragment arguments. The header image, the primary button and the benefit list are chosen
 * by the user's gender and by whether that data is monetized or a free trial. Button clicks send
 * tracking events and StoppageAction values to the view model, and results come back through
 * onEvent. A successful action then schedules or cancels a reminder, hands off to the host for
 * payment, or sets a result, and always finishes the activity. Injection in onCreate must come
 * before any use of the view model or the notification trigger, since both lazily read injected
 * fields.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_monetization_stoppage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.framework.FenteRioLocalNotificationTrigger
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageActions
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageType
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import dimens.DimensionUtils
import com.zalvara.android.ui.custom.scrolview.SimpleItemDividerDecorator
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.shaaditech.helpers.fragment.BaseFragment
import databinding.ShaadiliveMonetizationFyiStoppageBinding
import app.di.InjectorHolder
import javax.inject.Inject
import mvi.MviView
import mvibinder.MviBinder
import stoppage.StoppageListener
import adapter.bind
import spannable.TextHighlighter
import stoppage.StoppageAction
import stoppage.StoppageViewState
import stoppage.StoppageModel
import stoppage.FenteRioStoppageActivityViewModel
import app.injection.TextViewStyler
import insets.doOnApplyWindowInsets

/**
 * Fragment showing the FYI stoppage for a Zalvara Live event.
 */
internal class FenteRioMonetizationFYIStoppageFragment : BaseFragment<ShaadiliveMonetizationFyiStoppageBinding>(),
    MviView<StoppageModel, StoppageViewState> {

    /**
     * Read by the viewModels delegate on first access of viewModel, so it must be injected before
     * onViewCreated runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: FenteRioStoppageActivityViewModel by viewModels { viewModelFactory }

    /**
     * Lazy and non-null: requireArguments throws when the fragment has no arguments, and the !!
     * throws when the parcelable is missing under the key.
     */
    private val fyiData by lazy { requireArguments().getParcelable<FYIStoppageData>(ARG_FYI_STOPPAGE_DATA)!! }

    /**
     * Holds at most one dialog; each Loading state dismisses the previous dialog before creating a
     * new one.
     */
    private var progressDialog: CustomDimProgressDialog? = null

    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var notificationCreatorPool: com.justadeveloper96.notificationcreator.NotificationCreatorPool

    @Inject
    lateinit var membershipTagEnum: MembershipTagEnum

    /**
     * Created on first use with the current activity, so it must not be touched while the fragment
     * is detached.
     */
    private val notificationTrigger by lazy {
        FenteRioLocalNotificationTrigger(requireActivity(), viewModel, notificationCreatorPool)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy. release() is called afterwards, and
        // because the trigger is lazy, that call creates it if no reminder was ever scheduled or
        // cancelled.
        progressDialog?.dismiss()
        super.onDestroy()
        notificationTrigger.release()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and views are set up before the binder starts delivering states, so a state
        // that arrives early finds them in place.
        bindView()
        observeState()
    }

    private fun observeState() {
        // Binding to viewLifecycleOwner rather than the fragment ties delivery of states to the
        // view's lifetime.
        MviBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    fun bindView() {
        viewModel.trackEvent("wellavel_fyi_shown")
        viewModel.add(StoppageAction.TrackShown(FenteRioStoppageActions.STOPPAGE_SHOWN, FenteRioStoppageType.FYI))
        // Requested with goNow = true each time the view is created, right after the shown events
        // are recorded.
        viewModel.fetchLiveEvent(
            goNow = true
        )
        binding.apply {
            // CTA buttons
            btnInterested.setOnClickListener {
                // This listener is replaced in setupPlanBenefits when the data is monetized,
                // because a view keeps only one click listener.
                viewModel.trackEvent("wellavel_fyi_stoppage_confimation_btn_clicked")
                viewModel.add(
                    StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.INTERESTED)
                )
            }
            btnClose.setOnClickListener {
                viewModel.trackEvent("wellavel_fyi_stoppage_close_button_clicked")
                viewModel.add(
                    StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.CLOSED)
                )
            }
            btnNotInterested.setOnClickListener {
                viewModel.trackEvent("wellavel_fyi_stoppage_not_interested_clicked")
                viewModel.add(
                    StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.NOT_INTERESTED)
                )
            }
            // Event Message
            eventLiveLabel.text = requireContext().getString(
                R.string.wellavel_fyi_event_status_text,
                fyiData.startTime
            )
            // Paints the formatted start-time label with a gradient running from red_24 to pink_4.
            TextViewStyler.applyGradient(
                eventLiveLabel,
                R.color.red_24,
                R.color.pink_4,
                requireContext()
            )
            // Each callback overwrites the padding rather than adding to it. The top container
            // gets the status bar height on top, the outer container gets the navigation bar
            // height at the bottom, and every other side is set to 0.
            binding.root.doOnApplyWindowInsets { _, windowInsetsCompat, _ ->
                val systemTopInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val systemBottomInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                binding.clContainer.apply {
                    setPadding(0, 0, 0, systemBottomInset)
                }
                binding.clTopContainer.setPadding(0, systemTopInset, 0, 0)
            }

            // benefit list
            binding.rvBenefits.addItemDecoration(
                SimpleItemDividerDecorator(
                    bottomSpace = DimensionUtils.dpToPx(requireContext(), 7f),
                    ignoreLastItem = false
                )
            )
            // Only FEMALE picks the female header; every other value, including an unknown gender,
            // falls back to the male image.
            if (appPreferenceHelper.getGender() == GenderEnum.FEMALE) {
                binding.header.setImageResource(R.drawable.female_payment_wellavel_info)
            } else {
                binding.header.setImageResource(R.drawable.male_payment_wellavel_info)
            }
            // Runs last so that its monetized button listener replaces the default one set above.
            setupPlanBenefits()
        }
    }

    private fun setupPlanBenefits() {
        // isMonetized is checked first, so data that is both monetized and a free trial gets the
        // upgrade flow and the default benefits.
        when {
            fyiData.isMonetized -> {
                binding.apply {
                    btnInterested.setOnClickListener {
                        viewModel.trackEvent("stoppage_sl_upgrade_cta_click")
                        viewModel.add(
                            StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.UPGRADE)
                        )
                    }
                    // The label changes together with the listener, so the button reads as an
                    // upgrade action.
                    btnInterested.text = getString(R.string.wellavel_stoppage_free_user_btn_text)
                }
                setupBenefits(FenteRioMonetizationJoinNowStoppageFragment.defaultBenefits())
            }

            fyiData.isFreeTrail -> {
                // Free-trial benefits differ by gender; any non-FEMALE value gets the male list.
                if (appPreferenceHelper.getGender() == GenderEnum.FEMALE) {
                    setupBenefits(FenteRioMonetizationJoinNowStoppageFragment.femaleFreeTrialBenefits())
                } else {
                    setupBenefits(FenteRioMonetizationJoinNowStoppageFragment.maleFreeTrialBenefits())
                }
            }

            else -> {
                setupBenefits(FenteRioMonetizationJoinNowStoppageFragment.defaultBenefits())
            }
        }
    }

    private fun setupBenefits(benefits: List<String>) {
        // Every row gets the same gradient icon; only the description text varies.
        binding.rvBenefits.bind(benefits, R.layout.wellavel_stoppage_item) { item ->
            val holder = this
            holder.findViewById<ImageView>(R.id.imageView_benefit_icon).apply {
                setImageResource(R.drawable.ic_sl_benefit_gradient)
            }
            // Picks the row by the first index of its text. For example, with five distinct
            // benefits only the fourth row is highlighted, and a list with fewer than four entries
            // has no highlighted row.
            if (benefits.indexOf(item) == 3) {
                holder.findViewById<TextView>(R.id.textView_benefit_description).apply {
                    // Colours the free-event label inside the benefit text with red_24; the
                    // trailing callback is left empty.
                    TextHighlighter.highlightLabel(
                        textView = this,
                        context = holder.context,
                        fullString = item,
                        freeEventLabel = getString(R.string.wellavel_free_event_label),
                        colorRes = R.color.red_24,
                    ) {

                    }
                }
            } else {
                holder.findViewById<TextView>(R.id.textView_benefit_description).setText(item)
            }
        }
    }

    override fun onEvent(event: StoppageViewState) {
        when (event) {
            is StoppageViewState.ActionSuccess -> {
                when (event.action) {
                    FenteRioStoppageActions.UPGRADE -> {
                        // If the host activity does not implement StoppageListener, no payment
                        // call is made, yet the activity still finishes below.
                        val host = activity as? StoppageListener
                        host?.onPaymentClicked(
                            paymentSource = fyiData.paymentSource,
                            location = "wellavel_fyi_stoppage"
                        )
                    }

                    FenteRioStoppageActions.INTERESTED -> {
                        if (fyiData.isFreeTrail) {
                            // A free-trial male user with FREE membership gets result code 123
                            // instead of a reminder. Every other interested user gets a reminder
                            // for the event start time.
                            if (membershipTagEnum == MembershipTagEnum.FREE &&
                                appPreferenceHelper.getGender() == GenderEnum.MALE
                            ) {
                                requireActivity().setResult(123)
                            } else {
                                notificationTrigger.scheduleReminder(fyiData.startTime)
                            }
                        } else {
                            notificationTrigger.scheduleReminder(fyiData.startTime)
                        }
                    }

                    FenteRioStoppageActions.NOT_INTERESTED -> {
                        // The reminder is identified by the same start time used when it was
                        // scheduled.
                        notificationTrigger.cancelReminder(fyiData.startTime)
                    }

                    else -> {
                        // Do nothing
                    }
                }
                // Runs after every successful action, including CLOSED and any other unhandled
                // action.
                activity?.finish()
            }

            is StoppageViewState.ActionFailed -> showAlertPopup(
                getString(R.string.dialog_error),
                getString(R.string.something_went_wrong_error)
            )

            is StoppageViewState.Loading -> {
                progressDialog?.dismiss()
                // Cancelable, so the user can dismiss it with back while loading continues.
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

    override fun getLayoutId(): Int {
        return R.layout.wellavel_monetization_fyi_stoppage
    }

    /**
     * All visible changes come through onEvent; the model state itself is not drawn.
     */
    override fun render(state: StoppageModel) {
        // No Op
    }

    companion object {

        /**
         * fyiData reads its parcelable from the arguments under this key.
         */
        private const val ARG_FYI_STOPPAGE_DATA = "WELLAVEL_FYI_DATA"
    }
}
