package widgetview

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import eventstate.CallLogEvents

/**
 * Shows one live-event state inside a parent: attachView inflates the widget's layout into the
 * parent, bindState fills it from a state, unbind lets the views go. S is declared out so that a
 * presenter for one state type stands where any state's presenter is expected; the caller hands
 * it states of its own type only (the presenter cache keys presenters by state).
 */
abstract class LiveWidgetBaseView<out S : CallLogEvents, B : ViewDataBinding> {
    abstract var binding: B?

    abstract fun unbind()

    abstract fun bindState(state: @UnsafeVariance S)

    abstract fun ViewGroup.attachView(state: @UnsafeVariance S)
}
