package com.zalvara.android.repo.profile.data

import androidx.room.Entity

/** Links a profile to a list it is shown in; refined when it came from a refine search. */
@Entity(tableName = "profile_type", primaryKeys = ["type", "profileId"])
data class ProfileType(val type: String, val profileId: String, val refined: Boolean = false)
