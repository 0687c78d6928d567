package profiledb

import androidx.room.ColumnInfo

/** A profile's id, name and small photo, read from the profile table. */
data class ProfilePhotoIcon(
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "basic_displayName") val displayName: String,
    @ColumnInfo(name = "photo_dp_smallImage") val photo: String?
)
