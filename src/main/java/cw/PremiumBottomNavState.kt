package cw

import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavData

/** The premium tab's state, which its content fragments receive. */
sealed class PremiumBottomNavState {
    data class Content(val data: PremiumBottomNavData) : PremiumBottomNavState()
}
