/*
 * Reads and writes member state, mostly through string preferences, with member info taken from a
 * preference helper and the both-party check delegated to an injected object. Most methods are
 * single lookups. Saving the photograph status first writes the preference and then calls
 * profilePhotoStatus.update.
 */
package app.member.repository

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.kmm.member.data.member.repository.MembershipType

class MemberRepositoryImpl(
    private val appPreferenceHelper: IPreferenceHelper,
    private val bothPartyCase: BothPartyCase,
    private val preferenceUtil: PreferenceUtil,
    private val profilePhotoStatus: ProfilePhotoStatus
) : MemberRepository {

    /**
     * Returns true only when the stored value is exactly "B"; null or any other value gives false.
     */
    override suspend fun isBothPartyCase(): Boolean =
        (preferenceUtil.getPreference("both_party_p") == "B")

    override suspend fun getPostedBy(): String = appPreferenceHelper.memberInfo.postedBy

    override suspend fun saveImagePath(path: String) {
        preferenceUtil.setPreference("img_path", path)
    }

    override suspend fun getMemberLogger(): String = appPreferenceHelper.getMemberLogin()

    override suspend fun saveLoggerPhotographStatus(status: String) {
        preferenceUtil.setPreference("logger_photograph_status", status)
        // Called after the write, so the new status is already stored when the update runs.
        profilePhotoStatus.update(ProfilePhotoStatusUpdate)
    }

    override suspend fun getLoggerPhotographStatus(): String? = preferenceUtil.getPreference("logger_photograph_status")

    override suspend fun isBothPartyCaseActive(): Boolean = bothPartyCase.invoke()

    override suspend fun getGender(): String {
        return appPreferenceHelper.memberInfo.gender
    }

    override suspend fun getMembershipType(): MembershipType {
        // parseBoolean gives true only for "true" in any letter case; null or any other text
        // yields FREE.
        return if (java.lang.Boolean.parseBoolean(preferenceUtil.getPreference("logger_premium"))) {
           MembershipType.PREMIUM
        } else {
            MembershipType.FREE
        }
    }

    override suspend fun isUserInROG(): Boolean {
        // A null, empty or whitespace-only reg_logger value counts as not in ROG.
        return !getRegLogger().isNullOrBlank()
    }

    override suspend fun getRegLogger(): String? {
        return preferenceUtil.getPreference("reg_logger")
    }
}
