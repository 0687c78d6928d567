/*
 * Inflates one of three prompt layouts for a cached relationship state, checked in this order:
 * WhatsApp connect, then WhatsApp message, then a connect-now card. Only the connect-now card gets
 * a click handler. That handler disables the button, plays the card's animation and calls connect
 * on the state once the animation completes.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ConnectNowBinding
import bindings.WhatsappConnectBinding
import bindings.WhatsappMessageBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CachedViewState

class ConnectPromptViewFactory(showVipTips: Boolean) :
    BaseRelationshipViewManager.SceneFinder<CachedViewState> {

    override fun find(
        context: Context,
        viewState: CachedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding: ViewDataBinding
        if (viewState.showWhatsappConnect()) {
            // attachToRoot is false, so sceneRoot only supplies layout params and the caller must
            // add the returned view itself.
            val whatsappConnectBinding = WhatsappConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding = whatsappConnectBinding
            whatsappConnectBinding.setViewState(viewState)
        } else if (viewState.showWhatsappMessage()) {
            val whatsappMessageBinding = WhatsappMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding = whatsappMessageBinding
            whatsappMessageBinding.setViewState(viewState)
        } else {
            val connectNowBinding = ConnectNowBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding = connectNowBinding
            connectNowBinding.setViewState(viewState)

            connectNowBinding.connectButton.setOnClickListener {
                onConnectClick(connectNowBinding, viewState, it)
            }
        }

        return binding
    }

    private fun onConnectClick(
        connectNowBinding: ConnectNowBinding,
        viewState: CachedViewState,
        view: View
    ) {
        // Disabled until the animation finishes and the connect call is made
        connectNowBinding.connectButton.isEnabled = false

        // connect runs only in the completion callback, after the animation, and the button is
        // re-enabled there; while the animation plays the disabled button takes no further taps.
        connectNowBinding.animateNowAndConnect(null) {
            viewState.connect()
            connectNowBinding.connectButton.isEnabled = true
        }
    }
}
