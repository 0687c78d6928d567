package listing

import android.os.Looper
import com.zalvara.android.model.relationship.RelationshipAutoConnectMachine
import com.zalvara.android.model.relationship.RelationshipStateMachine
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.detail.ProfileRepository
import relationship.DefaultRelationshipRepository
import start.Backend
import start.TestNetwork
import stub.backend.RelationshipRoutes

@RunWith(RobolectricTestRunner::class)
class LocalBulkConnectsUsecaseTest {
    @Test
    fun connectsOnlyTheBulkProfilesThatCanBeConnected() = runBlocking {
        val backend = Backend.start()
        val repo = DefaultRelationshipRepository(TestNetwork.retrofit(backend).get(), TestNetwork.headers,
            TestNetwork.prefs().get(), CoroutineScope(Dispatchers.IO))
        val profiles = object : ProfileRepository {
            override suspend fun getProfiles(type: ProfileTypeConstants) =
                if (type == ProfileTypeConstants.bulk_interest) listOf("P300", RelationshipRoutes.INVITING) else emptyList()
        }
        LocalBulkConnectsUsecase(RelationshipAutoConnectMachine(), RelationshipStateMachine(), profiles, repo).applyConnects()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
        assertEquals(RelationshipStatus.MEMBER_CONTACTED_TODAY, repo.getData("P300").value?.relationshipStatus)
        assertEquals(RelationshipStatus.PROFILE_CONTACTED, repo.getData(RelationshipRoutes.INVITING).value?.relationshipStatus)
    }
}
