package nearby

import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface NearbyComponent {
    fun injectNearMePrimingLayerFragment(fragment: NearMePrimingLayerFragment)
    fun injectNearMeMatchesFragment(fragment: NearMeMatchesFragment)
}
