package com.zalvara.android.ui.profile.detail.data

import com.zalvara.android.model.relationship.RelationshipStatus
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.chat.meet_tab.MeetSetting
import com.zalvara.android.ui.profile.detail.data.chat.Chat
import com.zalvara.android.ui.profile.detail.data.chat.LastMessage
import com.zalvara.android.ui.profile.detail.data.inbox.InvitationData
import com.zalvara.android.ui.profile.detail.data.inbox.InvitationDetails
import phonebook.PhoneDetails

/**
 * A member's profile as the profile endpoint sends it, cached per screen (its [decorator]). Before
 * showing, [makeCompleteProfile] adds what comes from the signed-in member rather than from the
 * server.
 */
@Entity(tableName = "profile", primaryKeys = ["id", "decorator"])
@TypeConverters(ProfileConverters::class)
data class Profile(
    @SerializedName("id") var id: String = "",
    var decorator: String = "",
    @Embedded(prefix = "basic_") @SerializedName("basic") var basic: Basic = Basic(""),
    @Embedded(prefix = "relationship_") @SerializedName("relationship_actions")
    var relationshipActions: RelationshipActions = RelationshipActions(""),
    @Embedded(prefix = "account_") @SerializedName("account") var account: Account = Account(id),
    @Embedded(prefix = "photo_") @SerializedName("photo_details") var photoDetails: PhotoDetails = PhotoDetails(),
    @Embedded(prefix = "brief_") @SerializedName("brief_info") var briefInfo: BriefInfo = BriefInfo(),
    @Embedded(prefix = "flags_") @SerializedName("profile_flags") var profileFlags: ProfileFlags? = null,
    @Embedded(prefix = "other_") @SerializedName("other") var other: Other = Other(),
    @SerializedName("chat") var chat: Chat? = null,
    @SerializedName("last_message") var lastMessage: LastMessage? = null,
    @SerializedName("invitation_data") var invitationData: InvitationData? = null,
    @SerializedName("invitation_details") var invitationDetails: InvitationDetails? = null,
    @SerializedName("zalvara_meet_settings") var zalvaraMeetSettings: MeetSetting? = null,
    @SerializedName("audio_meet_settings") var audioMeetSettings: MeetSetting? = null,
    @SerializedName("phone_details") var phoneDetails: PhoneDetails? = null,
    @SerializedName("sections") var sections: List<Section>? = null,
    @Embedded(prefix = "horoscope_") @SerializedName("horoscope") var horoscope: Horoscope? = null,
    @SerializedName("personality_tags") var personalityTags: List<String>? = null,
    /** The chat state with this profile (a ChatStatus name) and its chat id, set when a chat starts. */
    var chatStatus: String? = null,
    var chatId: String? = null,
    @Embedded(prefix = "chatdetails_") @SerializedName("chat_details") var chatDetails: ChatDetails = ChatDetails(),
    @Embedded(prefix = "verification_") @SerializedName("verification") var verification: Verification = Verification()
) {
    /** The relationship's contact status, as relationshipActions holds it. */
    val contactStatus: String get() = relationshipActions.contactStatus

    /** The short form that album and chat screens take. */
    fun toMiniData(): MiniProfileData = MiniProfileData(
        memberlogin = account.memberlogin.ifEmpty { id },
        display_name = basic.displayName,
        image_path = photoDetails.displayPicture?.semiLargeImage,
        lastonlinestatus = chatDetails.lastOnlineText ?: "",
        photograph_status = photoDetails.photoStatus,
        chat_status = chatDetails.onlineStatus ?: ""
    ).also { it.hide_message = chat?.hideMessage ?: false }

    data class Basic(
        @SerializedName("display_name") var displayName: String = "",
        @SerializedName("photo") var photo: String? = null,
        /** Joined in the last days; free members must upgrade to connect with such a profile. */
        @SerializedName("just_joined") var isJustJoined: Boolean = false,
        @SerializedName("gender") var gender: String? = null,
        @SerializedName("first_name") var firstName: String? = null
    ) {
        val isMale: Boolean get() = GenderEnum.getEnum(gender) == GenderEnum.MALE
    }

    /** contactStatus is a RelationshipStatus name in lower case, e.g. "not_contacted". */
    data class RelationshipActions(
        @SerializedName("contact_status") var contactStatus: String = "",
        /** The action the card's main button offers, e.g. "connect" or "block". */
        @SerializedName("block_connect") var block_connect: String? = null,
        @SerializedName("just_joined") var just_joined: Boolean = false,
        @SerializedName("can_communicate") var canCommunicate: Boolean = false,
        @JvmField @SerializedName("is_reported") var is_reported: Boolean = false,
        @SerializedName("ignored") var ignored: Boolean = false,
        /** An EnumExpiringStates name, e.g. "expiring_soon"; null when the interest does not expire. */
        @SerializedName("expiry_status") var expiryStatus: String? = null,
        /** Whole days until the interest expires. */
        @SerializedName("expiry_days_left") var expiryDaysLeft: Int = 0
    ) {
        /** The contact status as its constant (the backend sends the lower-case name); null if unknown. */
        fun contactStatusEnum(): RelationshipStatus? =
            RelationshipStatus.values().firstOrNull { it.name.equals(contactStatus, ignoreCase = true) }
    }

    /** status is "active", "suspend" or "deactivate"; hidden when the member hid the profile. */
    data class Account(
        @SerializedName("memberlogin") var memberlogin: String = "",
        @SerializedName("status") var status: String? = null,
        @SerializedName("hidden") var hidden: Boolean = false,
        /** The membership shown on the profile (e.g. "Premium"); null for free members. */
        @SerializedName("membership_tag") var membershipTag: String? = null
    )

    /** The horoscope a profile added: chart and birth details. */
    data class Horoscope(
        @SerializedName("chart_url") var chartUrl: String? = null,
        @SerializedName("rashi") var rashi: String? = null,
        @SerializedName("nakshatra") var nakshatra: String? = null,
        @SerializedName("manglik") var manglik: String? = null
    )

    data class PhotoDetails(
        @SerializedName("photo_status") var photoStatus: String = "",
        @SerializedName("display_status") var displayStatus: String? = null,
        @Embedded(prefix = "dp_") @SerializedName("display_picture") var displayPicture: DisplayPicture? = null,
        /** All of the profile's photos; the one shown as its picture has isProfilePhoto set. */
        @SerializedName("photos") var photos: List<DisplayPicture> = emptyList(),
        /** The card shows the album's photo count, and a tap opens the album. */
        @SerializedName("show_photo_count") var shouldShowPhotoCount: Boolean = false
    )

    data class DisplayPicture(
        @SerializedName("small") var smallImage: String? = null,
        @SerializedName("medium") var mediumImage: String? = null,
        @SerializedName("semi_large") var semiLargeImage: String? = null,
        @SerializedName("is_profile_photo") var isProfilePhoto: Boolean = false,
        @SerializedName("large") var largeImage: String? = null
    )

    data class BriefInfo(
        @SerializedName("age") var age: String = "",
        @SerializedName("height") var height: String? = null,
        @SerializedName("mother_tongue") var motherTongue: String? = null,
        @SerializedName("caste") var caste: String? = null,
        @SerializedName("location") var locationInfo: String? = null
    )

    data class ProfileFlags(@SerializedName("is_rv_gated") var isRvGated: Boolean = false)

    data class Other(
        @SerializedName("mask_new_profile") var maskNewProfile: Boolean = false,
        /** The photo border of the profile's membership (e.g. "premium"); null for none. */
        @SerializedName("border_type") var borderType: String? = null
    )

    /** The viewing member's gender, image (null when hidden) and NRI-plus flag. */
    @Ignore
    var currentMemberGender: String? = null
        private set
    @Ignore
    var currentMemberImage: String? = null
        private set
    @Ignore
    var isNriPlus: Boolean = false
        private set

    fun makeCompleteProfile(currentMemberGender: String?, currentMemberImage: String?, isNriPlus: Boolean) {
        this.currentMemberGender = currentMemberGender
        this.currentMemberImage = currentMemberImage
        this.isNriPlus = isNriPlus
    }

    /** A card needs only the viewer's NRI-plus flag. */
    fun makeProfileCardData(isNriPlus: Boolean) {
        this.isNriPlus = isNriPlus
    }
}
