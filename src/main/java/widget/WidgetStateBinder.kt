package widget

import android.view.View
import com.zalvara.kmm.registration.presentation.models.widgets.WidgetState

/** Shows or hides a field's view and enables it as its widget data says. */
object WidgetStateBinder {
    @JvmStatic
    fun bind(view: View, state: WidgetState) {
        view.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        view.isEnabled = state.isEnabled
    }
}
