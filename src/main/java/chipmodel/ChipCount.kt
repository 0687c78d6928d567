package chipmodel

/** A chip's name with the number of entries behind it. */
data class ChipCount(val name: String, val count: Int)
