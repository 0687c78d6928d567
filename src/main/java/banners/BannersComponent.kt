package banners

import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface BannersComponent {
    fun inject(target: FenteRioRealTimeMatchesBannerFragment)
    fun inject(target: FenteRioRealTimeEventFragment)
}
