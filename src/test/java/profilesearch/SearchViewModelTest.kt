/*
 * Builds SearchViewModel over a Backend-driven repository with every dispatcher Unconfined, so
 * query handling runs on the test thread before each assertion. Its type and mode are set through
 * a Bundle.
 */
package profilesearch

import android.os.Bundle
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.Dispatchers.Unconfined
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Backend
import start.TestNetwork

/** Only mode 423 (employers, colleges) takes typed text; other fields are a whole fixed list. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @Test
    fun onlyMode423TakesATypedValue() {
        val backend = Backend.start()
        fun open(type: String, mode: Int) = SearchViewModel(SearchRepository(TestNetwork.retrofit(backend).get()),
            AppCoroutineDispatchers(Unconfined, Unconfined, Unconfined, Unconfined), RuntimeEnvironment.getApplication())
            .apply { setParameters(Bundle().apply { putString("type", type); putInt("mode", mode) }) }

        val fixed = open("working_with", 442)
        fixed.onQueryChanged("Private")
        // In mode 442 the query is not kept as custom text, and the results are the whole
        // five-item list.
        assertEquals("", fixed.getPreselection().value!!.getCustomText())
        assertEquals(5, fixed.getResults().value!!.data!!.size)

        val typed = open("colleges", 423)
        typed.onQueryChanged(" zzz ")
        // Typed text is trimmed before it becomes the custom text; for this value the results end
        // in ERROR.
        assertEquals("zzz", typed.getPreselection().value!!.getCustomText())
        assertEquals(Status.ERROR, typed.getResults().value!!.status)
        backend.stop()
    }
}
