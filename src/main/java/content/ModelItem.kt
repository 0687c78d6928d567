package content

/** An entry that a selection screen lists; selections hold these ids. */
data class ModelItem(val id: String)
