package ondeckmodel

import com.google.gson.annotations.SerializedName

/**
 * An on-deck (in-app) campaign: the stop page it shows ([content], its JSON), on which [screen],
 * from [startsAt] (inclusive) to [endsAt] (exclusive) in epoch millis; a higher [priority] wins.
 */
data class OnDeckCampaign(
    @SerializedName("id") val id: String,
    @SerializedName("screen") val screen: String,
    @SerializedName("content") val content: String,
    @SerializedName("starts_at") val startsAt: Long,
    @SerializedName("ends_at") val endsAt: Long,
    @SerializedName("priority") val priority: Int = 0,
)
