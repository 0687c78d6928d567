package search

import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria.SearchByCriteriaFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface SearchComponent {
    fun injectSearchByCriteriaFragment(fragment: SearchByCriteriaFragment)
}
