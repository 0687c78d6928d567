package profiledb

import androidx.room.ColumnInfo
import androidx.room.TypeConverters
import com.zalvara.android.ui.profile.detail.data.ProfileConverters
import com.zalvara.android.ui.profile.detail.data.Section

/** A stored profile's page sections. */
@TypeConverters(ProfileConverters::class)
data class ProfileSectionsItem(
    @ColumnInfo(name = "id") val profileId: String,
    @ColumnInfo(name = "sections") val sections: List<Section>
)
