/*
 * Parcelable form of a past event whose call log is opened. writeToParcel and createFromParcel
 * must handle the same fields in the same order: the id, five strings, then the referrer by name.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_call_log.fragment

import android.os.Parcel
import android.os.Parcelable
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioEventCardReferrer

/** A past event whose call log is opened, passed as the call log screen's "FenteRioEventCallLogData" extra. */
data class FenteRioEventCallLogData(
    val eventId: Int,
    val eventDate: String,
    val eventName: String,
    val eventThumbnailUrl: String?,
    val eventTime: String,
    val eventDesc: String,
    val referrer: FenteRioEventCardReferrer,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is id, date, name, thumbnail, time, description, referrer, and
        // createFromParcel reads in exactly this order. Adding or moving a field needs the same
        // change on both sides.
        parcel.writeInt(eventId)
        parcel.writeString(eventDate)
        parcel.writeString(eventName)
        // The thumbnail is the only string allowed to be null; it is read back without !!.
        parcel.writeString(eventThumbnailUrl)
        parcel.writeString(eventTime)
        parcel.writeString(eventDesc)
        // The referrer is stored by enum constant name, so renaming a FenteRioEventCardReferrer
        // constant makes parcels written with the old name fail in valueOf.
        parcel.writeString(referrer.name)
    }

    /**
     * The parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<FenteRioEventCallLogData> {
        /**
         * A null in any non-null string slot throws at its !! while the parcel is read.
         */
        override fun createFromParcel(parcel: Parcel) = FenteRioEventCallLogData(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            FenteRioEventCardReferrer.valueOf(parcel.readString()!!),
        )

        /**
         * Used by Android to size arrays of parcelled items.
         */
        override fun newArray(size: Int): Array<FenteRioEventCallLogData?> = arrayOfNulls(size)
    }
}
