/*
 * Chooses and fills the relationship scene for the current member, and adds a tooltip flow when
 * the member is filtered out. find tests in order: the filtered-out state first, then access type,
 * then WhatsApp experiment bucket B, then the pending state. An earlier match wins, so a
 * filtered-out member never reaches the experiment layouts. In the filtered-out case,
 * FocUseCase.isEligible decides between a checkbox layout whose check shows a balloon tooltip and
 * a plain premium notice. The tooltip helpers read isFemale to pick gendered text and rely on the
 * context being an Activity.
 */
package com.zalvara.android.ui.relationship.views

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import databinding.ContactFormBinding
import databinding.ContactFreeAccessBinding
import databinding.FreeAccessContactBinding
import databinding.FreeAccessWhatsappBinding
import databinding.PendingContactBinding
import databinding.PremiumNoticeBinding
import databinding.TooltipCheckBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import viewstate.CurrentMemberState
import relationship.layout.factory.showVerificationDialog
import foc.FocUseCase

class PremiumRelationshipViewFinder(
    private val isFemale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    val isPremium: Boolean, // user is premium or not
    private val isEligible: Boolean,
    private val focUsecase: FocUseCase
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    /**
     * Writes the gendered filtered-out message into the tooltip_txt view of the balloon's content.
     * It is called for both balloons before either is shown.
     */
    private fun setTooltipText(context: Context, tooltipLayout: Balloon) {
        tooltipLayout.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = when (isFemale) {
            true -> context.getString(R.string.filtered_out_communication_female)
            else -> context.getString(R.string.filtered_out_communication_male)
        }
    }

    /**
     * Returns the first and last entries of the gendered CTA string array. With one entry both
     * halves are the same string, and an empty array makes first() throw.
     */
    private fun loadCtaTexts(context: Context): Pair<String, String> {
        val arrayID = when (isFemale) {
            true -> R.array.filtered_out_communication_cta_female
            else -> R.array.filtered_out_communication_cta_male
        }
        val stringArray = context.resources.getStringArray(arrayID)
        return Pair(stringArray.first(), stringArray.last())
    }


    /**
     * Both balloons get their text first because either one may be chosen. The context must be an
     * Activity and the button a CheckBox, or the casts throw ClassCastException. Example: with an
     * app bar size of 150, a checkbox at y 120 gets the bottom balloon and one at y 400 gets the
     * top balloon; the shown balloon is then passed to showVerificationDialog.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun showTooltip(
        context: Context,
        getTopCustomBallon: Balloon,
        getBottomCustomBalloon: Balloon,
        button: View
    ) {
        setTooltipText(context, getTopCustomBallon)
        setTooltipText(context, getBottomCustomBalloon)
        val location = BalloonUtils.getViewLocationCoordinates(button)
        val y = location[1]
        val diff = BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)
        // Near the app bar the balloon goes below the checkbox, otherwise above it
        if (y <= diff) {
            getBottomCustomBalloon.showAlignBottom(button)
            showVerificationDialog(context, getBottomCustomBalloon, button as CheckBox)
        } else {
            getTopCustomBallon.showAlignTop(button)
            showVerificationDialog(context, getTopCustomBallon, button as CheckBox)
        }
    }


    /**
     * Used below Android N in place of the balloon pair; the same view is passed as both view
     * arguments of showToolTipForAPI23.
     */
    private fun showApiTooltip(context: Context, id: Int, view: View) {
        BalloonUtils.showToolTipForAPI23(context, id, view, view)

    }

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Created on every call, but used only by the free-access ContactFreeAccessBinding branch
        // to label the membership.
        val provider = MembershipLabelProvider(context)
        return when {
            viewState.isFilteredOut -> {
                // Only a filtered-out member that FocUseCase.isEligible accepts gets the checkbox
                // tooltip layout; otherwise the premium notice is shown.
                when (FocUseCase.isEligible(focUsecase, viewState)) {
                    true -> {
                        // The two configs share the first argument and vertical offset but differ
                        // in margin, and the second asks for the BOTTOM layout type. They back the
                        // balloons shown above and below the checkbox respectively.
                        val largePopupConfig = BalloonUtils.Companion.TooltipConfig(0.74f,offsetYPercent = 0.05f, marginRightPercent =  0.01f)
                        val smallPopupConfig = BalloonUtils.Companion.TooltipConfig(
                                0.74f,
                                BalloonUtils.Companion.MainLayoutType.BOTTOM,
                                offsetYPercent = 0.05f, marginRightPercent =  -0.02f)

                        TooltipCheckBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {

                            // Lazy, so each balloon is built only the first time the checkbox is
                            // checked and is then reused on later checks of this binding.
                            val layoutTipToolFreeAccessTop by
                                    lazy { BalloonUtils.getCustomBalloonForLargeText(context, largePopupConfig) }
                            val layoutTipToolFreeAccessBottom by
                                    lazy { BalloonUtils.getCustomBalloonForLargeText(context, smallPopupConfig) }
                            setViewState(viewState)
                            loadCtaTexts(context).let { text ->
                                txt1.text = text.first
                                txt2.text = text.second
                            }
                            // On N and above, checking the box tracks the tooltip event with the
                            // profile id and shows a balloon; unchecking does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                button.setOnCheckedChangeListener { compoundButton, isChecked ->
                                    if (isChecked) {
                                        focUsecase.track("tooltip_profile_redesign", viewState.profileId)
                                        showTooltip(context, layoutTipToolFreeAccessTop, layoutTipToolFreeAccessBottom, compoundButton)
                                    }
                                }
                            } else {
                                // Below N, a click shows the API-level tooltip with the gendered
                                // message and then unchecks the box, so it never stays checked.
                                button.setOnClickListener {
                                    val message = when (isFemale) {
                                        true -> R.string.filtered_out_communication_female
                                        else -> R.string.filtered_out_communication_male
                                    }
                                    showApiTooltip(context, message, it)
                                    button.isChecked = false
                                }
                            }
                        }
                    }
                    else -> PremiumNoticeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }
                }
            }

            else -> {
                when (viewState.accessType) {
                    AccessType.FREE_ACCESS -> {
                        when {
                            // Within free access, bucket B beats the pending check. The fallback
                            // is the plain free-access contact layout, with the membership label
                            // and the gender flag.
                            whatsappCtaExperiment == ExperimentBucket.B -> {
                                FreeAccessWhatsappBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setCtaState(viewState)
                                    setViewState(viewState)
                                    setContactState(viewState)
                                    setIsPremium(this@PremiumRelationshipViewFinder.isPremium)
                                }
                            }
                            viewState.isPending -> {
                                FreeAccessContactBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)

                                }
                            }
                            else -> {
                                ContactFreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)
                                    setThemeLabel(provider.getLabel(viewState.membership))
                                    setIsFemale(this@PremiumRelationshipViewFinder.isFemale)

                                }
                            }
                        }

                    }
                    else -> {
                        when {
                            whatsappCtaExperiment == ExperimentBucket.B -> {
                                // Non-free access in bucket B is delegated to inflateBinding with
                                // the finder's flags; isEligible is read only here.
                                inflateBinding(context, sceneRoot, isFemale, isEligible, isPremium, viewState)
                            }
                            viewState.isPending -> {
                                PendingContactBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)
                                }
                            }
                            else -> {
                                ContactFormBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)
                                    setFemale(this@PremiumRelationshipViewFinder.isFemale)
                                }
                            }
                        }

                    }
                }


            }
        }
    }
}
