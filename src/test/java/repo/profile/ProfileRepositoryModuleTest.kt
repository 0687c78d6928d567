/*
 * Checks that the dependency graph built with the profile repository module hands its observers
 * the same repository and the same named streams that the repository holds. Observers is filled by
 * the graph's field injection. The repository's private fields are read by reflection, so renaming
 * those fields breaks this test.
 */
package repo.profile

import androidx.lifecycle.MutableLiveData
import app.di.AppGraphModule
import app.di.AppProvidersModule
import app.di.ObjectGraph
import liveevent.LiveEvent
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profiledetail.ProfileDetailRepository
import repo.profile.ProfileRepositoryModule.Companion.COACH_MARK_TOGGLE
import repo.profile.ProfileRepositoryModule.Companion.MOST_PREFERRED_TOGGLE
import repo.profile.ProfileRepositoryModule.Companion.NUDGE_ENABLE
import javax.inject.Inject
import javax.inject.Named

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryModuleTest {
    /**
     * Stands in for a screen: the graph's inject fills each field, choosing the binding by the
     * field's qualifier name.
     */
    class Observers {
        @Inject @field:Named(COACH_MARK_TOGGLE) lateinit var coachMark: LiveEvent<Boolean>
        @Inject @field:Named(NUDGE_ENABLE) lateinit var nudge: LiveEvent<Pair<Boolean, Int>>
        @Inject @field:Named(MOST_PREFERRED_TOGGLE) lateinit var toggle: MutableLiveData<Boolean>
        @Inject lateinit var repo: ProfileDetailRepo
    }

    /**
     * getDeclaredField does not search superclasses, so the fields read must be declared on the
     * repository's own class.
     */
    private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** Observers of the repository's streams get the very instances it posts into. */
    @Test
    fun observersShareTheRepositorysStreams() {
        val app = RuntimeEnvironment.getApplication()
        val graph = ObjectGraph(app, listOf(AppProvidersModule(), AppGraphModule(app), ProfileRepositoryModule()))
        val repo = graph.get(ProfileDetailRepository::class.java)
        val o = Observers().also(graph::inject)
        // The interface lookup and the injected concrete type must give one object, so the graph
        // keeps a single repository.
        assertSame(repo, o.repo)
        assertSame(o.coachMark, repo.field("coachMarkToggle"))
        assertSame(o.nudge, repo.field("isNudgeEnableLiveEvent"))
        assertSame(o.toggle, repo.field("mostPreferredToggle"))
        // Both streams are LiveEvent at runtime, where generics are erased; only their names keep
        // them apart.
        assertNotSame(o.coachMark, o.nudge)
    }
}
