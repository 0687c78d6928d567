/*
 * Parcels an entry as its name and reads it back with valueOf, so names must match between writer
 * and reader; an unknown or null name throws.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity

import android.os.Parcel
import android.os.Parcelable

/** Which screen the details container shows; passed in the "SCREEN_CONTENT_TYPE" extra. */
enum class ScreenContentType : Parcelable {
    PhoneBook;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /**
         * Exposes CREATOR as the static field that Parcelable reading looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreenContentType> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ScreenContentType>(size)
        }
    }
}
