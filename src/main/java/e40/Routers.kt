package e40

import android.app.Activity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_settings.activity.FenteRioSettingsActivity
import com.zalvara.android.ui.my_profile.EditProfileActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.rate_us.RateusDialogActivity
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.kmm.view_interactions.ProfileListingTypeMapping
import com.zalvara.kmm.view_interactions.ScreenNameMapping

/** The screen that a deep link's screen name opens; an unknown name throws. */
object ActivityRouter {
    fun resolve(value: String): Class<out Activity> = when (ScreenNameMapping.valueOf(value)) {
        ScreenNameMapping.FenteRioSettings -> FenteRioSettingsActivity::class.java
        ScreenNameMapping.FenteRioMultiEventListing -> FenteRioMultiEventListingActivity::class.java
        ScreenNameMapping.EditProfile -> EditProfileActivity::class.java
        ScreenNameMapping.RateUsDialog -> RateusDialogActivity::class.java
    }
}

/** The bottom-nav position of a panel name, in the bar's order; an unknown name throws. */
object PanelRouter {
    private val panels = listOf("MY_ZALVARA", "MATCHES", "INBOX", "CHAT", "PREMIUM")

    fun resolve(value: String): Int =
        panels.indexOf(value).takeIf { it >= 0 } ?: throw IllegalArgumentException("No panel $value")
}

/** The listing type of a deep link's profile-listing name; an unknown name throws. */
object ProfileTypeRouter {
    fun resolve(value: String): ProfileTypeConstants = when (ProfileListingTypeMapping.valueOf(value)) {
        ProfileListingTypeMapping.RecentVisitors -> ProfileTypeConstants.recent_visitors
    }
}

/** The home sub-tab of a deep link's sub-tab name (the home calls My page MYSHAADI); an unknown name throws. */
object TabRouter {
    fun resolve(value: String): AppConstants.SUBTAB =
        if (value == "MY_ZALVARA") AppConstants.SUBTAB.MYSHAADI else AppConstants.SUBTAB.valueOf(value)
}
