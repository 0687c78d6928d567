/*
 * Lets a partner-preference value travel in a Parcel: the name goes first, then the parent, which
 * is written the same way and so nests; createFromParcel reads them back in that order.
 */
package com.zalvara.android.ui.match_pool_screens_soa.model

import android.os.Parcel
import android.os.Parcelable

/** A partner-preference value; a suggested value names the chosen value it was suggested for. */
data class MPValue(val name: String, val parentMPValue: MPValue? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A null parent is written as a null marker and read back as null.
        dest.writeParcelable(parentMPValue, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MPValue> {
        override fun createFromParcel(source: Parcel) =
            MPValue(source.readString()!!, source.readParcelable(MPValue::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<MPValue>(size)
    }
}
