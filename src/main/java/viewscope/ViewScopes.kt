package viewscope

import android.view.View
import com.assameseshaadi.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Coroutine scopes that live as long as a view stays attached to its window. */
object ViewScopes {
    /**
     * The view's scope, made on first use and kept in the view's tag; it is cancelled when the
     * view is detached, and the next call after that makes a new one.
     */
    fun scope(view: View): CoroutineScope {
        (view.getTag(R.id.view_coroutine_scope) as? CoroutineScope)?.let { return it }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        view.setTag(R.id.view_coroutine_scope, scope)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.setTag(R.id.view_coroutine_scope, null)
                scope.cancel()
            }
        })
        return scope
    }
}
