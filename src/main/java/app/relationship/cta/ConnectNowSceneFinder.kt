/*
 * Shows the connect-now button for an AccessViewState and, once that button has been clicked, can
 * play a morph-to-tick animation on it. find inflates the layout, sends clicks to the view state's
 * connect call and keeps the binding. A click sets a flag that animate checks. animate must run
 * after find, because it reads the lateinit binding. It holds the shared AnimationLock from the
 * start of the animation until it ends.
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
import viewstate.AccessViewState
import animator.MorphButtonAnimator

class ConnectNowSceneFinder(
    private val animLock: AnimationLock
) : BaseRelationshipViewManager.SceneFinder<AccessViewState>, ConnectAnimator {

    /**
     * Only a click on this instance's button sets this; until then animate does nothing.
     */
    private var connectClicked = false
    internal lateinit var binding: ConnectNowBinding

    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {

        val inflate = ConnectNowBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        inflate.text = context.getString(R.string.connect_now)
        inflate.btnMorphConnectNow.setOnClickListener { view -> onConnectClick(viewState, view) }

        binding = inflate
        return binding
    }

    override fun animate() {
        if(connectClicked) {
            // The lock is taken before the animation starts and released in onAnimationEnd, so it
            // stays held for the whole run.
            animLock.lock()

            val button = binding.btnMorphConnectNow
            val tick = binding.imgAnimatedTick
            MorphButtonAnimator(button, tick).also {
                it.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) { }

                    override fun onAnimationEnd(animation: Animation?) {
                        animLock.release()
                    }

                    override fun onAnimationStart(animation: Animation?) {}

                })
            }.start()
        }
    }

    private fun onConnectClick(viewState: AccessViewState, view: View) {
        connectClicked = true
        viewState.connect()
    }

}
