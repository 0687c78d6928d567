/*
 * Holds the criteria search form's state: criteria read from shared preferences as JSON at
 * creation, form signals pushed through queues that deliver every value in order, and the search
 * turned into a flat map of parameters. Creation pushes every field as visible, the age and height
 * ranges, then each criterion's text and the income texts. Pick handlers change selectedCriteria2
 * and call back into loadLastSearched, runSearch or updateBaseCurrency to redraw. searchProfiles
 * writes selectedCriteria2 back as the new last search and posts the parameters on resultLiveData.
 */
package advancedsearch

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.IncomeRange
import com.zalvara.android.utils.ZalvaraUtils
import income.IncomeOption
import javax.inject.Inject

/**
 * The search-by-criteria form: starts from the member's last search (kept on the device), shows
 * every field with the age and height ranges, tells the form each criterion's text after every
 * pick, and turns a search into the parameters that the results list is opened with, keeping it
 * as the new last search.
 */
class AdvanceSearchViewModel @Inject constructor(context: Context) : ViewModel() {

    /** Hands every value to the observer in order, also those set while no observer was active. */
    class StateQueue<T> : LiveData<T>() {
        /**
         * Values wait here while no observer is active; a LiveData alone would keep only the
         * latest of them.
         */
        private val pending = ArrayDeque<T>()

        fun push(state: T) {
            pending.addLast(state)
            // Each value is set in turn, and setValue hands it to active observers at once, so
            // none is skipped; like setValue, this has to run on the main thread.
            drain()
        }

        /**
         * When an observer becomes active, everything pushed meanwhile is handed over in push
         * order.
         */
        override fun onActive() = drain()

        private fun drain() {
            while (hasActiveObservers() && pending.isNotEmpty()) value = pending.removeFirst()
        }
    }

    private val store = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * A missing entry or JSON that fails to parse both give empty criteria.
     */
    val selectedCriteria2: SearchCriteria =
        store.getString(KEY_LAST_SEARCH, null)?.let { runCatching { gson.fromJson(it, SearchCriteria::class.java) }.getOrNull() }
            ?: SearchCriteria()

    val fieldValidationState = StateQueue<FieldValidationState>()
    val lastSearchedState = StateQueue<LastSearchedState>()
    val messageState = StateQueue<MessageState>()
    val resultLiveData = MutableLiveData<SearchResultState?>()

    private var searchType = IAdvanceSearch.SearchType.BASIC

    /** The working-as picker's preselection: the occupations chosen. */
    val workingAsNames: ArrayList<String> get() = ArrayList(selectedCriteria2.occupation.orEmpty())

    /**
     * The bound of the base-currency range as text, empty when there is no such range or bound.
     */
    val minData: IncomeOption get() = IncomeOption(baseCurrency(), baseRange()?.from.orEmpty(), 0)

    val maxData: IncomeOption get() = IncomeOption(baseCurrency(), baseRange()?.to.orEmpty(), 0)

    /** The currencies that the search has ranges in, the base one first. */
    val currencyList: ArrayList<String>
        get() = ArrayList((listOf(baseCurrency()) + selectedCriteria2.incomeRange.orEmpty().mapNotNull { it.currency }).distinct())

    init {
        // Diet is made a list here so later picks can add to it.
        if (selectedCriteria2.diet == null) selectedCriteria2.diet = ArrayList()
        // Each field's constructor is called with View.VISIBLE, in the order of FORM_FIELDS.
        FORM_FIELDS.forEach { fieldValidationState.push(it(View.VISIBLE)) }
        fieldValidationState.push(FieldValidationState.AgeRange(MIN_AGE, MAX_AGE, 1))
        fieldValidationState.push(FieldValidationState.HeightRange(MIN_HEIGHT, MAX_HEIGHT, 1))
        // The texts are pushed after the field states, so a form observing both queues gets the
        // fields before their contents.
        loadLastSearched()
    }

    fun setSearchType(type: IAdvanceSearch.SearchType) {
        searchType = type
    }

    /** Tells the form every criterion's text, the bounds and the choices, from [selectedCriteria2]. */
    fun loadLastSearched() {
        val c = selectedCriteria2
        // Missing bounds fall back to the slider ends, so an empty search shows 18 to 70.
        val ageFrom = c.ageFrom ?: MIN_AGE.toString()
        val ageTo = c.ageTo ?: MAX_AGE.toString()
        messageState.push(MessageState.MinAge(ageFrom))
        messageState.push(MessageState.MaxAge(ageTo))
        val heightFrom = c.heightFrom ?: MIN_HEIGHT.toString()
        val heightTo = c.heightTo ?: MAX_HEIGHT.toString()
        // The label is the converted height with its spaces removed; the second value keeps the
        // inches for the slider.
        messageState.push(MessageState.MinHeight(heightLabel(heightFrom), heightFrom))
        messageState.push(MessageState.MaxHeight(heightLabel(heightTo), heightTo))
        messageState.push(MessageState.SelectedValue(text(c.maritalStatus)))
        messageState.push(MessageState.Community(text(c.community)))
        messageState.push(MessageState.MotherTongue(text(c.motherTongue)))
        // The "Dont Know" choice is left out of the text, since the form shows it as a checkbox
        // below.
        messageState.push(MessageState.Manglik(text(c.manglik?.filter { it != DONT_KNOW })))
        messageState.push(MessageState.Country(text(c.country)))
        messageState.push(MessageState.State(text(c.state)))
        messageState.push(MessageState.City(text(c.district)))
        messageState.push(MessageState.District(text(c.district)))
        messageState.push(MessageState.Residency(text(c.residencyStatus)))
        messageState.push(MessageState.Photo(text(c.photograph)))
        messageState.push(MessageState.EducationArea(text(c.educationArea)))
        messageState.push(MessageState.Education(text(c.education)))
        messageState.push(MessageState.WorkingWith(text(c.workingWith)))
        messageState.push(MessageState.Profession(text(c.industry)))
        messageState.push(MessageState.Occupation(text(c.occupation)))
        messageState.push(MessageState.Relationship(text(c.relationship)))
        messageState.push(MessageState.Diet(text(c.diet)))
        messageState.push(MessageState.Smoke(text(c.smoke)))
        messageState.push(MessageState.Drink(text(c.drink)))
        messageState.push(MessageState.BodyType(text(c.bodyType)))
        messageState.push(MessageState.Complexion(text(c.complexion)))
        // Without a stored value the astro choice shows "Doesn't matter".
        messageState.push(MessageState.Astro(c.astroProfile ?: DOESNT_MATTER))
        // Each switch is on when its criterion is unset.
        messageState.push(MessageState.PhotoSwitch(c.isFilteredMember == null))
        messageState.push(MessageState.IncomeSwitch(c.viewed == null))
        lastSearchedState.push(LastSearchedState.ManglikChecked(c.manglik?.contains(DONT_KNOW) == true))
        lastSearchedState.push(LastSearchedState.IncomeChecked(c.includeNotspecifiedIncome == "Y"))
        // The radio is on when there is no base-currency range or both its bounds are empty.
        lastSearchedState.push(LastSearchedState.IncomeRangeRadio(baseRange()?.let { it.from.isNullOrEmpty() && it.to.isNullOrEmpty() } ?: true))
        // The income texts go out last, so one call here redraws the whole form.
        runSearch()
    }

    /** The country changed: the chosen states and cities are dropped, and the form is shown again. */
    fun loadLocationLists() {
        // States and cities belong to the old country, so both are dropped before the form is
        // redrawn.
        selectedCriteria2.state = null
        selectedCriteria2.district = null
        loadLastSearched()
    }

    /** Tells the form the income range's currency and bounds. */
    fun runSearch() {
        val range = baseRange()
        // The first value pushed is the base currency's code; the next three are the range's
        // bounds and its summary.
        messageState.push(MessageState.SearchKeyword(baseCurrency()))
        messageState.push(MessageState.IncomeFrom(range?.from))
        messageState.push(MessageState.IncomeTo(range?.to))
        // With no range in the base currency the summary is null; otherwise it reads like "INR 5 -
        // 10", with a missing bound left blank.
        messageState.push(MessageState.Income(range?.let { "${baseCurrency()} ${it.from.orEmpty()} - ${it.to.orEmpty()}" }))
    }

    /** The currency changed: the search gets a range in that currency if it had none. */
    fun updateBaseCurrency() {
        // The currency comes from basecurrency, so the caller sets that first.
        val currency = baseCurrency()
        val ranges = selectedCriteria2.incomeRange.orEmpty()
        // For example base USD with only an INR range gives [INR range, empty USD range]; a
        // currency that already has a range is left as it is.
        if (ranges.none { it.currency == currency }) selectedCriteria2.incomeRange = ranges + IncomeRange(currency)
        runSearch()
    }

    /** The range in the base currency that the search sends. */
    fun getIncomeRange(): IncomeRange = baseRange()?.copy() ?: IncomeRange(baseCurrency())

    /** Keeps the criteria as the last search and answers with the parameters of the results list. */
    fun searchProfiles(search: AdvanceSearch) {
        // The result holder goes through a loading value first; the success value replaces it
        // before this method returns.
        resultLiveData.value = SearchResultLoading(true)
        // The saved search is selectedCriteria2, not the given search, and it is what the next
        // creation of this model reads.
        store.edit().putString(KEY_LAST_SEARCH, gson.toJson(selectedCriteria2)).apply()
        val params = linkedMapOf<String, String>()
        // Null values and empty lists add no key; a list is joined with commas, so ["Veg", "Jain"]
        // gives "Veg,Jain"; anything else is its toString.
        fun put(key: String, value: Any?) {
            val text = when (value) {
                null -> return
                is List<*> -> value.joinToString(",").takeIf { it.isNotEmpty() } ?: return
                else -> value.toString()
            }
            params[key] = text
        }
        // The enum name in lower case, so BASIC is sent as "basic".
        put("search_type", searchType.name.lowercase())
        put("age_from", search.ageFrom); put("age_to", search.ageTo)
        put("height_from", search.heightFrom); put("height_to", search.heightTo)
        put("marital_status", search.maritalStatus); put("children", search.children)
        // Only the castes' names are sent; entries without one are skipped.
        put("religion", search.religion); put("caste", search.caste?.mapNotNull { it.caste })
        put("manglik", search.manglik); put("country", search.country); put("state", search.state)
        put("district", search.district); put("grewup_in", search.grewupIn)
        put("residency_status", search.residencyStatus); put("photograph", search.photograph)
        put("mother_tongue", search.motherTongue); put("gender", search.gender)
        put("viewed", search.viewed); put("filtered_member", search.filteredMember)
        put("education_area", search.educationArea); put("education", search.education)
        put("working_with", search.workingWith); put("industry", search.industry)
        put("occupation", search.occupation); put("smoke", search.smoke); put("drink", search.drink)
        put("diet", search.diet); put("relationship", search.relationship)
        put("body_type", search.bodyType); put("complexion", search.complexion)
        // Only the first income range is sent.
        search.incomeRange?.firstOrNull()?.let { put("income_from", it.from); put("income_to", it.to) }
        put("base_currency", search.basecurrency)
        put("include_not_specified_income", search.includeNotspecifiedIncome)
        put("smart_income_search", search.smartIncomeSearch); put("astro_profile", search.astroProfile)
        // The linked map keeps the parameters in the order they were put.
        resultLiveData.value = SearchResultSuccess(params)
    }

    /** Drops the delivered result, so a new observer doesn't get it again; nothing to drop is left as is. */
    fun clearResultLiveData() {
        // The check avoids sending observers a null when nothing is held.
        if (resultLiveData.value != null) resultLiveData.value = null
    }

    private fun baseCurrency(): String = selectedCriteria2.basecurrency ?: DEFAULT_CURRENCY

    /**
     * The first range whose currency matches the base one, or null.
     */
    private fun baseRange(): IncomeRange? = selectedCriteria2.incomeRange?.firstOrNull { it.currency == baseCurrency() }

    /**
     * Text that isn't a whole number is shown as it stands.
     */
    private fun heightLabel(inches: String): String =
        inches.toIntOrNull()?.let { ZalvaraUtils.inchesToFeetConvert(it).trim().replace(" ", "") } ?: inches

    /**
     * A missing or empty list reads "Doesn't matter"; otherwise the values are joined with ", ".
     */
    private fun text(values: List<String>?): String = values?.takeIf { it.isNotEmpty() }?.joinToString(", ") ?: DOESNT_MATTER

    companion object {
        private const val PREFS = "search_by_criteria"
        private const val KEY_LAST_SEARCH = "last_search"
        const val DOESNT_MATTER = "Doesn't matter"
        /**
         * Spelled as the manglik choices store it; the filter and the checkbox above compare
         * against it exactly.
         */
        const val DONT_KNOW = "Dont Know"
        const val DEFAULT_CURRENCY = "INR"
        const val MIN_AGE = 18
        const val MAX_AGE = 70
        /** Heights in inches: 4ft 5in to 7ft. */
        const val MIN_HEIGHT = 53
        const val MAX_HEIGHT = 84

        /**
         * Constructor references typed as functions from a visibility to a state, pushed in this
         * order at creation.
         */
        private val FORM_FIELDS: List<(Int) -> FieldValidationState> = listOf(
            FieldValidationState::Age, FieldValidationState::Height, FieldValidationState::MaritalStatus,
            FieldValidationState::Children, FieldValidationState::Religion, FieldValidationState::Community,
            FieldValidationState::MotherTongue, FieldValidationState::Manglik, FieldValidationState::CountryLivingIn,
            FieldValidationState::State, FieldValidationState::City, FieldValidationState::CountryGrewUpIn,
            FieldValidationState::ResidencyStatus, FieldValidationState::PhotoSettings, FieldValidationState::ViewedSwitch,
            FieldValidationState::FilteredMemberSwitch, FieldValidationState::EducationArea, FieldValidationState::Education,
            FieldValidationState::WorkingWith, FieldValidationState::ProfessionArea, FieldValidationState::WorkingAs,
            FieldValidationState::ProfileCreatedBy, FieldValidationState::Diet, FieldValidationState::Smoke,
            FieldValidationState::Drink, FieldValidationState::BodyType, FieldValidationState::SkinTone,
            FieldValidationState::HasHoroscope, FieldValidationState::Income, FieldValidationState::IncludeNotSpecifiedIncome
        )
    }
}
