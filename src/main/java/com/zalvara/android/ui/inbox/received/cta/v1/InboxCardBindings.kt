/*
 * Provides functions that inflate inbox card bindings and wire them to view-state objects. The
 * generic cards bind one state object that must satisfy several interfaces at once. MemberCard
 * chooses between filter, filtered-out, reminder and default layouts from its flags and the FOC
 * use case. The private helpers fill and position balloon tooltips, load gendered text from
 * resources and show the older-API tooltip. Each binding is inflated detached from the given
 * group, so the caller attaches it.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import databinding.DefaultCardBinding
import bindings.DefaultCtaCardBinding
import databinding.FilteredOutCardBinding
import databinding.MemberFilterBinding
import databinding.RemindCardBinding
import bindings.SimpleCardBinding
import bindings.TooltipCardBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.android.utils.tooltip.ToolTip
import com.skydoves.balloon.Balloon
import foc.FocUseCase
import relationship.layout.factory.showVerificationDialog
import viewstate.BaseViewState
import viewstate.CtaTextHolder
import viewstate.ExtraState
import viewstate.ReminderMessage
import viewstate.ReminderViewState
import viewstate.SceneTarget
import viewstate.TooltipViewState

/**
 * The type bounds let one object serve as the view state, the CTA text holder and the extra state,
 * so all three binding variables point at the same instance.
 */
fun <T> DefaultCard(
        context: Context,
        group: ViewGroup,
        viewState: T
): DefaultCtaCardBinding
        where T : BaseViewState,
              T : CtaTextHolder,
              T : ExtraState = DefaultCtaCardBinding.inflate(LayoutInflater.from(context), group, false).apply {
    ctaTextHolder = viewState
    this.viewState = viewState
    extState = viewState
}

/**
 * Like DefaultCard, but it also sets the cta text from contactDirectlyText and exposes the state
 * as a scene target, which the bounds require.
 */
fun <T> TooltipCard(
        context: Context,
        group: ViewGroup,
        viewState: T,
        isFemale: Boolean
): TooltipCardBinding
        where T : TooltipViewState,
              T : CtaTextHolder,
              T : ExtraState,
              T : SceneTarget = TooltipCardBinding.inflate(LayoutInflater.from(context), group, false).apply {
    cta = contactDirectlyText(context, isFemale)
    ctaTextHolder = viewState
    this.viewState = viewState
    extState = viewState
    this.sceneTarget = viewState
}

/**
 * Takes the same bounds as TooltipCard minus SceneTarget and sets no cta text, so only the three
 * state variables are bound.
 */
fun <T> SimpleCard(
        context: Context,
        group: ViewGroup,
        viewState: T
): SimpleCardBinding
        where T : TooltipViewState,
              T : CtaTextHolder,
              T : ExtraState = SimpleCardBinding.inflate(LayoutInflater.from(context), group, false).apply {
    ctaTextHolder = viewState
    this.viewState = viewState
    extState = viewState
}

/**
 * Branch order sets precedence. A filtered-out card wins over the reminder, so showReminder is
 * ignored whenever isFilteredOut is true.
 */
fun MemberCard(
        context: Context,
        group: ViewGroup,
        showReminder: Boolean,
        viewState: ReminderViewState,
        reminderMessage: ReminderMessage? = null,
        isFilteredOut: Boolean = false,
        isFemale: Boolean,
        focUseCase: FocUseCase,
        accessType: AccessType = AccessType.DEFAULT
): ViewDataBinding {
    return when {
        // All three conditions must hold. For example, filtered out with FOC enabled but access
        // allowed for accessType drops to the plain filtered-out card below.
        isFilteredOut && focUseCase.isFocEnabled() && !focUseCase.isAccessAllowed(accessType) -> {
            MemberFilterBinding.inflate(LayoutInflater.from(context), group, false).apply binding@{
                // Both balloons are lazy, so nothing is built until the switch is first checked.
                // Later checks reuse the same two instances.
                val topToolTip = lazy {
                    BalloonUtils.getCustomBalloonForLargeText(context,
                            BalloonUtils.Companion.TooltipConfig(0.8f)
                    )
                }
                val bottomToolTip = lazy {
                    BalloonUtils.getCustomBalloonForLargeText(context,
                            BalloonUtils.Companion.TooltipConfig(0.8f, BalloonUtils.Companion.MainLayoutType.BOTTOM))
                }
                this.viewState = viewState
                // The pair is the first and last entries of the gendered string array, used as the
                // title and the message.
                loadCommunicationCta(context, isFemale).also { (first, second) ->
                    tvTitle.text = first
                    tvMessage.text = second
                }

                switchFilter.apply {
                    // Build.VERSION_CODES.N is API 24. Only from there on does checking the switch
                    // track the event and show the balloons.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Only a transition to checked reacts. Unchecking runs nothing.
                        setOnCheckedChangeListener { v, checked ->
                            if (checked) {
                                // A null viewState is tracked with an empty id.
                                focUseCase.track(
                                        "tooltip_inbox",
                                        this@binding.viewState?.memberId().orEmpty()
                                )
                                // Both lazies are forced here, so both balloons exist even though
                                // showFilterTooltips displays only one.
                                val topCaret = topToolTip.getTopBalloon()
                                val bottomCaret = bottomToolTip.getBottomBalloon()
                                showFilterTooltips(
                                        context,
                                        topCaret,
                                        bottomCaret,
                                        v,
                                        isFemale
                                )
                            }
                        }
                    } else {
                        // Older API levels show a plain tooltip on click and keep the box unchecked
                        setOnClickListener { v ->
                            val communicationTextRes = if (isFemale)
                                R.string.filtered_out_communication_female
                            else R.string.filtered_out_communication_male
                            showApiTooltip(context, communicationTextRes, v)
                            switchFilter.isChecked = false
                        }
                    }
                }
            }
        }
        // Reached when filtered out but FOC is disabled or access is allowed. The message is a
        // fixed string, not a resource.
        isFilteredOut -> {
            FilteredOutCardBinding.inflate(LayoutInflater.from(context), group, false).apply {
                tvMessage.text = "You are Filtered Out by this member."
                setViewState(viewState)
            }
        }
        // The reminder message defaults to null when the caller omits it, and is bound as given.
        showReminder -> {
            RemindCardBinding.inflate(LayoutInflater.from(context), group, false).apply {
                this.viewState = viewState
                this.reminderMessage = reminderMessage
            }
        }
        else -> {
            // Each click on the info icon builds and shows a new ToolTip anchored to ivInfo, and a
            // touch outside dismisses it.
            DefaultCardBinding.inflate(LayoutInflater.from(context), group, false).apply {
                setViewState(viewState)
                ivInfo.setOnClickListener {
                    val remindMessage = context.getString(R.string.tooltip_reminder)
                    ToolTip(context)
                            .setLayoutResourceId(R.layout.layout_tip_image_text, remindMessage)
                            .setGravity(0)
                            .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
                            .setLocationByAttachedView(ivInfo)
                            .setTouchOutsideDismiss(true, ivInfo).setMatchParent(false)
                            .setMarginLeftAndRight(24, 14)
                            .show()
                }
            }
        }
    }
}

/**
 * Reading value forces the lazy initializer on first access and returns the cached Balloon
 * afterwards.
 */
private fun Lazy<Balloon>.getTopBalloon(): Balloon {
    return this.value
}

private fun Lazy<Balloon>.getBottomBalloon(): Balloon {
    return this.value
}

/**
 * Sets the gendered text on both balloons before picking one. The picked balloon is shown on the
 * anchor and then handed to showVerificationDialog with the anchor as a CheckBox.
 */
private fun showFilterTooltips(
        context: Context,
        topToolTip: Balloon,
        bottomToolTip: Balloon,
        v: View,
        isFemale: Boolean
) {
    topToolTip.setFilteredText(context, isFemale)
    bottomToolTip.setFilteredText(context, isFemale)

    // Anchors hidden under the app bar get the bottom balloon
    if (BalloonUtils.getViewLocationCoordinates(v)[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
        bottomToolTip.showAlignBottom(v)
        showVerificationDialog(
                context,
                bottomToolTip,
                v as CheckBox
        )
    } else {
        topToolTip.showAlignTop(v)
        showVerificationDialog(context, topToolTip, v as CheckBox)
    }
}

/**
 * The balloon's content view must hold a TextView with id tooltip_txt. If it doesn't, findViewById
 * returns null and the assignment throws.
 */
private fun Balloon.setFilteredText(context: Context, isFemale: Boolean) {
    val contentView: View = this.getContentView()
    val textViewId = R.id.tooltip_txt
    contentView.findViewById<TextView>(textViewId).text =
            if (isFemale) context.getString(R.string.filtered_out_communication_female)
            else context.getString(R.string.filtered_out_communication_male)
}

/**
 * Returns the gendered resource string followed by ", ", for example "X" becomes "X, ".
 */
private fun contactDirectlyText(context: Context, isFemale: Boolean) =
        (if (isFemale) context.getString(R.string.to_contact_her_directly)
        else context.getString(R.string.to_contact_him_directly)) + ", "

/**
 * first() and last() give the same entry for a one-item array, and first() throws
 * NoSuchElementException for an empty one.
 */
private fun loadCommunicationCta(context: Context, isFemale: Boolean): Pair<String, String> {
    val arrayId = if (isFemale) R.array.filtered_out_communication_cta_female
    else R.array.filtered_out_communication_cta_male
    return context.resources.getStringArray(arrayId).let {  Pair(it.first(),  it.last()) }
}

/**
 * The same view is passed as both anchor arguments.
 */
private fun showApiTooltip(context: Context, messageRes: Int, anchorView: View) {
    BalloonUtils.showToolTipForAPI23(context, messageRes, anchorView, anchorView)
}
