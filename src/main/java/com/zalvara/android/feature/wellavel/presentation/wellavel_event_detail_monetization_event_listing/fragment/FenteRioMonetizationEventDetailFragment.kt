/*
 * Shows an event listing page driven by a shared view model. The fragment injects its dependencies
 * in onCreate, builds a delegate-based list adapter, and in onViewCreated sets up the list before
 * binding to the view model, so each emitted EventListingState reaches render. Each render
 * replaces the adapter items, passes header fields to the hosting activity when it implements
 * EventListingCallbacks, and shows a passes panel whose wording and tap action depend on the
 * injected membership tag. Scrolling the list toggles a toolbar shadow based on the scrolled
 * fraction, and that listener is removed in onDestroyView.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_detail_monetization_event_listing.fragment

import adapters.DiffDelegationAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import mvibinder.MviBinder as ViewStateBinder
import callbacks.EventListingCallbacks
import callbacks.EventListingPositionListener
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.delegates.fenteRioFAQDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.delegates.fenteRioFooterDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.delegates.fenteRioPastEventGlimpseDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.fragment.FenteRioEventDetailsFragment
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.custom.PreCachingLayoutManager
import com.shaaditech.helpers.fragment.BaseFragment
import databinding.ShaadiLiveMonetizationEventDetailsFragmentBinding
import app.eventlisting.tabs.createEventListingDelegate
import delegates.createEventListingTabsDelegate
import app.di.InjectorHolder
import differ.AsyncDifferConfigFactory
import html.setHtmlText
import items.DisplayItem
import javax.inject.Inject
import listing.EventListingEvent
import listing.EventListingState
import passes.PassesInfo
import payments.PaymentsFlowLauncher
import spans.setClickableSpanText
import viewmodel.MonetizationEventListingViewModel
import mvi.MviView as ViewStateRenderer

/**
 * Acts both as the state renderer bound in observeState and as the position listener handed to the
 * listing delegate, so position picks in the list reach the view model through onPositionSelected.
 */
class FenteRioMonetizationEventDetailFragment :
    BaseFragment<ShaadiLiveMonetizationEventDetailsFragmentBinding>(),
    ViewStateRenderer<EventListingState, EventListingEvent>,
    EventListingPositionListener {

    /**
     * Filled by injectDependencies in onCreate. It must be set before viewModel is first read,
     * which happens no earlier than adapter creation or binding in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Chooses which passes panel renderState shows. It is read on every render, so the tag set at
     * injection time decides the layout.
     */
    @Inject
    lateinit var membershipTagEnum: MembershipTagEnum

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    /**
     * Scoped to the activity, so this fragment shares one instance with the activity and with any
     * other fragment that asks the activity for this view model type.
     */
    private val viewModel: MonetizationEventListingViewModel by activityViewModels { viewModelFactory }

    /**
     * Lazy because it needs a context and the view model, and it is first touched in
     * setupRecyclerView. The glimpse and FAQ delegates get the same view model and the MULTIEVENT
     * referrer, so their taps report through this listing's view model.
     */
    private val adapter: DiffDelegationAdapter<DisplayItem> by lazy {
        DiffDelegationAdapter(
            AsyncDifferConfigFactory.create(
                FenteRioEventDetailsFragment.diffCallback,
                requireContext(),
            ),
            listOf(
                createEventListingTabsDelegate(childFragmentManager),
                createEventListingDelegate(this),
                fenteRioPastEventGlimpseDelegate(viewModel, FenteRioCTAReferrer.MULTIEVENT),
                fenteRioFAQDelegate(viewModel, FenteRioCTAReferrer.MULTIEVENT),
                fenteRioFooterDelegate(viewModel),
            ),
        )
    }

    override fun getLayoutId(): Int = R.layout.wellavel_monetization_event_details_fragment
    override fun getTAG(): String = "FenteRioEventListingFragment"

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * Runs after setupRecyclerView so the adapter is attached before the first state arrives.
     * Binding to viewLifecycleOwner ties delivery to the view's lifetime rather than the
     * fragment's.
     */
    private fun observeState() {
        ViewStateBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    /**
     * Every state replaces the whole item list and redraws the header and passes, so render keeps
     * nothing from the previous state.
     */
    override fun render(state: EventListingState) {
        log("render: $state")
        adapter.setItems(state.displayItems)
        renderState(state, state.passes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    /**
     * Removes the shadow listener added in setupRecyclerView, and does so before the base class
     * tears down the view.
     */
    override fun onDestroyView() {
        mBinding.eventsRecyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeState()
    }

    override fun onPositionSelected(position: Int) {
        viewModel.selectPosition(position)
    }

    /**
     * Events are only logged; no event triggers navigation or a UI change here.
     */
    override fun onEvent(event: EventListingEvent) {
        log("event: $event")
    }

    /**
     * If the activity does not implement EventListingCallbacks, the header fields are skipped
     * without any error.
     */
    private fun renderState(state: EventListingState, passesInfo: PassesInfo?) {
        (requireActivity() as? EventListingCallbacks)?.let {
            it.setEventName(state.header.eventName)
            it.setEventDate(state.header.eventDate)
            it.setVenue(state.header.venue)
            it.setCity(state.header.city)
            it.setConfig(state.header.config)
            it.setStatus(state.header.status)
        }

        if (passesInfo != null) {
            // PREMIUM, PREMIUM_PLUS and VIP get the helpline panel and FREE gets the upgrade
            // panel. Any other tag leaves the container's visibility as it was, while a null
            // passesInfo always hides it.
            when (membershipTagEnum) {
                MembershipTagEnum.PREMIUM, MembershipTagEnum.PREMIUM_PLUS, MembershipTagEnum.VIP -> {
                    mBinding.passesInfoContainer.isVisible = true
                    renderPassesWithHelpline(passesInfo, state.header.config.fenteRioHelplineNumber)
                }

                MembershipTagEnum.FREE -> {
                    mBinding.passesInfoContainer.isVisible = true
                    renderPassesInfo(passesInfo)
                }

                else -> Unit
            }
        } else {
            mBinding.passesInfoContainer.isVisible = false
        }
    }

    private fun renderPassesInfo(passesInfo: PassesInfo) {
        // Only an exact zero takes the refill path. Any other count, including a negative one,
        // goes to the left-out-of-total text.
        if (passesInfo.passesLeft() == 0) {
            val renewString = getString(R.string.wellavel_refill_upgrade_span)
            val message = getString(
                R.string.wellavel_zero_passes_info_text,
                passesInfo.passesLeft(),
            )
            val renewMessage = getString(
                R.string.wellavel_refill_zero_passes_info_text,
                renewString,
            )
            mBinding.passesRefillInfoText.isVisible = true
            mBinding.passesCountText.setHtmlText(message)
            // Only the renewString part of the message is clickable. A tap logs
            // listing_sl_upgrade_click and starts the payment flow as a renewal, with the launch
            // source and referrer each passed twice.
            mBinding.passesRefillInfoText.setClickableSpanText(
                requireContext(),
                renewMessage,
                renewString,
            ) {
                viewModel.trackEvent("listing_sl_upgrade_click")
                paymentsFlowLauncher.launchForResult(
                    requireActivity(),
                    deepLinkPath = PAYMENT_DEEPLINK_RENEWAL_PASS,
                    paymentReferralModel = PaymentReferralModel(
                        EVENT_ID_RENEWAL_PASS_PP_PAGE_LAUNCH_SOURCE,
                        DPP_EVENT_LISTING_PAGE_VIEW_REFERRER,
                        EVENT_ID_RENEWAL_PASS_PP_PAGE_LAUNCH_SOURCE,
                        DPP_EVENT_LISTING_PAGE_VIEW_REFERRER,
                    ),
                    isRenewal =
                        true,
                    isFenteRio =
                        true,
                )
            }
        } else {
            // The count is shown as left out of total. This branch hides the refill line.
            mBinding.passesRefillInfoText.isVisible = false
            mBinding.passesCountText.setHtmlText(
                getString(
                    R.string.wellavel_passes_info_text,
                    passesInfo.passesLeft(),
                    passesInfo.totalPasses(),
                ),
            )
        }
    }

    private fun renderPassesWithHelpline(passesInfo: PassesInfo, helplineNumber: String) {
        // The count text is chosen per branch and set once at the end. For example, 2 passes left
        // of 5 fills the info string with 2 and 5 and hides the refill line.
        val passesCountText = if (passesInfo.passesLeft() == 0) {
            val message = getString(
                R.string.wellavel_passes_refill_info,
                helplineNumber,
            )
            // The helpline number inside the message is the clickable span. Tapping it opens the
            // dialer with the number filled in through ACTION_DIAL, which does not place the call
            // itself.
            mBinding.passesRefillInfoText.setClickableSpanText(
                requireContext(),
                message,
                displayText = helplineNumber,
            ) {
                val intent = Intent("android.intent.action.DIAL", Uri.fromParts("tel", helplineNumber, null))
                requireContext().startActivity(intent)
            }
            mBinding.passesRefillInfoText.isVisible = true
            getString(
                R.string.wellavel_zero_passes_info_text,
                passesInfo.passesLeft(),
            )
        } else {
            mBinding.passesRefillInfoText.isVisible = false
            getString(
                R.string.wellavel_passes_info_text,
                passesInfo.passesLeft(),
                passesInfo.totalPasses(),
            )
        }
        mBinding.passesCountText.setHtmlText(passesCountText)
    }

    private fun setupRecyclerView() {
        mBinding.backButton.setOnClickListener { requireActivity().onBackPressed() }

        mBinding.eventsRecyclerView.run {
            setHasFixedSize(false)
            // Passes 600 as extra layout space so the manager can lay out rows beyond the visible
            // area ahead of scrolling.
            layoutManager = PreCachingLayoutManager(requireContext(), extraLayoutSpace = 600)
            adapter = this@FenteRioMonetizationEventDetailFragment.adapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Any exception while reading scroll metrics or the binding is printed,
                        // and the shadow keeps its previous visibility.
                        try {
                            val scrollPosition = recyclerView.computeVerticalScrollOffset()
                            val currentHeight = recyclerView.computeVerticalScrollExtent()
                            val totalScrollHeight = recyclerView.computeVerticalScrollRange()
                            // Example: offset 30, extent 200 and range 1200 give 30 / (1200 - 200)
                            // = 0.03, which just reaches the threshold and shows the shadow.
                            val currentScroll = scrollPercent(scrollPosition, totalScrollHeight, currentHeight)
                            // Toolbar shadow appears once the list is scrolled past 3% of its scrollable height
                            mBinding.toolbarShadow.visibility =
                                if (currentScroll >= 0.03f) View.VISIBLE else View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
            )
        }
    }

    companion object {
        /**
         * The deep-link path and the launch source constant hold the same string.
         */
        private const val PAYMENT_DEEPLINK_RENEWAL_PASS = "sl_listingpage_renew_paywall"
        private const val DPP_EVENT_LISTING_PAGE_VIEW_REFERRER = "wellavel_multi_event_loc"
        private const val EVENT_ID_RENEWAL_PASS_PP_PAGE_LAUNCH_SOURCE =
            "sl_listingpage_renew_paywall"
    }

    // Scrolled fraction (0..1) of the scrollable height
    private fun scrollPercent(
        scrollPosition: Int,
        totalScrollHeight: Int,
        currentHeight: Int,
    ): Double {
        // When the content fits the viewport this is zero, so an offset of zero gives NaN, which
        // fails the threshold check and hides the shadow.
        val viewableSpace = totalScrollHeight - currentHeight
        // Multiplying by 100 here and dividing by 100 below cancel out, so the result is the plain
        // fraction of offset over viewable space.
        val result = (scrollPosition * 100.0) / viewableSpace
        return result / 100
    }
}
