package com.zalvara.android.ui.matches.revamp.data

import items.DisplayItem

/**
 * A profile's id, kept apart from other strings; equal when the ids are equal.
 */
data class ProfileId(val id: String) : DisplayItem
