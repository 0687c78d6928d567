package padding

import android.view.View
import androidx.core.graphics.Insets

/** Pads a view by the system bars' insets. */
object ViewPaddingHelper {
    fun applyPadding(view: View, insets: Insets) {
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }
}
