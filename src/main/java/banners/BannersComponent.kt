/*
 * Lists the event and matches-banner screens, fragments and activities alike, that the dependency
 * graph can fill in, with one inject overload per screen class. A screen hands itself to the
 * overload for its own class to get its injected members set from the graph.
 */
package banners

import app.matches.provider.EventMatchesCountFragment
import com.zalvara.android.wellavel.presentation.wellavel_waiting.fragment.FenteRioWaitingFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_detail_monetization_event_listing.fragment.FenteRioMonetizationEventDetailFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.fragment.FenteRioEventDetailsFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventListingFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface BannersComponent {
    /**
     * Kotlin picks among these overloads by the argument's static type, so each screen must pass
     * itself typed as its own class; a plain Fragment or Activity reference matches none of them
     * and does not compile.
     */
    fun inject(target: FenteRioRealTimeMatchesBannerFragment)
    fun inject(target: FenteRioRealTimeEventFragment)
    fun inject(target: FenteRioMultiEventListingActivity)
    fun inject(target: FenteRioMonetizationEventDetailFragment)
    fun inject(target: FenteRioEventDetailsFragment)
    fun inject(target: FenteRioEventListingFragment)
    fun inject(target: FenteRioMatchesBannerFragment)
    fun inject(target: FenteRioWaitingFragment)
    fun inject(target: EventMatchesCountFragment)
    fun inject(target: FenteRioEventActivity)
}
