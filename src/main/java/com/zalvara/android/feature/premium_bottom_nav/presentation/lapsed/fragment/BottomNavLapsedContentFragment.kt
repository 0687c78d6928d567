/*
 * Shows the premium bottom-nav content for a lapsed membership. newInstance stores a
 * PremiumBottomNavData in the arguments, and dependencies are injected in onCreate, before
 * onViewCreated calls setupContent. setupContent attaches the base class's content adapter, then
 * fills both the full and the compact top bar from the data. That covers the headline, the CTA
 * listeners, the header image, the offer timer or text and a list decoration, and it may open the
 * order summary at once. CTA clicks pick the payment or the plans flow by membership type and
 * track which bar was tapped. The countdown timer lives in a field so onDestroyView can cancel it.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ck.FragmentPremiumBottomNavLapsedBinding
import com.assameseshaadi.android.R
import com.zalvara.android.feature.premium_bottom_nav.constants.MembershipType
import com.zalvara.android.feature.premium_bottom_nav.constants.PremiumBottomNavCTA
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavData
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType
import com.zalvara.android.feature.premium_bottom_nav.presentation.base.fragment.BasePremiumBottomNavContentChildFragment
import com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral.RequestDTO
import cw.PremiumBottomNavEvent
import cw.PremiumBottomNavState
import app.di.InjectorHolder
import to0.fromHtml
import spans.span
import imageloading.ImageLoader
import yv.OfferCountDownTimer

class BottomNavLapsedContentFragment :
    BasePremiumBottomNavContentChildFragment<FragmentPremiumBottomNavLapsedBinding>() {

    override val layoutResId: Int = R.layout.fragment_premium_bottom_nav_lapsed

    /**
     * This stays null unless bindOfferDetails meets an OfferValidTimer offer, and it is cancelled
     * in onDestroyView.
     */
    private var offerCountDownTimer: OfferCountDownTimer? = null

    companion object {
        fun newInstance(premiumBottomNavData: PremiumBottomNavData): BottomNavLapsedContentFragment {
            return BottomNavLapsedContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ONE_TOUCH_PREMIUM_DATA", premiumBottomNavData)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated, so it is done before setupContent uses the
        // fragment.
        injectDependencies()
    }

    private fun addOfferDecoration(data: PremiumBottomNavData) {
        // Each call adds another decoration, so this relies on bindMembershipViews running once
        // per view.
        binding.recyclerView.addItemDecoration(OfferItemDecoration(data))
    }

    private fun injectDependencies() {
        InjectorHolder.injector.injectBottomNavLapsedContentFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun bindOfferDetails(data: PremiumBottomNavData) {
        // When offer_details is null, the offer card and timer keep their layout visibility unless
        // the header image shows the card.
        data.offer_details?.let { offerDetails ->
            binding.topbar.cardView4.isVisible = true

            when (offerDetails.offerType) {
                is PremiumBottomNavOfferType.OfferValidTimer -> {
                    binding.topbar.countdownTimer.isVisible = true
                    val greyColor = ContextCompat.getColor(requireContext(), R.color.grey_19)
                    // onFinish puts dashes in every field; onTick rebuilds the whole text each
                    // time, so h, m, s of 5, 12, 9 read "Offer expires in 5h : 12m : 9s" with the
                    // numbers bold and grey.
                    offerCountDownTimer =
                        OfferCountDownTimer(
                            offerDetails.offerType,
                            onFinish = {
                                binding.topbar.countdownTimer.text = "--h : --m : --s"
                            },
                            onTick = { (h, m, s) ->
                                binding.topbar.countdownTimer.text = span {
                                    append("Offer expires in ")
                                    foregroundColor(greyColor) {
                                        bold {
                                            append(h)
                                        }
                                    }
                                    append("h : ")
                                    foregroundColor(greyColor) {
                                        bold {
                                            append(m)
                                        }
                                    }
                                    append("m : ")
                                    foregroundColor(greyColor) {
                                        bold {
                                            append(s)
                                        }
                                    }
                                    append("s")
                                }.build()
                            },
                        )
                }

                is PremiumBottomNavOfferType.ValidTillText -> {
                    binding.topbar.countdownTimer.isVisible = true
                    // A ValidTillText offer shows its fixed string in the timer view instead of a
                    // countdown.
                    binding.topbar.countdownTimer.text = offerDetails.offerType.validTillString
                }

                else -> {
                }
            }
        }
    }

    private fun bindMembershipViews(data: PremiumBottomNavData) {
        // Both CTA buttons share one listener, and handleMembershipClick tells them apart by the
        // clicked view's id.
        val listener = View.OnClickListener { view ->
            handleMembershipClick(data, this, view)
        }

        binding.topbar.bindMembershipType(data.membershipType)
        binding.compactTopbar.bindMembershipType(data.membershipType)
        binding.topbar.ctaButton.setOnClickListener(listener)
        binding.compactTopbar.ctaButton.setOnClickListener(listener)
        // This only shows the subtext for a non-blank discount; the check further down may hide it
        // again.
        if (data.membershipData.discountText.isNotBlank()) {
            binding.compactTopbar.tvOfferSubtext.text = data.membershipData.discountText.fromHtml()
            binding.compactTopbar.tvOfferSubtext.isVisible = true
        }

        // The headline is built once and the same spanned text is set on both top bars, with only
        // "expired!" in red.
        val headline = span {
            append("Your plan has ")
            foregroundColor(ResourcesCompat.getColor(resources, R.color.red_14, null)) {
                append("expired!")
            }
            append("\nGet back the Premium advantage")
        }.build()

        binding.compactTopbar.headline.text = headline
        binding.topbar.headline.text = headline
        // The card becomes visible either through a header image here or through offer details in
        // bindOfferDetails.
        if (data.headerImage.isNotEmpty()) {
            binding.topbar.cardView4.isVisible = true
            binding.topbar.ivTopHeader.isVisible = true
            ImageLoader.load(binding.topbar.ivTopHeader, data.headerImage)
        }

        bindOfferDetails(data)
        addOfferDecoration(data)

        // offer sub text is only shown for the Other membership type with a discount text
        if(data.membershipData.discountText.isEmpty() || data.membershipType != MembershipType.Other){
            // For example, a discount text with MembershipType.Other keeps the subtext visible,
            // while the same text with any other type hides it.
            binding.compactTopbar.tvOfferSubtext.isVisible = false
        }
    }

    /**
     * This fragment does not react to state changes or events; the bodies are empty.
     */
    override fun onStateChanged(state: PremiumBottomNavState) {

    }

    override fun onEvent(event: PremiumBottomNavEvent) {

    }

    private fun handleMembershipClick(
        premiumBottomNavData: PremiumBottomNavData,
        fragment: BottomNavLapsedContentFragment,
        view: View
    ) {
        // Other members get the Renew CTA and go straight to the payment screen, and every other
        // type gets ViewPlans and the plans screen.
        when (premiumBottomNavData.membershipType) {
            MembershipType.Other -> {
                fragment.openPaymentScreen(
                    fragment.getPaymentReferralUseCase().invoke(
                        RequestDTO(
                            userType = premiumBottomNavData.userType,
                            membershipType = premiumBottomNavData.membershipType,
                            cta = PremiumBottomNavCTA.Renew,
                        ),
                    ),
                )

                // The tracking label depends on which bar was tapped: the full top bar's button
                // logs the "header" event and the compact bar's button logs the "second_header"
                // event.
                if (view.id == binding.topbar.ctaButton.id) {
                    fragment.getTracker().trackEvent(
                        "module_premium_bottom_nav",
                        "renew_now_header",
                    )
                } else {
                    fragment.getTracker().trackEvent(
                        "module_premium_bottom_nav",
                        "renew_now_second_header",
                    )
                }
            }

            else -> {
                fragment.openPlansScreen(
                    fragment.getPaymentReferralUseCase().invoke(
                        RequestDTO(
                            userType = premiumBottomNavData.userType,
                            membershipType = premiumBottomNavData.membershipType,
                            cta = PremiumBottomNavCTA.ViewPlans,
                        ),
                    ),
                )
                if (view.id == binding.topbar.ctaButton.id) {
                    fragment.getTracker().trackEvent(
                        "module_premium_bottom_nav",
                        "view_plans_header",
                    )
                } else {
                    fragment.getTracker().trackEvent(
                        "module_premium_bottom_nav",
                        "view_plans_second_header",
                    )
                }
            }
        }
    }

    private fun setupContent() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = getContentAdapter()
        }
        // If no data is available, only the adapter is attached and neither bar is bound.
        getPremiumBottomNavData()?.let { data ->
            bindMembershipViews(data)
            // When autoOpenOrderSummary is set, the payment screen opens as soon as the view is
            // created, with a Renew request flagged forOpenOnly.
            if (data.autoOpenOrderSummary) {
                openPaymentScreen(getPaymentReferralUseCase().invoke(
                    RequestDTO(
                        userType = data.userType,
                        membershipType = data.membershipType,
                        cta = PremiumBottomNavCTA.Renew,
                        forOpenOnly = true
                    ),
                ), true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops timer callbacks from writing into binding views after the view is
        // gone.
        offerCountDownTimer?.cancel()
    }
}
