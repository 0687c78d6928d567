package profiledetail

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import javax.inject.Inject

/** Builds the intent that opens a profile's page; callers add the profile's extras. */
class ProfileDetailsIntentHandler @Inject constructor(private val context: Context) {
    fun createIntent(): Intent = Intent(context, ProfileDetailActivity3::class.java)
}
