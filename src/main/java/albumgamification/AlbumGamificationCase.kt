package albumgamification

import com.zalvara.android.data.preference.IPreferenceHelper
import javax.inject.Inject

/**
 * Whether the album opens with the photo gamification: the member sees medium-size photos and is
 * asked to add his own to see them large. It applies while the member has no photo of his own.
 */
class AlbumGamificationCase @Inject constructor(private val prefs: IPreferenceHelper) {
    operator fun invoke(): Boolean = prefs.memberInfo.imagePath.isNullOrBlank()
}
