/*
 * A hand-written Parcelable: writeToParcel writes the three strings in field order, and CREATOR
 * reads them back in that same order.
 */
package com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video

import android.os.Parcel
import android.os.Parcelable

/** A past-event video: its title, the thumbnail shown before it plays, and where it streams from. */
data class OnboardingVideoData(
    val title: String,
    val thumbnailUrl: String?,
    val videoUrl: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(thumbnailUrl)
        dest.writeString(videoUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OnboardingVideoData> {
        /**
         * The title is non-null, so a null read back for it becomes an empty string.
         */
        override fun createFromParcel(source: Parcel) =
            OnboardingVideoData(source.readString().orEmpty(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<OnboardingVideoData?> = arrayOfNulls(size)
    }
}
