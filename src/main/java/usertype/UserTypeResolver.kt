package usertype

import com.zalvara.android.feature.premium_bottom_nav.constants.UserType

/** Whether the member is premium now, and whether his membership is due for renewal. */
data class UserTypeParams(val isPremium: Boolean, val isAboutToLapse: Boolean)

/**
 * A premium member due for renewal is about to lapse; a member due for renewal who is no longer
 * premium has lapsed.
 */
class UserTypeResolver {
    fun resolve(params: UserTypeParams): UserType = when {
        params.isPremium && params.isAboutToLapse -> UserType.ABOUT_TO_LAPSE
        params.isPremium -> UserType.PREMIUM
        params.isAboutToLapse -> UserType.LAPSED
        else -> UserType.FREE
    }
}
