package app.profilecard

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** How a profile card is set up: the list it is shown from (null until the card is told). */
data class CardConfig(val profileType: ProfileTypeConstants?)
