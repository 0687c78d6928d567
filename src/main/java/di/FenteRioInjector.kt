package di

import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.di.InjectorHolder

/** The live-event screens' injector: the app's component, which fills the screen it is given. */
object FenteRioInjector {
    fun component(fragment: Fragment): AppComponent = InjectorHolder.injector
}
