package searchrepo

import com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load.QueryResponseModel

/** The advanced search's stored options. */
interface AdvancedSearchRepository {
    /** The option of field [key] whose value is [value]; its display value is null when there is none. */
    fun getDisplayValue(key: String, value: String): QueryResponseModel
}
