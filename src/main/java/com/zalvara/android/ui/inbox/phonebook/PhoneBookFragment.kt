package com.zalvara.android.ui.inbox.phonebook

import androidx.fragment.app.Fragment

/** The premium member's phonebook: the contacts the member has viewed. */
class PhoneBookFragment : Fragment()
