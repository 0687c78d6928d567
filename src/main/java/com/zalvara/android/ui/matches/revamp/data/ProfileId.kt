package com.zalvara.android.ui.matches.revamp.data

import items.DisplayItem

/** A member's profile id, kept apart from other strings by its type. */
data class ProfileId(val id: String) : DisplayItem
