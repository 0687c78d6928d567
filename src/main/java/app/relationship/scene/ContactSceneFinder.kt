/*
 * Chooses and inflates the data-bound contact layout for an AccessViewState, and for the two
 * not-contacted layouts wires the send button and later plays a confirmation animation. find()
 * runs first: it keeps the not-contacted bindings in fields, records which send button was tapped
 * and calls viewState.connect(). When animate() is called afterwards, it reads those fields and
 * flags and morphs only the tapped button, holding animLock from the start of the animation until
 * its end. The free-access checkbox instead opens a tooltip balloon, with her or him wording,
 * positioned by comparing the checkbox position with the app bar size.
 */
package app.relationship.scene

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.relationship.cta.ConnectAnimator
import bindings.FreeAccessContactLayoutBinding
import bindings.NotContactedFreeAccessLayoutBinding
import bindings.NotContactedLayoutBinding
import bindings.VipContactLayoutBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import viewstate.AccessViewState

/**
 * isFemaleProfile only picks between the her and him tooltip text; animLock is locked when a send
 * animation starts and released in that animation's end callback.
 */
class ContactSceneFinder(private val isFemaleProfile: Boolean, val animLock: LockHolder): BaseRelationshipViewManager.SceneFinder<AccessViewState>, ConnectAnimator {

    /**
     * Set only by find() when the matching layout is inflated and read by animate(); null until
     * then.
     */
    private var notContactedLayout : NotContactedLayoutBinding? = null
    private var notContactedFreeAccessLayout : NotContactedFreeAccessLayoutBinding? = null

    /**
     * Set true when the matching send button is tapped; while false, animate() skips the morph for
     * that layout.
     */
    private var notContactedSendClicked = false
    private var freeAccessSendClicked = false

    /**
     * The FOC flag wins over accessType: a FOC state gets the VIP or free-access contact layout
     * whatever its access type. Every inflate passes attachToRoot false, so sceneRoot only
     * supplies layout params and the returned root is not yet attached to it.
     */
    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        if (viewState.isFoc) {
            return if (viewState.isVip) {
                VipContactLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                    it.viewState = viewState
                }
            } else {
                FreeAccessContactLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                    it.viewState = viewState
                }
            }
        }
        when(viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                // Both balloons are built on each free-access find() and captured by the checkbox
                // listener, which picks one at tap time.
                val customBalloonForFreeAccess = BalloonUtils.getCustomBalloonForFreeAccessTop(context)
                val customBalloonForFreeAccess_bottom = BalloonUtils.getCustomBalloonForFreeAccessBottom(context)
                val profileDetailsSceneBinding = NotContactedFreeAccessLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                profileDetailsSceneBinding.viewState = viewState
                notContactedFreeAccessLayout = profileDetailsSceneBinding

                profileDetailsSceneBinding.btnSendMessage.setOnClickListener {
                    // Recorded before connect(); animate() later plays the morph only for a button
                    // tapped here.
                    freeAccessSendClicked = true
                    viewState.connect()
                }
                profileDetailsSceneBinding.freeAccessCheckBox.setOnClickListener {
                    showTooltip(context, customBalloonForFreeAccess, customBalloonForFreeAccess_bottom, it)
                }
                return profileDetailsSceneBinding
            }
            else -> {
                // Non-FOC states that are not free access: VIP gets the VIP contact layout with no
                // send handling, the rest get the not-contacted layout with a send listener.
                return if (viewState.isVip) {
                    VipContactLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                        it.viewState = viewState
                    }
                } else {
                    NotContactedLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                        it.viewState = viewState
                        notContactedLayout = it
                        it.btnSendMessage.setOnClickListener {
                            notContactedSendClicked = true
                            viewState.connect()
                        }
                    }
                }
            }
        }
    }

    // Only the layouts whose send button was tapped play the tick animation.
    override fun animate() {
        // Each layout is checked on its own, so if find() has inflated both kinds and both buttons
        // were tapped, both animations start and each takes the lock.
        notContactedLayout?.let {animateNotContactedSend(notContactedSendClicked, it) }
        notContactedFreeAccessLayout?.let {animateFreeAccessSend(freeAccessSendClicked, it)}
    }

    private fun animateFreeAccessSend(send: Boolean, layout: NotContactedFreeAccessLayoutBinding) {
        if (send) {
            // The lock is held from here until onAnimationEnd; no other path in this class
            // releases it.
            animLock.lock()
            val animator = MorphTickAnimator(layout.btnSendMessage)
            animator.listener = (object: Animation.AnimationListener{
                override fun onAnimationRepeat(p0: Animation?) {
                    /*no-op*/
                }
                override fun onAnimationEnd(p0: Animation?) {
                    animLock.release()
                }

                override fun onAnimationStart(p0: Animation?) {
                    /*no-op*/
                }

            })
            animator.animate()
        }
    }

    private fun animateNotContactedSend(send: Boolean, layout: NotContactedLayoutBinding) {
        if (send) {
            animLock.lock()
            // Same lock handling as animateFreeAccessSend, but driven by
            // MorphAnimationController.startAnimation().
            val morphAnimationController = MorphAnimationController(layout.btnSendMessage)
            morphAnimationController.animationListener = (object: Animation.AnimationListener{
                override fun onAnimationRepeat(p0: Animation?) {
                    /*no-op*/
                }
                override fun onAnimationEnd(p0: Animation?) {
                    animLock.release()
                }

                override fun onAnimationStart(p0: Animation?) {
                    /*no-op*/
                }

            })
            morphAnimationController.startAnimation()
        }
    }

    /**
     * find() passes the top balloon as balloonDown and the bottom one as balloonUp. Text is set on
     * both first because either may be shown. context must be an Activity and the view a CheckBox,
     * or the casts throw. Example: if the second coordinate is 120 and the app bar size is 168,
     * then 120 <= 168 and balloonUp is aligned below the checkbox.
     */
    private fun showTooltip(context: Context, balloonDown: Balloon, balloonUp: Balloon, it: View) {
        setTooltipText(context, balloonDown)
        setTooltipText(context, balloonUp)
        val coordinates = BalloonUtils.getViewLocationCoordinates(it)

        // Views at or above the app bar get the bottom balloon, the rest the top one.
        if (coordinates[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            balloonUp.showAlignBottom(it)
            RelationshipSceneUtils.showVerificationDialog(context, balloonUp, it as CheckBox)
        } else {
            balloonDown.showAlignTop(it)
            RelationshipSceneUtils.showVerificationDialog(context, balloonDown, it as CheckBox)
        }
    }

    /**
     * The balloon's content view must contain a TextView with id tooltip_txt, or findViewById
     * returns null here.
     */
    private fun setTooltipText(context: Context, balloon: Balloon) {
        balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).text =
            (if (isFemaleProfile) context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect)
            else context.getString(R.string.You_can_Contact_him_for_free_after_sending_a_Connect))
    }

}
