package com.zalvara.android.ui.matches.revamp

/**
 * Lets a screen take part in back-press handling through a Boolean result.
 */
interface BackPressHandler {
    fun onBackPressed() : Boolean
}
