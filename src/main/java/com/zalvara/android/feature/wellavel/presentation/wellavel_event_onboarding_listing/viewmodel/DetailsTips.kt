/*
 * Carries a list of string pairs for display and parcels it by writing the count followed by each
 * pair as a Serializable; CREATOR reads the count and then exactly that many serializable entries
 * back in the same order.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_onboarding_listing.viewmodel

import android.os.Parcel
import android.os.Parcelable
import items.DisplayItem

data class DetailsTips(val tips: List<Pair<String, String>>) : DisplayItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsTips> = object : Parcelable.Creator<DetailsTips> {
            override fun createFromParcel(parcel: Parcel): DetailsTips {
                val size = parcel.readInt()
                val temp =
                    MutableList(size) { parcel.readSerializable() }
                @Suppress("UNCHECKED_CAST")
                return DetailsTips(temp as List<Pair<String, String>>)
            }

            override fun newArray(size: Int): Array<DetailsTips?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tips.size)
        tips.forEach {
            dest.writeSerializable(it)
        }
    }
}
