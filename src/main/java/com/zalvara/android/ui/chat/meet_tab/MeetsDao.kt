package com.zalvara.android.ui.chat.meet_tab

/** The profiles' call settings; Room implements it through MeetsRoomDao. */
interface MeetsDao {
    fun insertZalvaraMeetStatus(meetSettings: List<MeetSettings>)

    fun getMeetSettings(profileId: String): MeetSettings?
}
