package app.relationship.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zalvara.android.ui.relationship.views.ViewAttachListener

/**
 * The area where a profile's relationship buttons (connect, accept, chat...) are drawn. The
 * relationship view manager that owns the buttons swaps its scenes inside this view.
 */
class RelationshipActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hands this view to the manager, which must happen before the manager is started. */
    fun setupWithManager(manager: ViewAttachListener) {
        manager.onAttachView(this)
    }
}
