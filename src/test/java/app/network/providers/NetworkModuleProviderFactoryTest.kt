/*
 * Checks that the provider factory built from four lambdas returns a new module on every get, and
 * that a module reads the headers lambda when called, not when it was built.
 */
package app.network.providers

import com.zalvara.android.data.preference.AppPreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class NetworkModuleProviderFactoryTest {
    @Test
    fun buildsANewModuleThatReadsTheHeadersWhenAsked() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        // A var captured by the lambda, so reassigning it below changes what the lambda returns to
        // the module that already exists.
        var headers = mapOf("token" to "a")
        val factory = NetworkModuleProviderFactory.create({ context }, { retrofit }, { headers }, { AppPreferenceHelper(context) })
        val module = factory.get()
        assertNotSame(module, factory.get())
        headers = mapOf("token" to "b")
        assertEquals(mapOf("token" to "b"), module.headers())
    }
}
