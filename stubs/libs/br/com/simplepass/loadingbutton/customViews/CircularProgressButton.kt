package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Stand-in for the loading-button library's CircularProgressButton, which no registry here serves:
 * startAnimation() turns the button into its loading form (text hidden, not clickable) and
 * revertAnimation() brings back the text it had.
 */
open class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var savedText: CharSequence? = null

    /** True between startAnimation() and revertAnimation(). */
    var isAnimating: Boolean = false
        private set

    fun startAnimation() {
        if (isAnimating) return
        savedText = text
        text = ""
        isClickable = false
        isAnimating = true
    }

    fun revertAnimation() {
        if (!isAnimating) return
        if (text.isNullOrEmpty()) text = savedText
        isClickable = true
        isAnimating = false
    }
}
