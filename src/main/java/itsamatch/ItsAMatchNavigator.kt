package itsamatch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.ui.matches.revamp.data.ShowFreeItsAMatch
import com.zalvara.android.ui.matches.revamp.data.ShowPremiumItsAMatch
import com.zalvara.android.ui.monetization_of_accept.premium.ItsAMatchPremiumActivity

/** Opens the "it's a match" celebration after an accept. */
object ItsAMatchNavigator {
    /** The premium member's celebration, for the accepted profile and the list it came from. */
    fun navigate(activity: AppCompatActivity, state: ShowPremiumItsAMatch) {
        activity.startActivity(
            Intent(activity, ItsAMatchPremiumActivity::class.java)
                .putExtra(ItsAMatchPremiumActivity.EXTRA_PROFILE_ID, state.input.profileId)
                .putExtra(ItsAMatchPremiumActivity.EXTRA_EVENT_REFERRER, state.metaData.eventReferrer)
        )
    }

    /** The free member's celebration, on the same it's-a-match screen; nothing opens without an activity. */
    @JvmStatic
    fun show(activity: android.app.Activity?, state: ShowFreeItsAMatch) {
        activity ?: return
        activity.startActivity(
            Intent(activity, ItsAMatchPremiumActivity::class.java)
                .putExtra(ItsAMatchPremiumActivity.EXTRA_PROFILE_ID, state.input.profileId)
                .putExtra(ItsAMatchPremiumActivity.EXTRA_EVENT_REFERRER, state.metaData.eventReferrer)
        )
    }
}
