package com.zalvara.android.ui.inbox.di

import app.experiments.ExperimentKey
import com.zalvara.android.ui.relationship.views.PremiumPitchType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationNotAllowed
import gamification.ProfilePhotoGamificationPermission

/**
 * What the relationship buttons' managers (the inbox cards' and the stack's among them) are given
 * besides their view model: the premium pitch they open and the photo gamification gate.
 */
class InboxCtaModule {

    /** The premium pitch opened from a card: the pitch dialog with the profile. */
    fun providePremiumPitchType(): PremiumPitchType = PremiumPitchType.PREMIUM_PITCH_OLD

    /** Photo gamification applies to members in bucket B of its experiment. */
    fun provideProfilePhotoGamificationPermission(experiments: ExperimentKey): ProfilePhotoGamificationPermission =
        ProfilePhotoGamificationPermission {
            if (experiments.getBucket(PHOTO_GAMIFICATION_EXPERIMENT) == ExperimentBucket.B) ProfilePhotoGamificationAllowed
            else ProfilePhotoGamificationNotAllowed
        }

    companion object {
        const val PHOTO_GAMIFICATION_EXPERIMENT = "profile_photo_gamification"
    }
}
