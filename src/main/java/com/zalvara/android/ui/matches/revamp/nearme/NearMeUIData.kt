/*
 * Pairs a loaded locality string with an isManual flag.
 */
package com.zalvara.android.ui.matches.revamp.nearme

data class NearMeUIData(val loadedLocality: String, val isManual: Boolean)
