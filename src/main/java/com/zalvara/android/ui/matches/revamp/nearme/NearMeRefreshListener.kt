/*
 * Callback with one no-argument method, onRefresh.
 */
package com.zalvara.android.ui.matches.revamp.nearme

interface NearMeRefreshListener {
    fun onRefresh()
}
