package relationship

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.relationship.views.PremiumPitchType
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationNotAllowed
import gamification.ProfilePhotoGamificationPermission

/** What the relationship buttons' managers are given besides the view model. */
class RelationshipViewsModule {
    /** The premium pitch that the relationship buttons open: the original premium dialog. */
    fun providePremiumPitchType(): PremiumPitchType = PremiumPitchType.PREMIUM_PITCH_OLD

    /**
     * Photo gamification applies while the member has no photo of their own: the profile's photo
     * stays hidden until the member adds one.
     */
    fun providePhotoGamificationPermission(prefs: IPreferenceHelper): ProfilePhotoGamificationPermission =
        ProfilePhotoGamificationPermission {
            if (prefs.memberInfo.imagePath.isNullOrBlank()) ProfilePhotoGamificationAllowed
            else ProfilePhotoGamificationNotAllowed
        }
}
