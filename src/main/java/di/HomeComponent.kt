package di

import com.zalvara.android.feature.home_screen.presentation.home.activity.HomeActivityDelegate
import home.bottomnav.HomeBottomNavController

/** Fills the home screen's dependencies: the delegate's and its bottom bar's. */
interface HomeComponent {
    fun inject(delegate: HomeActivityDelegate)

    fun inject(controller: HomeBottomNavController)
}
