/*
 * Fixed, ordered column names for attribute rows: an id, a name and a value.
 */
package projection

object AttributeColumns {
    val columns = arrayOf("_id", "attribute_name", "attribute_value")
}
