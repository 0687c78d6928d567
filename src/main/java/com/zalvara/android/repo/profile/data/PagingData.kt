package com.zalvara.android.repo.profile.data

/** The page of a list to request next. */
data class PagingData(val pageToLoad: Int)
