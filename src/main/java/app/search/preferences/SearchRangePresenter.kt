/*
 * Resolves a min and max height string into repository display models and parses each model's
 * value as an int, falling back to 53 or 84 when parsing fails. The two numbers go to
 * RangeCalculator.adjustRange, and any bound it changes is looked up again. The view then gets the
 * minimum first and the maximum second, each as a display and value pair.
 */
package app.search.preferences

import com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load.QueryResponseModel
import searchrepo.AdvancedSearchRepository
import searchutils.RangeCalculator
import searchutils.SearchConstants

/**
 * Handles the conversion from raw numeric height values to their display representation
 * and validates/adjusts the selected range.
 */
class SearchRangePresenter(
    private val iHeight: SearchRangeView,
    private val iAdvancedSearchRepo: AdvancedSearchRepository
) {

    /**
     * Fallback bounds, used when a value can't be parsed and also passed to adjustRange.
     */
    private val defaultMinHeight = 53
    private val defaultMaxHeight = 84

    /**
     * Processes the provided [minString] and [maxString] height values, adjusts the range
     * and updates the view.
     */
    fun applyHeightRange(minString: String, maxString: String) {
        var minModel: QueryResponseModel = iAdvancedSearchRepo.getDisplayValue(SearchConstants.heightKey(), minString)
        var maxModel: QueryResponseModel = iAdvancedSearchRepo.getDisplayValue(SearchConstants.heightKey(), maxString)

        // A null value gives the default but keeps the looked-up model. Only a parse exception
        // re-fetches the model for the default.
        val minHeight: Int = try {
            minModel.value?.toInt() ?: defaultMinHeight
        } catch (e: Exception) {
            defaultMinHeight.also { minModel = iAdvancedSearchRepo.getDisplayValue(SearchConstants.heightKey(), it.toString()) }
        }

        val maxHeight: Int = try {
            maxModel.value?.toInt() ?: defaultMaxHeight
        } catch (e: Exception) {
            defaultMaxHeight.also { maxModel = iAdvancedSearchRepo.getDisplayValue(SearchConstants.heightKey(), it.toString()) }
        }

        val range = RangeCalculator.adjustRange(minHeight, maxHeight, defaultMaxHeight, defaultMinHeight)

        // Handle min height
        if (range.minHeight() != minHeight) {
            // The model is re-fetched only when adjustRange moved this bound, so the display text
            // matches the adjusted number. Otherwise the earlier model is kept.
            minModel = iAdvancedSearchRepo.getDisplayValue(SearchConstants.heightKey(), range.minHeight().toString())
        }
        iHeight.setMinHeight(minModel.display_value, minModel.value)

        // Handle max height
        if (range.maxHeight() != maxHeight) {
            maxModel = iAdvancedSearchRepo.getDisplayValue(SearchConstants.heightKey(), range.maxHeight().toString())
        }
        // The maximum is always set after the minimum.
        iHeight.setMaxHeight(maxModel.display_value, maxModel.value)
    }
}
