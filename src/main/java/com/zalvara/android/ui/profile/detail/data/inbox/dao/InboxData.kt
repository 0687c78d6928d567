package com.zalvara.android.ui.profile.detail.data.inbox.dao

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvara.android.ui.profile.detail.data.inbox.InvitationData
import com.zalvara.android.ui.profile.detail.data.inbox.InvitationDetails

/** The stored interest of one profile. */
@Entity(tableName = "inbox_data")
data class InboxData(
    @PrimaryKey val profileId: String,
    @Embedded(prefix = "data_") val invitationData: InvitationData,
    @Embedded(prefix = "details_") val invitationDetails: InvitationDetails
)
