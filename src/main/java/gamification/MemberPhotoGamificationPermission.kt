package gamification

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import javax.inject.Inject

/**
 * The photo gamification gate: others' photos stay hidden behind "add your photo" while the
 * signed-in member shows no photo of their own (a photo status outside the visible ones), whatever
 * the contact status.
 */
class MemberPhotoGamificationPermission @Inject constructor(
    private val prefs: IPreferenceHelper,
) : ProfilePhotoGamificationPermission {

    override fun check(input: ContactStatusInput): ProfilePhotoGamificationResult {
        val visibleStatuses = listOf(
            PhotoStatus.show_photo,
            PhotoStatus.password,
            PhotoStatus.when_i_contact,
            PhotoStatus.only_when_i_contact,
        ).map { it.toString() }
        return if (visibleStatuses.contains(prefs.memberInfo.photoGraphStatus)) {
            ProfilePhotoGamificationNotAllowed
        } else {
            ProfilePhotoGamificationAllowed
        }
    }
}
