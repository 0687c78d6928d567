package com.zalvara.android.ui.advanced_search.dataLayer.entities.search

/** A refine search's filters: criterion name to the values chosen. */
data class AdvanceSearch(val filters: Map<String, List<String>> = emptyMap())
