/*
 * Shows the matches stack's nudges in two ways: the daily-limit notice as a dialog fragment, and
 * the tab value prop handed whole to ValuePropBalloonHelper. The daily-limit nudge keeps its close
 * callback on the fragment instance and runs it from the dialog's dismissal.
 */
package nudgedialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.matches.onboarding.ValuePropBalloonHelper
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import tracking.MatchesOnBoardingTracking

/** The matches stack's nudges: the day's limit reached, and the value prop of a list's tab. */
object NudgeDialogs {

    /** Tells the member the day's connects ran out; [onDismiss] runs when the nudge closes. */
    fun showDailyLimitNudge(fragmentManager: FragmentManager, onDismiss: () -> Unit) {
        // Committing a dialog fragment after the state is saved throws, so the nudge is skipped
        // then, and onDismiss never runs.
        if (fragmentManager.isStateSaved) return
        // The callback is set before show, and the tag is the class's simple name.
        DailyLimitNudge().also { it.onDismiss = onDismiss }.show(fragmentManager, DailyLimitNudge::class.java.simpleName)
    }

    fun showTabNudge(
        context: Context,
        profileType: ProfileTypeConstants,
        tabView: View,
        tracking: MatchesOnBoardingTracking,
        onDismiss: () -> Unit
    ) = ValuePropBalloonHelper.showValuePropBalloon(context, profileType, tabView, tracking, onDismiss)

    /**
     * The OK button has no listener, so a tap just dismisses the dialog, which reaches onDismiss
     * below.
     */
    class DailyLimitNudge : DialogFragment() {
        // Null means the dismissal runs nothing further.
        var onDismiss: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.stack_daily_limit_nudge)
            .setPositiveButton(android.R.string.ok, null)
            .create()

        // Runs on every dismissal: OK, back, or a tap outside.
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismiss?.invoke()
        }
    }
}
