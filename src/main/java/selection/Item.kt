package selection

/** An option of a registration selection field: the key sent to the server and the label shown. */
data class Item(private val key: String, private val label: String) {
    fun key(): String = key
    fun label(): String = label
    override fun toString(): String = label
}
