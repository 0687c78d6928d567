package com.zalvara.android.repo.counts

/** A list's count for its tab: all items, and the new ones among them; totalMatches for match lists. */
data class CountsEntry(val count: Int = 0, val newCount: Int = 0, val totalMatches: Int = count)
