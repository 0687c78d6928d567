package membership

import com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment.BottomNavLapsedContentFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface MembershipComponent {
    fun injectBottomNavLapsedContentFragment(fragment: BottomNavLapsedContentFragment)
}
