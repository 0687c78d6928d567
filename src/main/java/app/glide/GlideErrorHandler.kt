/*
 * Reports each non-null throwable from a Glide executor to Datadog RUM as a source error labelled
 * with the executor name, and ignores nulls.
 */
package app.glide

import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource

class GlideErrorHandler(
    private val name: String
) : GlideExecutor.UncaughtThrowableStrategy {
    override fun handle(e: Throwable?) {
        e?.let { GlobalRum.get().addError("Glide $name error", RumErrorSource.SOURCE, it, mapOf()) }
    }
}
