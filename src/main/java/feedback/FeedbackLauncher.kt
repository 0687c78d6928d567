package feedback

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zalvara.android.wellavel.presentation.share_feedback.ShareFeedbackBottomSheetDialog

/** Opens the live event's feedback sheet from a zalvara-live-feedback link. */
object FeedbackLauncher {
    @JvmStatic
    fun launch(activity: Activity, url: String) {
        val host = activity as? FragmentActivity ?: return
        ShareFeedbackBottomSheetDialog().show(host.supportFragmentManager, url)
    }
}
