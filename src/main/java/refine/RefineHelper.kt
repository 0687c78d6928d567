package refine

import android.content.Context
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/** Texts of the refine row at the top of the matches lists. */
class RefineHelper @Inject constructor(private val context: Context) {

    /** The subtitle of the refine row: My Matches says it follows the partner preferences. */
    fun getRefineLabel(profileType: ProfileTypeConstants?): String =
        if (profileType == ProfileTypeConstants.matches) {
            context.getString(R.string.refine_label_my_matches)
        } else {
            context.getString(R.string.refine_label_other)
        }
}
