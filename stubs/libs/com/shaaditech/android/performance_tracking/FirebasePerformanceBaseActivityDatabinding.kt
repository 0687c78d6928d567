package com.shaaditech.android.performance_tracking

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar
import java.lang.reflect.ParameterizedType

/**
 * Stand-in for the maker's performance-tracking library's data-binding activity base (not
 * available): sets [getLayoutResId] as the content and binds it with the binding class's static
 * bind(View), found from the type argument; stops the screen's [getLoadTime] trace when the screen
 * is first resumed (no trace is sent anywhere). Also shows an error snackbar with an action.
 */
abstract class FirebasePerformanceBaseActivityDatabinding<B : ViewDataBinding> : AppCompatActivity() {
    private var _binding: B? = null

    /** The content's binding, from onCreate on. */
    protected val binding: B get() = _binding ?: throw IllegalStateException("No content yet")

    abstract fun getLayoutResId(): Int

    /** The screen's load-time trace, if it keeps one. */
    open fun getLoadTime(): LoadTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        val root = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        @Suppress("UNCHECKED_CAST")
        _binding = bindingClass().getMethod("bind", View::class.java).invoke(null, root) as B
    }

    override fun onResume() {
        super.onResume()
        getLoadTime()?.stop()
    }

    /** A snackbar on [anchor] with one action; [indefinite] keeps it until the action or a swipe. */
    protected fun showErrorSnackbar(anchor: View, message: String, action: String, indefinite: Boolean, onAction: (View) -> Unit) {
        Snackbar.make(anchor, message, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
            .setAction(action, onAction)
            .show()
    }

    private fun bindingClass(): Class<*> {
        var c: Class<*> = javaClass
        while (true) {
            val type = c.genericSuperclass
            if (type is ParameterizedType && type.rawType == FirebasePerformanceBaseActivityDatabinding::class.java) {
                return type.actualTypeArguments[0] as Class<*>
            }
            c = c.superclass
        }
    }
}
