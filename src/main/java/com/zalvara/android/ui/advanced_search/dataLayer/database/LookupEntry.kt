package com.zalvara.android.ui.advanced_search.dataLayer.database

import androidx.room.Entity

/** One lookup value of the advanced search (a religion, a community, a city...): its type, value and label. */
@Entity(tableName = "lookup", primaryKeys = ["type", "value"])
data class LookupEntry(
    val type: String,
    val value: String,
    val label: String
)
