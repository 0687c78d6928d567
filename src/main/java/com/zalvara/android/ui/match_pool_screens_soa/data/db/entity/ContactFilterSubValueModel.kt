package com.zalvara.android.ui.match_pool_screens_soa.data.db.entity

/**
 * One row of a preference's selection list: a value with its label and whether it is chosen.
 * [kind] tells the rows apart: the "Open to all" row, values of a list that takes several
 * (VALUE) or one (CHOICE), suggested values, and the header, titles and dividers between them.
 */
data class ContactFilterSubValueModel(
    val value: String,
    val display_value: String,
    var selected: Boolean,
    var selectable: Boolean = true,
    val kind: Int = VALUE
) {
    companion object {
        const val OPEN_TO_ALL = 0
        const val VALUE = 1
        const val SUGGESTION = 2
        const val TITLE = 3
        const val CHOICE = 4
        const val HEADER = 5
        const val DIVIDER = 6
        const val OPEN_TO_ALL_VALUE = "Open to all"
    }
}
