package com.zalvara.android.repo.profile.data

/** One page of a list; data is null until the page is loaded. */
data class PaginatedList<T>(val data: List<T>?, val page: Int = 1, val hasMore: Boolean = false)
