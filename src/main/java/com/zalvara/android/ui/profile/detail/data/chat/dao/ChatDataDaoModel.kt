package com.zalvara.android.ui.profile.detail.data.chat.dao

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvara.android.ui.profile.detail.data.chat.Chat

/** The stored chat counters of one profile. */
@Entity(tableName = "chat_data")
data class ChatDataDaoModel(@PrimaryKey val profileId: String, @Embedded val chat: Chat)
