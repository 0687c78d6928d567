/*
 * Chooses and wires the action-button layout for an AccessViewState. Some layouts include a
 * free-access tip that opens a balloon tooltip. A requested profile gets the plain Connect layout.
 * A recently joined profile that is not contactable gets the tooltip layout. Every other case gets
 * the Connect/Ignore layout, with its free-access flag derived from the access type. The balloon
 * is created lazily, once per find() call, and shared by all taps on that binding's tip. Its
 * wording depends on the viewer's gender.
 */
package app.matches

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import bindings.ConnectBinding
import bindings.ConnectIgnoreBinding
import bindings.TooltipBinding

import com.assameseshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

import viewstate.AccessViewState

import relationship.layout.factory.showVerificationDialog

/**
 * genderEnum selects the tooltip wording: MALE gets the "her" string, and every other value gets
 * the "him" string.
 */
class TooltipSceneFinder(private val actionListener: ((InternalStackCardAction) -> Unit)?, private val genderEnum : GenderEnum) :
    BaseRelationshipViewManager.SceneFinder<AccessViewState> {
    /**
     * Reading value builds the balloon on the first call; later calls return the same instance.
     */
    private fun getTooltipBalloon(tooltipBalloon: Lazy<Balloon>): Balloon {
        return tooltipBalloon.value
    }

    /**
     * Runs on every tap, before the balloon is shown. The balloon's content view must contain
     * tooltip_txt, otherwise findViewById yields no view to set.
     */
    private fun setTooltipText(context: Context, balloon: Balloon) {
        val textView = balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt)
        textView.text = if (genderEnum == GenderEnum.MALE ) context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect) else context.getString(
            R.string.You_can_Contact_him_for_free_after_sending_a_Connect)
    }

    override fun find(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding: ViewDataBinding
        // Lazy, so no balloon is built unless a tip is actually tapped, and one instance serves
        // every tap on this binding.
        val layoutTipToolFreeAccessTop = lazy {
            BalloonUtils.getCustomBalloonForFreeAccessTopListing(context, 0.5f)
        }
        // Branch order matters: isRequested wins over the access type, and only RECENTLY_JOINED
        // consults isContactable.
        if (viewState.isRequested) {
            binding = ConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
            binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
        } else {
            if (viewState.accessType == AccessType.RECENTLY_JOINED) {
                if (!viewState.isContactable) {
                    binding = TooltipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
                    binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
                } else {
                    binding = ConnectIgnoreBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    // Always false here, because this branch runs only when accessType is
                    // RECENTLY_JOINED.
                    binding.setFreeAccess(viewState.accessType == AccessType.FREE_ACCESS)
                    binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
                    binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
                    binding.freeAccessTip.setOnClickListener { view ->
                        //Show the free-access tip balloon anchored to the tapped view
                        setTooltipText(context, getTooltipBalloon(layoutTipToolFreeAccessTop))
                        getTooltipBalloon(layoutTipToolFreeAccessTop).showAlignTop(view)
                        // freeAccessTip must be a CheckBox, or this cast throws when the tip is
                        // tapped.
                        showVerificationDialog(context, getTooltipBalloon(layoutTipToolFreeAccessTop), view as CheckBox)
                    }
                }
            } else {
                // All other access types use ConnectIgnoreBinding, with the free-access flag set
                // from accessType.
                binding = ConnectIgnoreBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                // For example, FREE_ACCESS sets the flag to true, and any other
                // non-RECENTLY_JOINED type sets it to false.
                binding.setFreeAccess(viewState.accessType == AccessType.FREE_ACCESS)
                binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
                binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
                binding.freeAccessTip.setOnClickListener { view ->
                    //Show the free-access tip balloon anchored to the tapped view
                    setTooltipText(context, getTooltipBalloon(layoutTipToolFreeAccessTop))
                    // showAlignTop positions the balloon above the tapped tip view.
                    getTooltipBalloon(layoutTipToolFreeAccessTop).showAlignTop(view)
                    showVerificationDialog(context, getTooltipBalloon(layoutTipToolFreeAccessTop), view as CheckBox)
                }
            }
        }

        return binding
    }
}
