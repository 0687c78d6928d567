package tracker

/** Turns launch extras into tracking fields: each value as text, nulls left out. */
object PairUtils {
    @JvmStatic
    fun toTrackingMap(data: Map<String, Any?>): Map<String, Any?> =
        data.filterValues { it != null }.mapValues { it.value.toString() }
}
