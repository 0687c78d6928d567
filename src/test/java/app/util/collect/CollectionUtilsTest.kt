/*
 * Covers mergeCollections and filterScopes. mergeCollections returns the first argument itself
 * when the second adds nothing, returns the second when the first is null, and otherwise returns
 * an order-keeping union. filterScopes drops null and empty MemberScope entries.
 */
package app.util.collect

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionUtilsTest {
    @Test
    fun mergesInOrderWithoutDuplicates() {
        val first = listOf(1, 2)
        assertSame(first, mergeCollections(first, emptyList()))
        assertSame(first, mergeCollections(null, first))
        // Merging [1, 2] with [2, 3] gives [1, 2, 3]: the duplicate 2 is kept once, at its first
        // position.
        assertEquals(listOf(1, 2, 3), mergeCollections(first, listOf(2, 3))!!.toList())
        val set = linkedSetOf(1)
        // A mutable set is extended in place: the same instance comes back, now holding 1 then 4.
        assertSame(set, mergeCollections(set, listOf(4)))
        assertEquals(listOf(1, 4), set.toList())
    }

    @Test
    fun filterScopesDropsNullAndEmpty() {
        assertTrue(filterScopes(listOf(null, MemberScope.Empty.INSTANCE)).isEmpty())
    }
}
