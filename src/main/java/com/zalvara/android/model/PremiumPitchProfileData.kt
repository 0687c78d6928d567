package com.zalvara.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the first-accept premium pitch sheet shows and launches with: the accepted profile (login,
 * name, picture, gender) and the payment referral and source that its view-plan button starts the
 * payment flow with.
 */
data class PremiumPitchProfileData(
    val memberLogin: String,
    val displayName: String,
    val profilePic: String?,
    val gender: String,
    val paymentReferralModel: PaymentReferralModel,
    val paymentSource: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberLogin)
        dest.writeString(displayName)
        dest.writeString(profilePic)
        dest.writeString(gender)
        dest.writeParcelable(paymentReferralModel, flags)
        dest.writeString(paymentSource)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PremiumPitchProfileData> {
        override fun createFromParcel(source: Parcel) = PremiumPitchProfileData(
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readString(),
            source.readString().orEmpty(),
            source.readParcelable(PaymentReferralModel::class.java.classLoader) ?: PaymentReferralModel(),
            source.readString().orEmpty()
        )

        override fun newArray(size: Int): Array<PremiumPitchProfileData?> = arrayOfNulls(size)
    }
}
