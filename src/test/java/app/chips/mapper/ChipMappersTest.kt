/*
 * Checks chip-to-item mapping: the label appends the count as (+n) and the value is the count as
 * text, a list maps element by element, and markTopItems tags the first eleven of twelve items top
 * and leaves the twelfth untagged.
 */
package app.chips.mapper

import chipmodel.ChipCount
import itemmodel.Item
import org.junit.Assert.assertEquals
import org.junit.Test

class ChipMappersTest {
    @Test
    fun labelsChipsAndTagsTheFirstElevenAsTop() {
        assertEquals(Item("Art (+3)", "3"), toItem(ChipCount("Art", 3)))
        val items = toItems((1..12).map { ChipCount("c$it", it) })
        assertEquals(items.take(1), toItems(listOf(ChipCount("c1", 1))))
        assertEquals(List(11) { "top" } + listOf(null), markTopItems(items).map { it.tag })
    }
}
