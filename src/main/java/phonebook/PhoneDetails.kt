package phonebook

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** A profile's number as the phone-book inbox shows it. */
@Entity(tableName = "phone_details")
data class PhoneDetails(
    @PrimaryKey @SerializedName("memberlogin") val memberlogin: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null
)
