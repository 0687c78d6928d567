package setup

import android.content.Context
import app.di.AppGraph
import app.di.AppGraphModule
import app.di.AppProvidersModule
import app.di.InjectorHolder

/** Builds the app's AppComponent once per process and puts it in InjectorHolder. */
class AppComponentInitializer private constructor(private val context: Context) {

    fun init() {
        synchronized(AppComponentInitializer::class.java) {
            if (initialized) return
            InjectorHolder.injector = AppGraph(context, listOf(AppProvidersModule(), AppGraphModule(context)))
            initialized = true
        }
    }

    companion object {
        private var initialized = false

        @JvmStatic
        fun getInstance(context: Context) = AppComponentInitializer(context.applicationContext)
    }
}
