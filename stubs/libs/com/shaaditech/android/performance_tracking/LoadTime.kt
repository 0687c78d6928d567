package com.shaaditech.android.performance_tracking

/**
 * Stand-in for the maker's performance-tracking library's load-time trace type (not available):
 * a running trace that the screen base stops once the screen is shown.
 */
interface LoadTime {
    fun stop()
}
