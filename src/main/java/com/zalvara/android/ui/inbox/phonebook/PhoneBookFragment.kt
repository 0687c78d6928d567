package com.zalvara.android.ui.inbox.phonebook

import android.content.Intent
import androidx.fragment.app.Fragment

/** The premium member's phonebook: the contacts the member has viewed. */
class PhoneBookFragment : Fragment() {
    /** A profile opened from here closed: the list's shared element transition can go on. */
    fun onActivityReenter(@Suppress("UNUSED_PARAMETER") resultCode: Int, @Suppress("UNUSED_PARAMETER") data: Intent) {
        startPostponedEnterTransition()
    }
}
