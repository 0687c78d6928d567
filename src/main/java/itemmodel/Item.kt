package itemmodel

/** A chip as shown: its label, its value, and an optional tag such as "top". */
data class Item(val label: String, val value: String, val tag: String? = null)
