/*
 * Shows an accept button for an AcceptState, using the same layout as the connect-now scene, and
 * can play the morph-to-tick animation once it has been clicked. find inflates the layout, sets
 * the accept text, routes clicks to the state's accept call and stores the binding that animate
 * later reads, so find must run first. The animation holds the shared lock from its start until it
 * ends.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.ViewDataBinding
import databinding.ConnectNowBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState
import animator.MorphButtonAnimator

class EventAcceptSceneFinder(
    private val animLock: AnimationLock
) : BaseRelationshipViewManager.SceneFinder<AcceptState>, ConnectAnimator {

    /**
     * Only a click on this instance's button sets this; otherwise animate does nothing.
     */
    private var clicked = false
    internal lateinit var binding: ConnectNowBinding

    private fun onAcceptClick(viewState: AcceptState, view: View) {
        clicked = true
        viewState.accept()
    }

    override fun animate() {
        if(clicked) {
            animLock.lock()

            val button = binding.btnMorphConnectNow
            val tick = binding.imgAnimatedTick
            MorphButtonAnimator(button, tick).also {
                it.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) { }

                    override fun onAnimationEnd(animation: Animation?) {
                        // This is the only place the class releases the lock it took in animate.
                        animLock.release()
                    }

                    override fun onAnimationStart(animation: Animation?) {}

                })
            }.start()
        }
    }

    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {
        val inflate = ConnectNowBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        inflate.text = context.getString(R.string.cta_event_accept)
        inflate.btnMorphConnectNow.setOnClickListener { view -> onAcceptClick(viewState, view) }

        binding = inflate
        return binding
    }

}
