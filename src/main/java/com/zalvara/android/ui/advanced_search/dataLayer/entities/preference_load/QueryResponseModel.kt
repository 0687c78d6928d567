package com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load

/** One option of a search field: the stored value and the text shown for it. */
data class QueryResponseModel(val display_value: String?, val value: String?)
