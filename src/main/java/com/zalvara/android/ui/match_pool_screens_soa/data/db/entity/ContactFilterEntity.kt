package com.zalvara.android.ui.match_pool_screens_soa.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A contact filter as kept on the device: its key and the values chosen for it, comma-separated. */
@Entity(tableName = "contact_filters")
data class ContactFilterEntity(
    @PrimaryKey val filterKey: String,
    val selectedValues: String
)
