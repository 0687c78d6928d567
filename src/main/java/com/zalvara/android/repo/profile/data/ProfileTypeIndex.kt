package com.zalvara.android.repo.profile.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The position a list was last scrolled to. */
@Entity(tableName = "profile_type_index")
data class ProfileTypeIndex(@PrimaryKey val type: String, val position: Int)
