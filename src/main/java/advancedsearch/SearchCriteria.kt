/*
 * A plain mutable holder with no logic: every property is a public var that callers set and read
 * directly, and nothing checks that a from value stays below its to value. Most choices are string
 * lists, while caste and income hold lists of entity objects.
 */
package advancedsearch

import com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched.Caste
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.IncomeRange

/** The search form's current choices, as the pickers and sliders set them; null when it doesn't matter. */
class SearchCriteria {
    /**
     * Age and height bounds are strings, and the reader has to convert them to numbers.
     */
    var ageFrom: String? = null
    var ageTo: String? = null
    var heightFrom: String? = null
    var heightTo: String? = null
    var maritalStatus: List<String>? = null
    var children: List<String>? = null
    /** The religions chosen. */
    var community: List<String>? = null
    var caste: List<Caste>? = null
    var manglik: List<String>? = null
    var motherTongue: List<String>? = null
    var country: List<String>? = null
    var state: List<String>? = null
    var district: List<String>? = null
    var grewupIn: List<String>? = null
    var residencyStatus: List<String>? = null
    var photograph: List<String>? = null
    var education: List<String>? = null
    var educationArea: List<String>? = null
    var workingWith: List<String>? = null
    var industry: List<String>? = null
    var occupation: List<String>? = null
    /**
     * Unlike the other lists, this one starts as an empty list instead of null, so an untouched
     * form reports a non-null diet.
     */
    var diet: List<String>? = ArrayList()
    var smoke: List<String>? = null
    var drink: List<String>? = null
    var bodyType: List<String>? = null
    var complexion: List<String>? = null
    var relationship: List<String>? = null
    var astroProfile: String? = null
    var incomeRange: List<IncomeRange>? = null
    var basecurrency: String? = null
    var includeNotspecifiedIncome: String? = null
    var gender: String? = null
    var viewed: String? = null
    var isFilteredMember: String? = null
}
