/*
 * Plain view binding for the premium-only photo notice. The Upgrade click listener is set once at
 * construction and reads the presenter and data fields only when tapped. Because of that,
 * setViewModel and setData may be called in any order after inflate, or called again.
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

/**
 * Binding of layout_premium_visibility: the notice that the profile shows its photo to premium
 * members only, and its Upgrade button, the presenter's "upgrade" action with the notice's data.
 */
class LayoutPremiumVisibilityBinding private constructor(private val rootView: View) : ViewBinding {
    val tvMessage: TextView = rootView.findViewById(R.id.tv_premium_visibility_message)
    val btnUpgrade: Button = rootView.findViewById(R.id.btn_premium_visibility_upgrade)
    private var viewModel: SceneBinderDefaults? = null
    private var data: Map<String, String>? = null

    init {
        // With no presenter the tap does nothing. Otherwise the button's current label is read at
        // tap time and passed along with the stored data, which may be null.
        btnUpgrade.setOnClickListener { viewModel?.handleAction("upgrade", data, false, btnUpgrade.text.toString()) }
    }

    override fun getRoot(): View = rootView

    fun setMessage(message: String?) {
        tvMessage.text = message
    }

    fun setViewModel(viewModel: SceneBinderDefaults?) {
        this.viewModel = viewModel
    }

    fun setData(data: Map<String, String>?) {
        this.data = data
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPremiumVisibilityBinding {
            val root = inflater.inflate(R.layout.layout_premium_visibility, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutPremiumVisibilityBinding(root)
        }
    }
}
