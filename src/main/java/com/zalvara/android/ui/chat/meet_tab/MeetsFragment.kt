package com.zalvara.android.ui.chat.meet_tab

import android.content.Intent
import androidx.fragment.app.Fragment

/** The chat tab's log of video and voice calls (meets). */
class MeetsFragment : Fragment() {
    /** A profile opened from the log closed: the log's shared element transition can go on. */
    fun onActivityReenter(@Suppress("UNUSED_PARAMETER") resultCode: Int, @Suppress("UNUSED_PARAMETER") data: Intent) {
        startPostponedEnterTransition()
    }
}
