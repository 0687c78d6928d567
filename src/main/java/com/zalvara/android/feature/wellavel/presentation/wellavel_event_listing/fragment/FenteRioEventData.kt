package com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The event that the event screen opens, passed to it as the "event_params" extra: id, title,
 * whether it is live now, the onboarding content shown before joining (carried as JSON), and its
 * time in epoch milliseconds.
 */
data class FenteRioEventData(
    val id: String,
    val title: String,
    val isLive: Boolean = false,
    val onboardingData: FenteRioOnboardingData? = null,
    val dateTime: Long = 0L
) : Parcelable {

    /** An event without onboarding content. */
    constructor(id: String, title: String, isLive: Boolean, dateTime: Long) : this(id, title, isLive, null, dateTime)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeString(onboardingData?.let { Gson().toJson(it) })
        parcel.writeLong(dateTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FenteRioEventData> {
        override fun createFromParcel(parcel: Parcel) = FenteRioEventData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()?.let { Gson().fromJson(it, FenteRioOnboardingData::class.java) },
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<FenteRioEventData?> = arrayOfNulls(size)
    }
}
