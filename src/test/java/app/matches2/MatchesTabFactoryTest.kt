/*
 * Builds tab lists from MatchesTabFactory with the real preference stores of the Robolectric app
 * and an experiment lookup that answers only the expiring-interest key. The tests check the titles
 * and order of the matches tabs and when the invitations list puts Contacts at index 3. They also
 * check that the Expired tab appears only in bucket C. Every factory reads the same prefs and
 * util, so a preference written earlier in a test still holds for the next factory built in it.
 */
package app.matches2

import app.experiments.ExperimentKey
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import mapper.TitleMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import redirection.NewInvitationNotificationRedirectionCase

@RunWith(RobolectricTestRunner::class)
class MatchesTabFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferenceHelper(context)
    private val util = PreferenceUtil(context)

    /**
     * The stub returns the given bucket for ExpiringInterestCase's key and null for any other key;
     * both use cases share it, and the last argument is fixed at A.
     */
    private fun factory(expiring: ExperimentBucket = ExperimentBucket.A): MatchesTabFactory {
        val experiments = object : ExperimentKey {
            override fun getBucket(key: String) = if (key == ExpiringInterestCase.EXPERIMENT_KEY) expiring else null
        }
        return MatchesTabFactory(TitleMapper(), prefs, util, ExpiringInterestCase(experiments),
            NewInvitationNotificationRedirectionCase(experiments), ExperimentBucket.A)
    }

    @Test
    fun matchesTabsComeInOrderWithTheGroupedLists() {
        val tabs = factory().buildTabs(TAB.MATCHES)
        assertEquals(listOf("Search", "New", "Daily Recommendations", "My Matches", "Near Me", "More Matches",
            "Shortlisted", "Recently Viewed"), tabs.map { it.title })
        // The sixth tab groups three profile types in this order instead of carrying one.
        assertEquals(listOf(ProfileTypeConstants.recent_visitors, ProfileTypeConstants.broader, ProfileTypeConstants.reverse),
            tabs[5].profileTypes)
        // Near Me, the fifth tab, carries a single profile type.
        assertEquals(ProfileTypeConstants.near_me, tabs[4].profileType)
    }

    @Test
    fun contactsTabOnlyForAnExactPremiumFlagOrARenewingMember() {
        // premiumStatus TRUE in capitals gives the five-tab list with Requests at index 3;
        // lower-case true puts Contacts there instead.
        prefs.setMemberInfo(MemberInfo(premiumStatus = "TRUE"))
        assertEquals(listOf("Received", "Accepted", "Sent", "Requests", "Deleted"), factory().buildTabs(TAB.INVITATIONS).map { it.title })
        prefs.setMemberInfo(MemberInfo(premiumStatus = "true"))
        assertEquals("Contacts", factory().buildTabs(TAB.INVITATIONS)[3].title)
        // An empty MemberInfo drops the premium flag, so only is_renew_membership brings Contacts
        // back.
        prefs.setMemberInfo(MemberInfo())
        util.setPreference("is_renew_membership", true)
        assertEquals("Contacts", factory().buildTabs(TAB.INVITATIONS)[3].title)
    }

    @Test
    fun expiredTabOnlyInBucketCWithItsHeadersOff() {
        val tabs = factory(ExperimentBucket.C).buildTabs(TAB.INVITATIONS)
        val expired = tabs.single { it.title == "Expired" }
        // The Expired tab's bundle turns sticky headers off with the string disabled.
        assertEquals("disabled", expired.bundle?.getString("inbox_enable_stickey_headers"))
        assertEquals(emptyList<TabItem>(), factory().buildTabs(TAB.INVITATIONS).filter { it.title == "Expired" })
        // The conversations kind builds no tabs at all.
        assertEquals(emptyList<TabItem>(), factory().buildTabs(TAB.CONVERSATIONS))
    }
}
