package com.zalvara.android.repo.counts

/** A list's count for its tab: all items, and the new ones among them. */
data class CountsEntry(val count: Int, val newCount: Int)
