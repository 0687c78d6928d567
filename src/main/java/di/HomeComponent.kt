package di

import com.zalvara.android.feature.home_screen.presentation.home.activity.HomeActivityDelegate

/** Fills the home screen's dependencies. */
interface HomeComponent {
    fun inject(delegate: HomeActivityDelegate)
}
