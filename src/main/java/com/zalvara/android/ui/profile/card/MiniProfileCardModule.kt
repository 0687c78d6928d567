package com.zalvara.android.ui.profile.card

import app.profilecard.DefaultProfileCardViewModel
import app.profilecard.ProfileCardViewModel
import gamification.ProfilePhotoGamificationPermission

/** Gives each mini profile card its own card view model. */
class MiniProfileCardModule {
    fun provideProfileCardViewModel(permission: ProfilePhotoGamificationPermission): ProfileCardViewModel =
        DefaultProfileCardViewModel(permission)
}
