package shaadilivefeedback

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalvara.android.wellavel.presentation.share_feedback.ShareFeedbackBottomSheetDialog

/** Asks for feedback on the live event that a feedback push named; the push's extras go along. */
object FenteRioFeedbackSheet {
    fun show(activity: Activity, extras: Bundle?) {
        val host = activity as? FragmentActivity ?: return
        if (host.supportFragmentManager.isStateSaved) return
        ShareFeedbackBottomSheetDialog().apply { arguments = extras }.show(host.supportFragmentManager, TAG)
    }

    private const val TAG = "wellavel_feedback"
}
