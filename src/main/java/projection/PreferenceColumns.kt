/*
 * Fixed, ordered list of five column names for preference rows, from the id to the datatype.
 */
package projection

object PreferenceColumns {
    val columns = arrayOf(
        "_id", "name", "value", "last_tracked_time", "datatype"
    )
}
