package albumgamification

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/**
 * Whether the album opens with the photo gamification: the member sees medium-size photos and is
 * asked to add his own to see them large. It applies while the member has no photo of his own and
 * his photo gamification setting (the server's, kept as "photo_gamification_enabled") is on.
 */
class AlbumGamificationCase @Inject constructor(private val prefs: IPreferenceHelper, private val prefUtil: PreferenceUtil) {
    operator fun invoke(): Boolean =
        prefs.memberInfo.imagePath.isNullOrBlank() && prefUtil.getBooleanPreference("photo_gamification_enabled", true)
}
