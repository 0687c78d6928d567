package com.shaaditech.android.performance_tracking

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.reflect.ParameterizedType

/**
 * Stand-in for the maker's performance-tracking library's data-binding fragment base (not
 * available): inflates [getLayoutResId] and binds it with the binding class's static bind(View),
 * found from the type argument; the screen-trace part is left out. Also logs under [getTAG] and shows
 * an error snackbar with an action.
 */
abstract class FirebasePerformanceBaseFragmentDatabinding<B : ViewDataBinding> : Fragment() {
    private var _binding: B? = null

    /** The view's binding, between onCreateView and onDestroyView. */
    protected val binding: B get() = _binding ?: throw IllegalStateException("No view yet")

    /** The layout to inflate; screens name it here or through [getLayoutId]. */
    open fun getLayoutResId(): Int = getLayoutId()

    open fun getLayoutId(): Int = throw IllegalStateException("No layout given")

    open fun getTAG(): String = javaClass.simpleName

    protected fun log(message: String) {
        Log.d(getTAG(), message)
    }

    /** A snackbar on [anchor] with one action; [indefinite] keeps it until the action or a swipe. */
    protected fun showErrorSnackbar(anchor: View, message: String, action: String, indefinite: Boolean, onAction: (View) -> Unit) {
        Snackbar.make(anchor, message, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
            .setAction(action, onAction)
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutResId(), container, false)
        @Suppress("UNCHECKED_CAST")
        _binding = bindingClass().getMethod("bind", View::class.java).invoke(null, view) as B
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun bindingClass(): Class<*> {
        var c: Class<*> = javaClass
        while (true) {
            val type = c.genericSuperclass
            if (type is ParameterizedType && type.rawType == FirebasePerformanceBaseFragmentDatabinding::class.java) {
                return type.actualTypeArguments[0] as Class<*>
            }
            c = c.superclass
        }
    }
}
