/*
 * Renders a Connect Now button and, once the button has been tapped, plays a morph-to-tick
 * animation. find must run first: it inflates the binding and wires the click. The click calls
 * connect on the view state and sets a flag. A later animate call reads that flag and runs
 * MorphButtonAnimator under the shared AnimationLock.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.annotation.VisibleForTesting
import androidx.databinding.ViewDataBinding
import databinding.ConnectNowBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.CachedViewState
import animator.MorphButtonAnimator

class ConnectNowCtaBinder(val animLock: AnimationLock) :
    RelationshipViewFinders.ViewFinder<CachedViewState>, ConnectAnimator {

    /**
     * Set only by the click listener; animate does nothing while it is false.
     */
    private var connectClicked = false

    /**
     * Replaced on every find call, so animate always works on the most recently inflated views.
     */
    @VisibleForTesting
    internal lateinit var binding: ConnectNowBinding

    private fun onConnectClick(viewState: CachedViewState, v: View) {
        connectClicked = true
        viewState.connect()
    }

    override fun find(
        context: Context,
        viewState: CachedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        binding = ConnectNowBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            text = context.getString(R.string.connect_now)
            btnMorphConnectNow.setOnClickListener { view -> onConnectClick(viewState, view) }
        }
        return binding
    }

    override fun animate() {
        if (connectClicked) {
            // Locked before the animator starts, so other code checking isLocked sees the lock for
            // the whole animation.
            animLock.lock()
            val connect = binding.btnMorphConnectNow
            val tick = binding.imgAnimatedTick
            MorphButtonAnimator(
                connect, tick
            ).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    // The only place the lock is released, so it stays held until the animator
                    // reports the end of the animation.
                    override fun onAnimationEnd(animation: Animation?) {
                        animLock.release()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }.start()
        }
    }
}
