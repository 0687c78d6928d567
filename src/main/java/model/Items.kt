package model

/** One entry of a list shown on screen, made from any of the sources below by app.mapping. */
data class Item(val id: String, val name: String, val value: String)

data class Node(val id: String, val name: String, val value: String)

data class Block(val id: String, val name: String, val value: String)

data class Cell(val id: String, val name: String, val value: String)

data class Frame(val id: String, val name: String, val value: String)

data class Group(val id: String, val name: String, val value: String)

data class Header(val id: String, val name: String, val value: String)

data class Icon(val id: String, val name: String, val value: String)

/** Named by number, not by text. */
data class Key(val id: String, val number: Int, val value: String)

data class Label(val id: String, val name: String, val value: String)

data class Link(val id: String, val name: String, val value: String)

data class Row(val id: String, val name: String, val value: String)

data class Tile(val id: String, val name: String, val value: String)

data class Value(val id: String, val name: String, val value: String)
