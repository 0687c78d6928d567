package jc0

/** The size of a tab's list (or lists); null while nothing is counted. */
data class CountModel2(val total: Int?)
