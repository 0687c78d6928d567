/*
 * Fixed, ordered column names for event log rows: an id, gtime and details.
 */
package projection

object EventLogColumns {
    val columns = arrayOf("_id", "gtime", "details")
}
