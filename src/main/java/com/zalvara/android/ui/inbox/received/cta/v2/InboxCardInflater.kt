/*
 * Chooses one of four inbox card layouts for a reminder view state, inflates it unattached and
 * binds the state to it. The checks run in a fixed order: a member-filter card when filtering is
 * on, FOC is enabled and this access type is not allowed; a filtered-out card when filtering alone
 * is on; a remind card when the state is remindable; otherwise a default card. Only the
 * member-filter and default cards get listeners, for tooltips or warnings.
 */
package com.zalvara.android.ui.inbox.received.cta.v2

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.android.utils.tooltip.ToolTip
import databinding.DefaultCardBinding
import databinding.FilteredOutCardBinding
import databinding.MemberFilterBinding
import databinding.RemindCardBinding
import foc.FocUseCase
import viewstate.ReminderMessage
import viewstate.ReminderViewState

/**
 * Worked cases: with filterEnabled true, FOC enabled and isAccessAllowed(type) true, the first
 * test fails and the filtered-out card is used. With filterEnabled false and remindable true, the
 * remind card is used. remindable is ignored whenever filterEnabled is true.
 */
fun inflateCardBinding(
    context: Context,
    sceneRoot: ViewGroup,
    remindable: Boolean,
    iCancel: ReminderViewState,
    reminderMessage: ReminderMessage? = null,
    filterEnabled: Boolean = false,
    female: Boolean,
    focUsecase: FocUseCase,
    type: AccessType = AccessType.DEFAULT
): ViewDataBinding {

    val binding: ViewDataBinding

    if (filterEnabled && focUsecase.isFocEnabled() && !focUsecase.isAccessAllowed(type)) {

        val communicationBinding =
            MemberFilterBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        binding = communicationBinding

        // The two balloons are lazy, so they are built only the first time the switch is checked.
        // Each call to this function gets its own pair.
        val layoutTipToolFreeAccessTop by lazy {
            BalloonUtils.getCustomBalloonForLargeText(context, BalloonUtils.Companion.TooltipConfig(0.8f))
        }
        val layoutTipToolFreeAccessBottom by lazy {
            BalloonUtils.getCustomBalloonForLargeText(
                context,
                BalloonUtils.Companion.TooltipConfig(
                    mainLayoutType = BalloonUtils.Companion.MainLayoutType.BOTTOM,
                    widthRatio = 0.8f
                )
            )
        }

        communicationBinding.viewState = iCancel

        val pair = buildMemberLabels(context, female)
        communicationBinding.tvTitle.text = pair.first
        communicationBinding.tvMessage.text = pair.second

        // On API 24 (N) and later, checking the switch logs a tooltip event with the member id, or
        // "" if there is no view state or id, and then shows the balloon tooltip. Unchecking does
        // nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            communicationBinding.switchFilter.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    focUsecase.track(
                        "tooltip_inbox",
                        communicationBinding.viewState?.memberId() ?: ""
                    )
                    showFilterTooltip(
                        context,
                        layoutTipToolFreeAccessTop,
                        layoutTipToolFreeAccessBottom,
                        compoundButton, female
                    )
                }
            }
        } else {
            // On older API levels a click shows a gendered warning instead of a tooltip.
            communicationBinding.switchFilter.setOnClickListener {
                showCommunicationWarning(
                    context,
                    if (female) R.string.filtered_out_communication_female else R.string.filtered_out_communication_male,
                    it
                )
                // Forced back off so that on these versions the switch never stays checked.
                communicationBinding.switchFilter.isChecked = false
            }
        }
    } else if (filterEnabled) {
        val filteredOutBinding =
            FilteredOutCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        filteredOutBinding.tvMessage.text = "You are Filtered Out by this member."
        filteredOutBinding.viewState = iCancel
        binding = filteredOutBinding
    } else if (remindable) {
        val remindBinding = RemindCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        remindBinding.viewState = iCancel
        // This may be null, because reminderMessage defaults to null.
        remindBinding.reminderMessage = reminderMessage
        binding = remindBinding
    } else {
        val defaultBinding = DefaultCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        defaultBinding.viewState = iCancel
        // Each tap builds a new ToolTip anchored to the info icon, which is dismissed by touching
        // outside it.
        defaultBinding.ivInfo.setOnClickListener {
            val toolTip = ToolTip(context)
            val text = context.getString(R.string.tooltip_reminder)
            toolTip.setLayoutResourceId(
                R.layout.layout_tip_image_text, text
            ).setGravity(0)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
                .setLocationByAttachedView(defaultBinding.ivInfo)
                .setTouchOutsideDismiss(true, defaultBinding.ivInfo)
                .setMatchParent(false)
                .setMarginLeftAndRight(24, 14)
                .show()
        }
        binding = defaultBinding
    }

    return binding
}
