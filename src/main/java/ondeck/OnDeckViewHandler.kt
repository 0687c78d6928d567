package ondeck

import android.content.Context

/** Shows one kind of on-deck stoppage from its data. */
interface OnDeckViewHandler<T> {
    fun handle(data: T, context: Context)
}
