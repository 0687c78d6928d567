package searchutils

/** Keys of the advanced search's fields. */
object SearchConstants {
    fun heightKey(): String = "height"
}
