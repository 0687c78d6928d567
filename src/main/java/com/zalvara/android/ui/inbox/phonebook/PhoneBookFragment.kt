package com.zalvara.android.ui.inbox.phonebook

import android.content.Intent
import androidx.fragment.app.Fragment

/** The premium member's phonebook: the contacts the member has viewed. */
class PhoneBookFragment : Fragment() {
    /** A return from a profile screen: the phonebook has no shared element to bring back. */
    fun onActivityReenter(resultCode: Int, data: Intent) = Unit
}
