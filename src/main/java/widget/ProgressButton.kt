package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** Told when a progress button has finished its completion. */
interface ProgressButtonListener {
    fun onComplete()
}

/** A button that shows a loading state in place of its label while its action runs. */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private var label: CharSequence = text
    private var listener: ProgressButtonListener? = null
    var isLoading = false
        private set

    fun setCompletionListener(context: Context?, listener: ProgressButtonListener) {
        this.listener = listener
    }

    /** Enables the button and ends any loading. */
    fun enableButton() {
        isEnabled = true
        alpha = 1f
        if (isLoading) {
            isLoading = false
            text = label
        }
    }

    fun disableButton() {
        isEnabled = false
        alpha = 0.5f
    }

    fun startLoading() {
        if (!isLoading) label = text
        isLoading = true
        text = "…"
    }
}
