/*
 * Chooses which access-scene binding to inflate from an AccessViewState and wires the connect,
 * contact and tip buttons on the pre-connect layout. Tapping connect or contact calls
 * viewState.connect() and sets connectRequested. A later animate() call then locks the optional
 * LockHolder and plays the pre-connect animation. animatorBinding and viewState are lateinit and
 * assigned only in the pre-connect branch of find. Only buttons on that binding set
 * connectRequested, so animate() never reads them before they are assigned.
 */
package app.relationship.scene

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import databinding.ConnectedAccessBinding
import databinding.ConnectedProfileBinding
import databinding.PreConnectBinding
import databinding.RecentlyJoinedBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import app.relationship.cta.ConnectAnimator
import viewstate.AccessViewState

class FreeAccessSceneFactory(
    isFemale: Boolean,
    private val lockListener: LockHolder?
) : BaseRelationshipViewManager.SceneFinder<AccessViewState>, ConnectAnimator {

    /**
     * Copied once from the constructor. It selects the "her" or "him" wording of the tooltip.
     */
    private val female = isFemale
    /**
     * Either button tap sets this flag. Nothing in this class resets it, so every later animate()
     * call runs the animation again.
     */
    private var connectRequested: Boolean = false
    lateinit var animatorBinding: PreConnectBinding
    lateinit var viewState: AccessViewState

    private fun onConnectClick(viewState: AccessViewState, view: View) {
        // The connect button is enabled again one second later
        animatorBinding.connectButton.isEnabled = false
        // The bound reference reads animatorBinding when it fires. If find inflated a newer
        // pre-connect binding in the meantime, the newer button is the one that gets re-enabled.
        animatorBinding.connectButton.postDelayed(::enableConnectButton, 1000L)
        connectRequested = true
        viewState.connect()
    }

    private fun enableConnectButton() {
        animatorBinding.connectButton.isEnabled = true
    }

    /**
     * Contact taps are not disabled the way connect taps are, so repeated taps call connect() each
     * time.
     */
    private fun onContactClick(viewState: AccessViewState, view: View) {
        connectRequested = true
        viewState.connect()
    }

    private fun onFreeAccessTipClick(context: Context, top: Balloon, bottom: Balloon, view: View) {
        showFreeAccessTooltip(context, top, bottom, view)
    }

    private fun showFreeAccessTooltip(
        context: Context,
        topBalloon: Balloon,
        btmBalloon: Balloon,
        view: View
    ) {
        // Both balloons get their text before either is shown, because which one appears is
        // decided below.
        setTooltipText(context, topBalloon)
        setTooltipText(context, btmBalloon)

        // Views lying within the app bar height use the bottom balloon, others the top one
        val responseLocation = BalloonUtils.getViewLocationCoordinates(view)
        // The context must be an Activity and the view a CheckBox, or the casts here and below
        // throw ClassCastException.
        val appBarSize = BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)
        // For example, if the second coordinate is 120 and the app bar size is 168, the
        // bottom-aligned balloon is used.
        if (responseLocation[1] <= appBarSize) {
            btmBalloon.showAlignBottom(view)
            showTipDialog(context, btmBalloon, view as CheckBox)
        } else {
            topBalloon.showAlignTop(view)
            showTipDialog(context, topBalloon, view as CheckBox)
        }
    }

    private fun setTooltipText(context: Context, balloon: Balloon) {
        (balloon.getContentView()
            .findViewById(R.id.tooltip_txt) as TextView)
            .text = if (female)
            context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect)
        else
            context.getString(R.string.You_can_Contact_him_for_free_after_sending_a_Connect)
    }

    override fun find(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        // The checks run in this order. Requested and contactable gives ConnectedProfile;
        // requested only gives ConnectedAccess. Recently joined and not contactable gives
        // RecentlyJoined. Any other non-contactable state gives PreConnect, and contactable but
        // not requested gives ConnectedProfile.
        if (viewState.isRequested) {
            if (viewState.isContactable) {
                return ConnectedProfileBinding.inflate(inflater, sceneRoot, false)
                    .also {
                        it.viewState = viewState
                    }
            } else {
                return ConnectedAccessBinding.inflate(inflater, sceneRoot, false)
                    .also {
                        it.viewState = viewState
                    }
            }
        } else if (viewState.accessType == AccessType.RECENTLY_JOINED && !viewState.isContactable) {
            return RecentlyJoinedBinding.inflate(inflater, sceneRoot, false)
                .also {
                    it.viewState = viewState
                }
        } else if (!viewState.isContactable) {
            this.viewState = viewState
            // A new pair of balloons is built on each find call and captured by the tip listener,
            // so each pre-connect binding gets its own pair.
            val freeAccessTopBalloon = BalloonUtils.getCustomBalloonForFreeAccessTop(context)
            val freeAccessBottomBalloon = BalloonUtils.getCustomBalloonForFreeAccessBottom(context)
            animatorBinding = PreConnectBinding
                .inflate(inflater, sceneRoot, false)
                .also {
                    it.viewState = viewState
                    // This is always false here, because the branch runs only when isContactable
                    // is false.
                    it.contactable = viewState.isContactable
                    it.freeAccess = viewState.accessType == AccessType.FREE_ACCESS
                }

            animatorBinding.connectButton
                .setOnClickListener {
                    onConnectClick(viewState, it)
                }
            animatorBinding.contactButton
                .setOnClickListener {
                    onContactClick(viewState, it)
                }
            animatorBinding.freeAccessTipButton
                .setOnClickListener {
                    onFreeAccessTipClick(
                        context,
                        freeAccessTopBalloon,
                        freeAccessBottomBalloon,
                        it
                    )
                }
            return animatorBinding

        } else {
            return ConnectedProfileBinding.inflate(inflater, sceneRoot, false)
                .also {
                    it.viewState = viewState
                }
        }
    }

    /**
     * Does nothing until connect or contact has been tapped. The lock is taken before the
     * animation starts, and the same listener is passed to the animation.
     */
    override fun animate() {
        if (connectRequested) {
            lockListener?.lock()
            animatorBinding.startPreConnectAnimation(viewState, lockListener)
        }
    }
}
