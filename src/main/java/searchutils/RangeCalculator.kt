package searchutils

/** A chosen height range, in inches. */
class HeightRange(private val min: Int, private val max: Int) {
    fun minHeight(): Int = min
    fun maxHeight(): Int = max
}

object RangeCalculator {
    /**
     * Brings both ends within [lowerBound]..[upperBound] and puts them in order, so 90..40 within
     * 53..84 gives 53..84 and 70..60 gives 60..70.
     */
    fun adjustRange(min: Int, max: Int, upperBound: Int, lowerBound: Int): HeightRange {
        val low = min.coerceIn(lowerBound, upperBound)
        val high = max.coerceIn(lowerBound, upperBound)
        return if (low <= high) HeightRange(low, high) else HeightRange(high, low)
    }
}
