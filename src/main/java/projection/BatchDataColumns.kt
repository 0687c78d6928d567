/*
 * Fixed, ordered column names for batch rows: an id and the batch data.
 */
package projection

object BatchDataColumns {
    val columns = arrayOf("_id", "batch_data")
}
