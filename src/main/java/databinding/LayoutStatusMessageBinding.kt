/*
 * Wraps the inflated status-message layout and hands out its one text view, btnStatusMessage,
 * looked up once when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.profilecard.SceneBinderDefaults
import com.assameseshaadi.android.R

/** Binding of layout_status_message: one line telling where the member and the profile stand. */
class LayoutStatusMessageBinding private constructor(private val rootView: View) : ViewBinding {
    val btnStatusMessage: TextView = rootView.findViewById(R.id.btn_status_message)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutStatusMessageBinding {
            // Inflates against the parent without attaching it, so the parent's layout params
            // apply; the view joins the parent only when attachToParent is true and parent is not
            // null.
            val root = inflater.inflate(R.layout.layout_status_message, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutStatusMessageBinding(root)
        }
    }
}
