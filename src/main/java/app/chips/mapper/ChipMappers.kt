/*
 * Turns chip counts into items and tags the leading items of a list; each public function just
 * delegates to a private one.
 */
package app.chips.mapper

import chipmodel.ChipCount
import itemmodel.Item

fun markTopItems(items: List<Item>): List<Item> = applyTopLabel(items)

fun toItems(chips: List<ChipCount>): List<Item> = mapToItems(chips)

fun toItem(chip: ChipCount): Item = mapToItemLabel(chip)

// The first 11 items are tagged as "top".
private fun applyTopLabel(items: List<Item>): List<Item> =
    items.mapIndexed { i, it -> if (i < 11) it.copy(tag = "top") else it }

/**
 * A chip named "A" with count 3 becomes label "A (+3)" and value "3".
 */
private fun mapToItems(chips: List<ChipCount>): List<Item> =
    chips.map { c -> Item(label = "${c.name} (+${c.count})", value = "${c.count}") }

private fun mapToItemLabel(chip: ChipCount): Item =
    Item(label = "${chip.name} (+${chip.count})", value = "${chip.count}")
