package com.zalvara.android.ui.match_pool_screens_soa.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A partner-preference option as its selection screen shows it: the option's [key] and label, the
 * values it offers, the member's chosen values, the values suggested for those, and its flags.
 */
data class RensaToOptionUI(
    val key: String,
    val display_value: String,
    val values: List<String>,
    var selectedValues: List<MPValue>?,
    val flags: Flags = Flags(),
    val suggestions: Suggestions? = null
) : Parcelable {

    /** [includeManglik]: the manglik switch; [showWarning]: the member agreed to narrow the option. */
    data class Flags(var includeManglik: Boolean = false, var showWarning: Boolean = false)

    data class Suggestions(val suggestions: List<MPValue>?)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(display_value)
        dest.writeStringList(values)
        dest.writeTypedList(selectedValues)
        dest.writeInt(if (this.flags.includeManglik) 1 else 0)
        dest.writeInt(if (this.flags.showWarning) 1 else 0)
        dest.writeTypedList(suggestions?.suggestions)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RensaToOptionUI> {
        override fun createFromParcel(source: Parcel) = RensaToOptionUI(
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList()!!,
            source.createTypedArrayList(MPValue.CREATOR),
            Flags(source.readInt() == 1, source.readInt() == 1),
            source.createTypedArrayList(MPValue.CREATOR)?.let { Suggestions(it) }
        )

        override fun newArray(size: Int) = arrayOfNulls<RensaToOptionUI>(size)
    }
}
