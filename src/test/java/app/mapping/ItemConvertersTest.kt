/*
 * Checks that toNodeItems keeps order and duplicates while copying fields in place, and that
 * toKeyItems writes the key's number as text.
 */
package app.mapping

import model.Item
import model.Key
import model.Node
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemConvertersTest {
    @Test
    fun keepsOrderAndDuplicatesAndKeysUseTheirNumber() {
        val nodes = listOf(Node("1", "a", "x"), Node("1", "a", "x"), Node("2", "b", "y"))
        assertEquals(listOf(Item("1", "a", "x"), Item("1", "a", "x"), Item("2", "b", "y")), nodes.toNodeItems())
        assertEquals(listOf(Item("k", "42", "v")), listOf(Key("k", 42, "v")).toKeyItems())
    }
}
