package di

import app.di.AppComponent
import app.di.InjectorHolder
import com.zalvara.android.wellavel.presentation.wellavel_onboarding_video.fragment.FenteRioOnboardingVideoFragment

/**
 * Sets the dependencies of the app's screens from its graph. The onboarding video fragment has no
 * injected members, so injecting it sets nothing.
 */
object AppInjector {
    fun from(fragment: FenteRioOnboardingVideoFragment): AppInjector = this

    fun inject(fragment: FenteRioOnboardingVideoFragment) = Unit

    /** The app's graph, for the screens that inject themselves through it. */
    fun getComponent(): AppComponent = InjectorHolder.injector
}
