/*
 * Chooses and inflates the CTA layout for a CurrentMemberState, and in the reminder-sent,
 * FOC-eligible case wires a checkbox that shows a tooltip. A sent reminder is tested before
 * accessType: an eligible state gets FreeTooltipBinding, with texts from a string array and a
 * lazily built balloon, while an ineligible one gets PremiumNoticeBinding. Without a sent
 * reminder, FREE_ACCESS gets FreeAccessCtaBinding, a VIP membership gets VipCtaBinding and the
 * rest get DefaultCtaBinding. The isMale flag picks which resource of each male/female pair is
 * used.
 */
package app.relationship.scene

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import databinding.DefaultCtaBinding
import databinding.FreeAccessCtaBinding
import databinding.FreeTooltipBinding
import databinding.PremiumNoticeBinding
import databinding.VipCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import viewstate.CurrentMemberState
import foc.FocUseCase

class TooltipCtaBinder(
        val isMale: Boolean,
        showExtraAction: Boolean,
        private val focUsecase: FocUseCase
): BaseRelationshipViewManager.SceneFinder<CurrentMemberState>{

    /**
     * A male user gets the string resource suffixed female, and a female user the one suffixed
     * male; the text goes into the balloon's tooltip_txt view.
     */
    private fun setTooltipText(context: Context, balloon: Balloon) = balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).let {
        it.text = if (isMale) {
            context.getString(R.string.filtered_out_communication_female)
        } else {
            context.getString(R.string.filtered_out_communication_male)
        }
    }

    /**
     * Reading value builds the balloon on the first call and returns that same instance on every
     * later call.
     */
    private fun getBalloon(k: Lazy<Balloon>): Balloon {
            return k.value

    }

    /**
     * The title is the array's first item and the description its last. A one-item array gives
     * both the same text, and an empty array makes first() throw.
     */
    private fun getCtaTexts(context: Context): Pair<String, String> {
        val cta = if (isMale) R.array.filtered_out_communication_cta_female else R.array.filtered_out_communication_cta_male
        val arr = context.resources.getStringArray(cta)
        return Pair(arr.first(), arr.last())
    }

    private fun showToolTip(context: Context, balloon: Balloon, it: View) {
        setTooltipText(context, balloon)
        balloon.showAlignTop(it)
        // The anchor is cast to CheckBox, so this must only be called with the checkbox as the
        // anchor, as the checked listener does.
        BalloonUtils.handleToolTipDismiss(context, balloon, it as CheckBox)
    }

    private fun showApi23ToolTip(context: Context, message: Int, it: View) {
        BalloonUtils.showToolTipForAPI23(context, message, it, it)
    }


    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        return when{
            viewState.isReminderSent-> when{
                FocUseCase.isEligible(focUsecase, viewState) ->
                    FreeTooltipBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                        // Lazy, so no balloon is built unless the box is checked; every later
                        // check reuses the first balloon.
                        val balloon = lazy {
                            BalloonUtils.getCustomBalloonForLargeText(context,
                                    BalloonUtils.Companion.TooltipConfig(
                                            widthRatio = 0.768f,
                                            horizontalPadding = 0f,
                                            arrowOffset = -0.02f))
                        }
                        state = viewState
                        getCtaTexts(context).let {
                            this.toolTipTitle.text = it.first
                            this.toolTipDescription.text = it.second
                        }
                        // API 24 and above react to check changes; older versions use a click
                        // listener with BalloonUtils.showToolTipForAPI23 instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            // This fires on uncheck too, but only a check tracks the event and
                            // shows the tooltip, and each re-check tracks again.
                            toolTipCheckBox.setOnCheckedChangeListener { it, isSelected ->
                                if (isSelected) {
                                    focUsecase.track("tooltip_album_profile_redesign", viewState.trackingId())
                                    val balloon = getBalloon(balloon)
                                    showToolTip(context, balloon, it)
                                }
                            }
                        else
                            // older versions show the tooltip on click and leave the box unchecked
                            toolTipCheckBox.setOnClickListener {
                                // Uses the same gender swap as setTooltipText, but passes a
                                // resource id rather than resolved text.
                                val message = if (isMale) R.string.filtered_out_communication_female else R.string.filtered_out_communication_male
                                showApi23ToolTip(context, message, it)
                                toolTipCheckBox.isChecked = false
                            }
                    }
            else ->
                    PremiumNoticeBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                        state = viewState
                    }

            }
            else -> when(viewState.accessType){
                AccessType.FREE_ACCESS -> {
                    FreeAccessCtaBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                        this.viewState = viewState
                        // This layout takes the view state, plus the isMale flag as its state
                        // variable. VipCtaBinding does the same, while DefaultCtaBinding takes the
                        // view state as state.
                        state = isMale
                    }
                }
                else -> {
                    when(viewState.membership){
                        GlobalMembership.vip -> {
                            VipCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                this.viewState = viewState
                                state = isMale
                            }
                        } else ->{
                        DefaultCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            state = viewState
                        }
                    }
                    }
                }
            }
        }
    }
}
