/*
 * Checks that each get() on the factory built by SettingsFactory.create reads the prefs, strings
 * and constants providers in that order and builds a new service. It also checks that when the
 * strings provider throws, the constants provider is never read.
 */
package app.settings.factories

import app.profilecard.StringConstants
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.stringloader.IStringLoader
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class SettingsFactoryTest {
    private val read = mutableListOf<String>()
    /**
     * Wraps a value in a Provider that logs its name on every get, which is how the test sees the
     * read order.
     */
    private fun <T> provider(name: String, value: () -> T) = Provider { read.add(name); value() }
    /**
     * A dynamic proxy that answers every StringConstants call with 0.
     */
    private val constants = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StringConstants::class.java)) { _, _, _ -> 0 } as StringConstants

    @Test
    fun buildsANewServiceFromProvidersReadInOrderAndStopsAtAFailure() {
        val prefs = provider<IPreferenceHelper>("prefs") { FakePreferenceHelper() }
        val good = SettingsFactory.create(prefs, provider<IStringLoader>("strings") { object : IStringLoader { override fun getStringResource(id: Int) = "s$id" } }, provider("constants") { constants })
        assertNotSame(good.get(), good.get())
        assertEquals(listOf("prefs", "strings", "constants", "prefs", "strings", "constants"), read)
        read.clear()
        val failing = SettingsFactory.create(prefs, provider<IStringLoader>("strings") { throw IllegalStateException() }, provider("constants") { constants })
        // runCatching absorbs the provider's IllegalStateException so the read log can still be
        // checked.
        runCatching { failing.get() }
        assertEquals(listOf("prefs", "strings"), read)
    }
}
