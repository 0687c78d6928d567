package rn0

import android.content.Context
import android.content.ContextWrapper
import un0.OrderSummarySheet

/** Something (an activity or the application) that holds a dependency graph for its screens. */
interface ComponentProvider {
    val component: Any

    companion object {
        /** The component of the nearest provider: the context, its base contexts, then the application. */
        fun find(context: Context): Any {
            var current: Context? = context
            while (current != null) {
                if (current is ComponentProvider) return current.component
                current = (current as? ContextWrapper)?.baseContext
            }
            return (context.applicationContext as? ComponentProvider)?.component
                ?: throw IllegalStateException("No ComponentProvider for $context")
        }
    }
}

/** Fills the order summary sheet's dependencies. */
interface SheetComponent {
    fun inject(sheet: OrderSummarySheet)
}
