package com.zalvara.android.repo.profile.data

/**
 * A page of a list: pageKey is the server's search-results id of a loaded page, which refine
 * opens; pageToLoad is the page number to request.
 */
data class PagingData(val pageKey: String = "", val pageToLoad: Int = 1)
