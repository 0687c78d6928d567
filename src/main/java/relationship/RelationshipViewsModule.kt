package relationship

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.relationship.views.PremiumPitchType
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationNotAllowed
import gamification.ProfilePhotoGamificationPermission

/** What the relationship buttons' managers are given besides the view model. */
class RelationshipViewsModule {
    /** The premium pitch that the relationship buttons open: the original premium dialog. */
    fun providePremiumPitchType(): PremiumPitchType = PremiumPitchType.PREMIUM_PITCH_OLD

    /**
     * Photo gamification applies while the member has no photo of their own and the server's
     * setting (ProfilePhotoGamificationRepo) doesn't turn it off: the profile's photo stays hidden
     * until the member adds one.
     */
    fun providePhotoGamificationPermission(prefs: IPreferenceHelper, prefUtil: PreferenceUtil): ProfilePhotoGamificationPermission =
        ProfilePhotoGamificationPermission {
            if (prefs.memberInfo.imagePath.isNullOrBlank() && prefUtil.getBooleanPreference("photo_gamification_enabled", true)) ProfilePhotoGamificationAllowed
            else ProfilePhotoGamificationNotAllowed
        }
}
