package com.zalvara.android.ui.matches.revamp

/** A paged screen that tells which page is showing. */
interface CurrentPositionProvider {
    fun getCurrentPosition(): Int
}
