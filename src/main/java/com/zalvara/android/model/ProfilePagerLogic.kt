package com.zalvara.android.model

import pager.IProfilePagerLogic
import javax.inject.Inject

/** Nothing in the app calls a member of it yet. */
class ProfilePagerLogic @Inject constructor() : IProfilePagerLogic
