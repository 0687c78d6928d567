package profilesource

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DecoratedProfileLoaderTest {
    private val rows = MutableLiveData<Profile?>()
    private val refreshed = mutableListOf<String>()
    private val inbox = object : ProfileSource {
        override val type = DECORATOR.INBOX
        override fun observeProfile(profileId: String): LiveData<Profile?> = rows
        override fun refreshProfile(profileId: String) { refreshed += profileId; rows.postValue(Profile(profileId)) }
    }
    private val prefUtil = PreferenceUtil(RuntimeEnvironment.getApplication())

    private fun loader(photoStatus: String?) = DecoratedProfileLoader(
        FakePreferenceHelper(memberInfo = MemberInfo(gender = "female", photoGraphStatus = photoStatus, imagePath = "me.jpg")),
        prefUtil, setOf(inbox))

    @Test
    fun refreshedRowIsCompletedWithTheMembersVisiblePhoto() {
        prefUtil.setPreference("is_member_nri_plus", "TRUE")
        val result = loader("when_i_contact").loadProfile("P1", DECORATOR.INBOX, refresh = true)
        result.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        val profile = result.value!!.data!!
        assertEquals(Status.SUCCESS, result.value!!.status)
        assertEquals(listOf("P1"), refreshed)
        assertEquals(listOf("female", "me.jpg", true), listOf(profile.currentMemberGender, profile.currentMemberImage, profile.isNriPlus))
    }

    @Test
    fun hiddenPhotoIsNotPassedAndUnknownDecoratorFails() {
        val result = loader("hidden").loadProfile("P2", DECORATOR.INBOX, refresh = false)
        result.observeForever {}
        rows.value = Profile("P2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, result.value!!.data!!.currentMemberImage)
        assertEquals(emptyList<String>(), refreshed)
        val failure = runCatching { loader(null).loadProfile("P2", DECORATOR.SEARCH, false) }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, failure?.javaClass)
    }
}
