/*
 * Inflates the suggestion card and keeps its presenter and its string map, putting the map's texts
 * on the title and details views. The button's listener is set once, at construction, and reads
 * the stored map and presenter only when tapped. So setViewModel and setData can come in any
 * order, and later calls take effect without wiring the button again.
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
 * Binding of layout_suggestion_card: a suggestion over the card's photo. Its data carries "title",
 * "message" (shown in the details, hidden until revealed) and "action", which the button sends to
 * the presenter.
 */
class LayoutSuggestionCardBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_suggestion_title)
    val suggestionDetails: TextView = rootView.findViewById(R.id.tv_suggestion_details)
    val btnAction: Button = rootView.findViewById(R.id.btn_suggestion_action)
    private var viewModel: SceneBinderDefaults? = null
    private var data: Map<String, String>? = null

    init {
        // A tap does nothing when there is no presenter, no map or no "action" entry; otherwise
        // the action string goes to onActionClick.
        btnAction.setOnClickListener { data?.get("action")?.let { viewModel?.onActionClick(it) } }
    }

    override fun getRoot(): View = rootView

    fun setViewModel(viewModel: SceneBinderDefaults?) {
        this.viewModel = viewModel
    }

    fun setData(data: Map<String, String>?) {
        this.data = data
        tvTitle.text = data?.get("title")
        suggestionDetails.text = data?.get("message")
        // A missing or empty action hides the button: for {"title": "A", "action": ""} the title
        // reads A, details is empty and the button is GONE.
        btnAction.visibility = if (data?.get("action").isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutSuggestionCardBinding {
            val root = inflater.inflate(R.layout.layout_suggestion_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutSuggestionCardBinding(root)
        }
    }
}
