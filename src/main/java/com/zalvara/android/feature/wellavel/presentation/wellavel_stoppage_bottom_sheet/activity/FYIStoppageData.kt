/*
 * Carries the FYI stoppage details through Parcel, for example as an intent extra. Booleans are
 * written as 1 or 0, and the fields are written in a fixed order that createFromParcel reads back
 * in the same order.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity

import android.os.Parcel
import android.os.Parcelable

data class FYIStoppageData(
    val isMonetized: Boolean,
    val isFreeTrail: Boolean,
    val paymentSource: String,
    val startTime: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isMonetized) 1 else 0)
            writeInt(if (isFreeTrail) 1 else 0)
            writeString(paymentSource)
            writeString(startTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FYIStoppageData> {
        /**
         * A read int that is not 0 becomes true; paymentSource is asserted non-null, matching its
         * non-null type, while startTime may come back null.
         */
        override fun createFromParcel(parcel: Parcel): FYIStoppageData {
            return FYIStoppageData(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FYIStoppageData?> {
            return arrayOfNulls(size)
        }
    }

}
