/*
 * Declares member-injection entry points for the match pool screens, their redesigned versions and
 * selection fragments, plus two hosts from other packages.
 */
package app.rensato.di

import com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToScreenFragment
import com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToScreensActivity
import com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToSelectionsFragment
import com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToSingleSelectionsDialogFragment
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.RensaToRedesignScreenFragment
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.RensaToRedesignScreensActivity
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToIncomeSelectionFragment
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToListSelectionFragment
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToRangeSelectionFragment
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToSearchSelectionsFragment

import rensato.OnboardingHost

import hc0.MyZalvaraNavigator

interface RensaToInjector {
    /**
     * Each overload takes one screen so its dependencies can be set. Kotlin picks the overload
     * from the argument's declared type at compile time, so an instance typed as a parent class
     * reaches the parent's overload, not its own.
     */
    fun inject(rensaToScreenFragment: RensaToScreenFragment)
    fun inject(rensaToScreensActivity: RensaToScreensActivity)
    fun inject(rensaToSelectionsFragment: RensaToSelectionsFragment)
    fun inject(rensaToListSelectionFragment: RensaToListSelectionFragment)
    fun inject(rensaToIncomeSelectionFragment: RensaToIncomeSelectionFragment)
    fun inject(rensaToSingleSelectionsDialogFragment: RensaToSingleSelectionsDialogFragment)
    fun inject(rensaToRedesignScreenFragment: RensaToRedesignScreenFragment)
    fun inject(rensaToRedesignScreensActivity: RensaToRedesignScreensActivity)
    fun inject(rensaToRangeSelectionFragment: RensaToRangeSelectionFragment)
    /**
     * OnboardingHost and MyZalvaraNavigator sit outside the match pool packages but still go
     * through this injector.
     */
    fun inject(onboardingHost: OnboardingHost)
    /**
     * A new screen type needs its own overload here; otherwise no inject call for it compiles
     * unless it is typed as a class already listed.
     */
    fun inject(matchSearchSelectionFragment: RensaToSearchSelectionsFragment)
    fun inject(mbHostFragment: MyZalvaraNavigator)
}
