/*
 * Carries the join-now stoppage details through Parcel. Its three booleans are written as 1 or 0
 * and endTime as a long. createFromParcel must read the five values in exactly the order
 * writeToParcel writes them.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity

import android.os.Parcel
import android.os.Parcelable

data class JoinNowStoppageData(
    val isMonetized: Boolean,
    val isFreeTrial: Boolean,
    val paymentSource: String,
    val showDeductionQuota: Boolean,
    val endTime: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isMonetized) 1 else 0)
            writeInt(if (isFreeTrial) 1 else 0)
            writeString(paymentSource)
            // showDeductionQuota comes after paymentSource, so createFromParcel reads it as the
            // third int, between the string and the long.
            writeInt(if(showDeductionQuota) 1 else 0)
            writeLong(endTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<JoinNowStoppageData> {
        override fun createFromParcel(parcel: Parcel): JoinNowStoppageData {
            return JoinNowStoppageData(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<JoinNowStoppageData?> {
            return arrayOfNulls(size)
        }
    }
}
