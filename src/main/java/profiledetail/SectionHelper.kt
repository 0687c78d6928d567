package profiledetail

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/** Builds the intent that opens a listing's profile in the profile detail screen. */
class SectionHelper @Inject constructor(private val context: Context) {
    fun createDetailIntent(): Intent = Intent().setClassName(context, DETAIL_SCREEN)

    private companion object {
        const val DETAIL_SCREEN = "com.zalvara.android.ui.profile.detail.ProfileDetailActivity3"
    }
}
