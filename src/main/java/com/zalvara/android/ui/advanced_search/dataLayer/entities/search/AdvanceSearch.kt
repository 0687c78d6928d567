package com.zalvara.android.ui.advanced_search.dataLayer.entities.search

import com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched.Caste

/**
 * A search's criteria: a refine search's [filters] (criterion name to the values chosen), or the
 * search-by-criteria form's fields, each empty or null when it doesn't matter.
 */
data class AdvanceSearch(val filters: Map<String, List<String>> = emptyMap()) {
    var ageFrom: Int? = null
    var ageTo: Int? = null
    var heightFrom: Int? = null
    var heightTo: Int? = null
    var maritalStatus: List<String>? = null
    var children: List<String>? = null
    var religion: List<String>? = null
    var caste: List<Caste>? = null
    var manglik: List<String>? = null
    var country: List<String>? = null
    var grewupIn: List<String>? = null
    var residencyStatus: List<String>? = null
    var photograph: List<String>? = null
    var motherTongue: List<String>? = null
    var gender: String? = null
    var viewed: String? = null
    var filteredMember: String? = null
    var state: List<String>? = null
    var district: List<String>? = null
    var educationArea: List<String>? = null
    var education: List<String>? = null
    var workingWith: List<String>? = null
    var industry: List<String>? = null
    var occupation: List<String>? = null
    var smoke: List<String>? = null
    var drink: List<String>? = null
    var diet: List<String>? = null
    var relationship: List<String>? = null
    var bodyType: List<String>? = null
    var complexion: List<String>? = null
    var incomeRange: List<IncomeRange>? = null
    var basecurrency: String? = null
    var includeNotspecifiedIncome: String? = null
    var smartIncomeSearch: String? = null
    var astroProfile: String? = null
}

/** An income range in one currency; bounds are the picker's amounts. */
data class IncomeRange(var currency: String? = null, var from: String? = null, var to: String? = null)
