package com.zalvara.android.feature.premium_bottom_nav.data.models

import android.os.Parcel
import android.os.Parcelable
import com.zalvara.android.feature.premium_bottom_nav.constants.MembershipType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What the premium tab shows a member: their membership kind and user type, the header image,
 * the membership's discount text and benefits, the offer (if any), and whether the order summary
 * opens by itself. Parcelable (as its JSON), so it travels in fragment arguments.
 */
@Serializable
data class PremiumBottomNavData(
    val userType: String = "",
    val membershipType: MembershipType = MembershipType.Premium,
    val membershipData: MembershipData = MembershipData(),
    val headerImage: String = "",
    val offer_details: OfferDetails? = null,
    val autoOpenOrderSummary: Boolean = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PremiumBottomNavData> {
        override fun createFromParcel(parcel: Parcel): PremiumBottomNavData =
            Json.decodeFromString(serializer(), parcel.readString()!!)

        override fun newArray(size: Int): Array<PremiumBottomNavData?> = arrayOfNulls(size)
    }
}

/** The membership's discount text (HTML) and the benefits that the tab lists. */
@Serializable
data class MembershipData(
    val discountText: String = "",
    val benefits: List<String> = emptyList(),
)

@Serializable
data class OfferDetails(val offerType: PremiumBottomNavOfferType = PremiumBottomNavOfferType.NoValidity)
