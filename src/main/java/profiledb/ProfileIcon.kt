package profiledb

import androidx.room.ColumnInfo

/** A listed profile's id and small photo, in list order. */
data class ProfileIcon(
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "photo_dp_smallImage") val photo: String?
)
