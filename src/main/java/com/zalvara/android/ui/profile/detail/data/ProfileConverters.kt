/*
 * Room type converters that store nested server objects and lists as Gson JSON in a single text
 * column and read them back. One Gson instance serves every pair. Each "from" method writes JSON
 * and its "to" partner parses it. A null value becomes a null column and a null column reads back
 * as null, so neither direction ever calls Gson with null.
 */
package com.zalvara.android.ui.profile.detail.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvara.android.ui.chat.meet_tab.MeetSetting
import com.zalvara.android.ui.profile.detail.data.chat.Chat
import com.zalvara.android.ui.profile.detail.data.chat.LastMessage
import com.zalvara.android.ui.profile.detail.data.inbox.InvitationData
import com.zalvara.android.ui.profile.detail.data.inbox.InvitationDetails
import phonebook.PhoneDetails

/** Stores a profile's nested server objects as their JSON. */
class ProfileConverters {
    private val gson = Gson()

    @TypeConverter fun fromChat(v: Chat?): String? = v?.let(gson::toJson)
    /**
     * Malformed stored JSON makes Gson throw a JsonSyntaxException here rather than return null.
     */
    @TypeConverter fun toChat(v: String?): Chat? = v?.let { gson.fromJson(it, Chat::class.java) }
    @TypeConverter fun fromLastMessage(v: LastMessage?): String? = v?.let(gson::toJson)
    @TypeConverter fun toLastMessage(v: String?): LastMessage? = v?.let { gson.fromJson(it, LastMessage::class.java) }
    @TypeConverter fun fromInvitationData(v: InvitationData?): String? = v?.let(gson::toJson)
    @TypeConverter fun toInvitationData(v: String?): InvitationData? = v?.let { gson.fromJson(it, InvitationData::class.java) }
    @TypeConverter fun fromInvitationDetails(v: InvitationDetails?): String? = v?.let(gson::toJson)
    @TypeConverter fun toInvitationDetails(v: String?): InvitationDetails? = v?.let { gson.fromJson(it, InvitationDetails::class.java) }
    @TypeConverter fun fromMeetSetting(v: MeetSetting?): String? = v?.let(gson::toJson)
    @TypeConverter fun toMeetSetting(v: String?): MeetSetting? = v?.let { gson.fromJson(it, MeetSetting::class.java) }
    @TypeConverter fun fromPhoneDetails(v: PhoneDetails?): String? = v?.let(gson::toJson)
    @TypeConverter fun toPhoneDetails(v: String?): PhoneDetails? = v?.let { gson.fromJson(it, PhoneDetails::class.java) }
    /**
     * Gson skips transient fields, so a Section's sectionData, meta and priority are not stored
     * and read back as their defaults.
     */
    @TypeConverter fun fromSections(v: List<Section>?): String? = v?.let(gson::toJson)
    /**
     * The TypeToken keeps the element type that erasure removes; without it, elements would come
     * back as Gson maps instead of Section objects. An empty list is stored as "[]" and reads back
     * as an empty list, not null.
     */
    @TypeConverter fun toSections(v: String?): List<Section>? =
        v?.let { gson.fromJson(it, object : TypeToken<List<Section>>() {}.type) }
    @TypeConverter fun fromPhotos(v: List<Profile.DisplayPicture>?): String? = v?.let(gson::toJson)
    @TypeConverter fun toPhotos(v: String?): List<Profile.DisplayPicture>? =
        v?.let { gson.fromJson(it, object : TypeToken<List<Profile.DisplayPicture>>() {}.type) }
    @TypeConverter fun fromStrings(v: List<String>?): String? = v?.let(gson::toJson)
    @TypeConverter fun toStrings(v: String?): List<String>? =
        v?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }
}
