/*
 * Plain view binding for the gated-visitor layer that resolves only its Upgrade button. No
 * listener or text is set here, so callers wire btnUpgrade themselves. inflate attaches the new
 * view only when attachToParent is true and a parent is given.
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

/** Binding of layout_rv_gated: the layer over a gated recent visitor's card, with its Upgrade button. */
class LayoutRvGatedBinding private constructor(private val rootView: View) : ViewBinding {
    val btnUpgrade: Button = rootView.findViewById(R.id.btn_rv_gated_upgrade)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutRvGatedBinding {
            val root = inflater.inflate(R.layout.layout_rv_gated, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutRvGatedBinding(root)
        }
    }
}
