package com.zalvara.android.repo.profile.data

/** A loaded page of a list; pageKey is the server's search-results id, which refine opens. */
data class PagingData(val pageKey: String)
