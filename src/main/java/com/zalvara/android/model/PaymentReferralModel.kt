package com.zalvara.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The referral that a payment screen sends with a purchase: the journey's source, tracking
 * reference and location that led to it, the referral source the caller names (e.g. "chatnow"), and
 * the button at that location that was pressed, when one was.
 * Parcelable, so it travels in intent extras and fragment arguments.
 */
open class PaymentReferralModel(
    val source: String? = null,
    val evtRef: String? = null,
    val evtLoc: String? = null,
    val referral: String? = null,
    val evtLocButton: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(evtRef)
        dest.writeString(evtLoc)
        dest.writeString(referral)
        dest.writeString(evtLocButton)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentReferralModel> {
        override fun createFromParcel(parcel: Parcel) =
            PaymentReferralModel(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

        override fun newArray(size: Int): Array<PaymentReferralModel?> = arrayOfNulls(size)
    }
}
