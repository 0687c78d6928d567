/*
 * Shows the empty-state layout by inflating it into the parent on attach, while binding and
 * unbinding leave it unchanged.
 */
package realtimeevents

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.EmptyStateBinding
import eventstate.CallLogEvents.EmptyState
import widgetview.LiveWidgetBaseView

class EmptyStateView : LiveWidgetBaseView<EmptyState, EmptyStateBinding>() {

    override var binding: EmptyStateBinding? = null

    override fun unbind() {

    }

    override fun bindState(state: EmptyState) {

    }

    override fun ViewGroup.attachView(state: EmptyState) {
        // Inflating with attachToParent true adds the layout to this ViewGroup directly, so no
        // separate addView call is needed.
        binding =  EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
