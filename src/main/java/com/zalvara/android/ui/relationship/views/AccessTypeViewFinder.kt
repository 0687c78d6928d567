/*
 * Chooses and inflates the layout binding for an AccessViewState. Exclusive states split on
 * premium. Non-exclusive states get the recently-joined layout when not premium and the interest
 * layout otherwise. Every layout is inflated without attaching it to sceneRoot, so the caller
 * decides when to add the returned view. Only the interest layout gets extra wiring here: a
 * listener, the premium and free-access flags, and a tooltip on its CTA button.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import databinding.ExclusiveBinding
import databinding.ExclusiveFemaleBinding
import databinding.InterestBinding
import databinding.RecentlyJoinedBinding2
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tooltip.ToolTip
import viewstate.AccessViewState

/**
 * male is read only by getTooltipText, where it picks which tooltip string is shown.
 */
class AccessTypeViewFinder(private val male:Boolean) : BaseRelationshipViewManager.SceneFinder<AccessViewState> {

    override fun find(context: Context, viewState : AccessViewState, sceneRoot: ViewGroup) : ViewDataBinding {
        // Exclusivity is checked first, so for an exclusive state the access type is never looked
        // at; only isPremium picks between the two exclusive layouts.
        if(viewState.isExclusive()){
           return if(viewState.isPremium()){
                ExclusiveFemaleBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
            else {
                ExclusiveBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
        }
        else {
            // A premium RECENTLY_JOINED state fails this test and falls through to the interest
            // layout below.
            if(viewState.accessType == AccessType.RECENTLY_JOINED && !viewState.isPremium())
                return RecentlyJoinedBinding2.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            return InterestBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                accessState = viewState
                // That premium RECENTLY_JOINED case is the only one in this layout that is left
                // with no listener.
                if(viewState.accessType != AccessType.RECENTLY_JOINED)
                    listener = InterestListener(context, sceneRoot)
                isPremium = viewState.isPremium()
                val freeAccess = viewState.accessType == AccessType.FREE_ACCESS
                this.isFreeAccess = freeAccess
                // Example: a non-exclusive FREE_ACCESS state, premium or not, gets this layout
                // with isFreeAccess true, and a tap on the CTA button opens the tooltip.
                if(freeAccess) {
                    ctaInclude.ctaButton.setOnClickListener {
                        showTooltip(context, it)
                    }
                }
            }
        }
    }

    fun getTooltipText(context: Context): String {
        // When male is true, the resource named txt_exclusive_tooltip_female is returned;
        // otherwise the one named txt_exclusive_tooltip_male is returned.
        return if(male)
            context.getString(R.string.txt_exclusive_tooltip_female)
        else
            context.getString(R.string.txt_exclusive_tooltip_male)
    }

    /**
     * The tooltip is built from a layout resource plus the text from getTooltipText, anchored to
     * the tapped view, and shown at once.
     */
    private fun showTooltip(context: Context, view: View) {
        ToolTip(context)
            .setLayoutResourceId(R.layout.layout_tooltip_send_interest, getTooltipText(context) )
            .setGravity(0)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
            .setLocationByAttachedView(view)
            .setTouchOutsideDismiss(true, view)
            .setMatchParent(false)
            .setMarginLeftAndRight(24, 14)
            .show()
    }
}
