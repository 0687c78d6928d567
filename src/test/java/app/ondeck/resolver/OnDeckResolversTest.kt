/*
 * Tests the on-deck resolvers with items built from a specialpromoname JSON string and with
 * handlers that only record the data they receive. SupportedTypeResolver must send the named
 * stoppages to a handler and return false for other names or empty content.
 * FallbackOnDeckResolver, given a refusing resolver and then an accepting one, returns true and
 * lets a JSON parse error escape.
 */
package app.ondeck.resolver

import android.content.Context
import com.google.gson.JsonSyntaxException
import item.OnDeckItem
import ondeck.ContextProvider
import ondeck.OnDeckViewHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnDeckResolversTest {
    private val seen = mutableListOf<Any>()
    /**
     * Every handler appends its data to seen, so the list shows the payload each handled item
     * produced, in call order.
     */
    private fun <T : Any> handler() = object : OnDeckViewHandler<T> {
        override fun handle(data: T, context: Context) { seen.add(data) }
    }
    private val context = ContextProvider(RuntimeEnvironment.getApplication())
    private fun item(name: String) = OnDeckItem(OnDeckItem.Content("{\"specialpromoname\":\"$name\"}"))
    /**
     * Ten recording handlers, one for each constructor slot; which slot serves which name is not
     * checked.
     */
    private val supported = SupportedTypeResolver(handler(), handler(), handler(), handler(), handler(), handler(), handler(), handler(), handler(), handler())

    @Test
    fun supportedStoppagesGoToTheirHandler() {
        assertTrue(supported.resolve(item("premium-proposition-stoppage"), context))
        assertTrue(supported.resolve(item("free-csat"), context))
        // The premium stoppage's handler gets an empty map, while free-csat's gets the item's
        // whole parsed JSON.
        assertEquals(listOf(emptyMap<String, Any>(), item("free-csat").content().json), seen)
    }

    @Test
    fun otherTypesStayUnresolvedAndFallbackTakesAll() {
        assertFalse(supported.resolve(item("interest-stoppage"), context))
        // Empty content is unresolved rather than an error.
        assertFalse(supported.resolve(OnDeckItem(OnDeckItem.Content("")), context))
        val fallback = FallbackOnDeckResolver(Resolver(false), Resolver(true))
        assertTrue(fallback.resolve(item("anything"), context))
        try {
            // The AssertionError is reached only if resolve returns; the catch accepts only a
            // JsonSyntaxException from the malformed JSON.
            fallback.resolve(OnDeckItem(OnDeckItem.Content("{oops")), context); throw AssertionError()
        } catch (expected: JsonSyntaxException) {
        }
    }

    /**
     * Answers with its fixed result for any item.
     */
    private class Resolver(val result: Boolean) : OnDeckViewResolver<OnDeckItem> {
        override fun resolve(data: OnDeckItem, contextProvider: ContextProvider) = result
    }
}
