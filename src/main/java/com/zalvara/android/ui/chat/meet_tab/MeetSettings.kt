package com.zalvara.android.ui.chat.meet_tab

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The stored video (Zalvara Meet) and audio call settings of one profile. */
@Entity(tableName = "meet_settings")
data class MeetSettings(
    @PrimaryKey val profileId: String,
    @Embedded(prefix = "video_") val zalvaraMeetSettings: MeetSetting,
    @Embedded(prefix = "audio_") val audioMeetSettings: MeetSetting
)
