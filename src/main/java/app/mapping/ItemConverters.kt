/*
 * Turns lists of model objects into lists of Item, one Item per element, keeping input order and
 * size. Every converter except the Key one copies id, name and value straight across. Each
 * function stands alone: there is no shared state and no required call order.
 */
package app.mapping

import model.Block
import model.Cell
import model.Frame
import model.Group
import model.Header
import model.Icon
import model.Item
import model.Key
import model.Label
import model.Link
import model.Node
import model.Row
import model.Tile
import model.Value

/**
 * Kotlin's map builds a new list, so an empty input gives an empty list and the receiver list is
 * left unchanged.
 */
fun List<Node>.toNodeItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Block>.toBlockItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Cell>.toCellItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Frame>.toFrameItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Group>.toGroupItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Header>.toHeaderItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Icon>.toIconItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

/**
 * For example, a Key with number 42 yields an Item whose text is "42".
 */
fun List<Key>.toKeyItems(): List<Item> {
    // The key's number is turned into the item's text
    return map { Item(it.id, it.number.toString(), it.value) }
}

fun List<Label>.toLabelItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Link>.toLinkItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Row>.toRowItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

fun List<Tile>.toTileItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}

/**
 * Same shape as the rest: a Value's own value field goes into the Item's value argument.
 */
fun List<Value>.toValueItems(): List<Item> {
    return map { Item(it.id, it.name, it.value) }
}
