package ci0

import com.zalvara.android.data.preference.IPreferenceHelper
import member.MemberRepository

/** Provides the deep-link rules' view of the signed-in member. */
class DeeplinkModule {
    fun provideMemberRepository(prefs: IPreferenceHelper): MemberRepository = object : MemberRepository {
        override fun currentProfileId(): String? = prefs.memberLogin.ifEmpty { null }
    }
}
