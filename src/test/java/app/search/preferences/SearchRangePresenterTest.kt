/*
 * Checks SearchRangePresenter.applyHeightRange against a fake repository that formats 53 to 84
 * inches as feet and inches. The fake view records what the presenter passes to the min setter and
 * then the max setter. Unparsable and out-of-range inputs must fall back to 53 and 84, and a
 * reversed pair must come out swapped.
 */
package app.search.preferences

import com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load.QueryResponseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import searchrepo.AdvancedSearchRepository

class SearchRangePresenterTest {
    private val shown = mutableListOf<Pair<String?, String?>>()
    private val view = object : SearchRangeView {
        override fun setMinHeight(display: String?, value: String?) { shown += display to value }
        override fun setMaxHeight(display: String?, value: String?) { shown += display to value }
    }
    // Heights in inches, shown as feet and inches; values not in the list have no display value.
    private val repo = object : AdvancedSearchRepository {
        // Worked example: "70" gives 70 / 12 = 5 and 70 % 12 = 10, so "5ft 10in". "99" or "tall"
        // gives a null display.
        override fun getDisplayValue(key: String, value: String) =
            QueryResponseModel(value.toIntOrNull()?.takeIf { it in 53..84 }?.let { "${it / 12}ft ${it % 12}in" }, value)
    }

    /**
     * Clearing first means each call returns only its own two entries. The same list instance is
     * returned every time.
     */
    private fun apply(min: String, max: String): List<Pair<String?, String?>> {
        shown.clear()
        SearchRangePresenter(view, repo).applyHeightRange(min, max)
        return shown
    }

    @Test
    fun aValidRangeIsShownAsItIs() {
        assertEquals(listOf("5ft 0in" to "60", "5ft 10in" to "70"), apply("60", "70"))
    }

    @Test
    fun badRangesFallBackToDefaultsOrAreClampedAndOrdered() {
        assertEquals(listOf("4ft 5in" to "53", "7ft 0in" to "84"), apply("tall", ""))
        assertEquals(listOf("4ft 5in" to "53", "7ft 0in" to "84"), apply("40", "99"))
        assertEquals(listOf("5ft 0in" to "60", "5ft 10in" to "70"), apply("70", "60"))
    }
}
