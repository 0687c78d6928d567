/*
 * Drives a profile search form: it inflates a data-bound layout, opens the lookup database, and
 * turns three view model streams into view changes. Field-visibility states show, hide and wire up
 * each criterion row, last-searched and message states refill labels, checkboxes and slider
 * thumbs, and a transition view model moves a MotionLayout. Tapping a row starts
 * PPMultiselectActivity with request code 1 and an option number, and onActivityResult maps that
 * number back onto a field of viewModel.selectedCriteria2 before asking the view model to reload.
 * Sliders, switches and checkboxes write into the same selectedCriteria2 directly. The search
 * button copies selectedCriteria2 into one reused AdvanceSearch, adding advanced-only fields after
 * the user switches modes, and a success state opens MatchesActivity2.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import databinding.FragmentSearchByCriteriaBinding

import com.zalvara.android.MyApplication
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.advanced_search.dataLayer.database.LookupDbHandler
import com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched.Caste
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.Caste_
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.SecondScreen.PPMultiselectActivity
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.seekbar.MultiSlider
import com.zalvara.android.utils.tooltip.ToolTip
import com.zalvara.android.utils.tracking.FabricEventTracker
import com.zalvara.android.utils.tracking.FirebaseTracking

import app.di.InjectorHolder

import advancedsearch.AdvanceSearchViewModel
import advancedsearch.IAdvanceSearch
import advancedsearch.SearchResultState
import advancedsearch.MessageState
import advancedsearch.SearchResultError
import advancedsearch.FieldValidationState
import advancedsearch.LastSearchedState
import advancedsearch.SearchResultLoading
import advancedsearch.SearchResultSuccess

import income.IncomeOption

import java.io.Serializable

import transition.TransitionBack
import transition.TransitionForward
import transition.TransitionState
import transition.TransitionViewModel

import com.assameseshaadi.android.R

class SearchByCriteriaFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView. Apart from the return there, every read goes through the ?.
     * operator or a null check, so a view update that arrives while it is null is dropped without
     * error.
     */
    private var binding: FragmentSearchByCriteriaBinding? = null
    /**
     * Must be assigned before createViewModel runs or secondaryViewModel is first read.
     * onCreateView calls injectDependencies first for this reason. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in createViewModel. Its selectedCriteria2 holds the working criteria, which the
     * pickers, sliders, switches and buildAdvanceSearch all read and write.
     */
    private lateinit var viewModel: AdvanceSearchViewModel
    /**
     * One request code serves every picker launch. onActivityResult tells pickers apart by the
     * returned "optionClicked" extra, not by this code. The results screen is started with 208,
     * which onActivityResult here does not act on.
     */
    private val requestCode = 1
    private val tag = "SearchByCriteria"
    /**
     * One instance is reused by every buildAdvanceSearch call. Its fields are overwritten on each
     * search, and fields set only in advanced mode stay at their defaults while the search is
     * basic.
     */
    private var advanceSearch : AdvanceSearch = AdvanceSearch()
    /**
     * Starts in basic mode. Only switchToAdvancedSearch changes it, to false, and nothing in this
     * class sets it back.
     */
    private var isBasicSearch = true

    /**
     * Lazy, so the factory is read on first use. That first use is in observeViewModel, after
     * injection. Like the main view model, it is scoped to this fragment.
     */
    private val secondaryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
                .get(TransitionViewModel::class.java)
    }

    /**
     * Maps each last-searched state onto one setter of the fragment. A null Error message becomes
     * "", which onError ignores, so no toast appears. Crash-log states only send a tracking event
     * and change no view.
     */
    private fun handleSearchState(fragment: SearchByCriteriaFragment, state: LastSearchedState) {
        when(state){
            is LastSearchedState.ManglikCheckVisible -> fragment.setManglikCheckVisible(state.isVisible)
            is LastSearchedState.IncomeRangeRadio -> fragment.setIncomeRangeRadio(state.doesntMatter)
            is LastSearchedState.CasteLayoutVisible -> fragment.setCasteLayoutVisible(state.isVisible)
            is LastSearchedState.ReligionLayoutVisible -> fragment.setReligionLayoutVisible(state.isVisible)
            is LastSearchedState.IncomeLayoutVisible -> fragment.setIncomeLayoutVisible(state.isVisible)
            is LastSearchedState.ManglikChecked -> fragment.setManglikChecked(state.isChecked)
            is LastSearchedState.IncomeChecked -> fragment.setIncomeCheckChecked(state.isChecked)
            is LastSearchedState.EducationLayoutVisible -> fragment.setEducationLayoutVisible(state.isVisible)
            is LastSearchedState.Error -> fragment.onError(state.message ?: "")
            is LastSearchedState.WorkingLayoutVisible -> fragment.setWorkingLayoutVisible(state.isVisible)
            is LastSearchedState.ManglikLayoutVisible -> fragment.setManglikLayoutVisible(state.isVisible)
            is LastSearchedState.IgnoredToggle -> fragment.ignoreToggle(state.isChecked)
            is LastSearchedState.Loading -> fragment.setLoadingVisible(state.isLoading)
            is LastSearchedState.CrashLog -> {

                // The error text is sent under the "error" key with the event name
                // "search_crash_log". fragment.context is null if the fragment is detached.
                val map =  HashMap<String,String>()
                map["error"] = state.error
                FabricEventTracker.track("search_crash_log", map, fragment.context)
            }

        }
    }



    /**
     * Routes message states to text and control setters. Age states set both the label and the
     * matching slider thumb from the same value. Height states take the label from state.label and
     * the thumb position from state.height. SelectedValue writes straight to the binding instead
     * of going through a setter.
     */
    private fun handleFormState(fragment: SearchByCriteriaFragment, state: MessageState) {
        when(state){
            is MessageState.PhotoSwitch -> fragment.setPhotoSwitchChecked(state.isChecked)
            is MessageState.IncomeSwitch -> fragment.setIncomeSwitchChecked(state.isChecked)
            is MessageState.BodyType -> fragment.setBodyTypeText(state.text)
            is MessageState.SearchKeyword -> fragment.setSearchKeywordText(state.text)
            is MessageState.Country -> fragment.setCountryText(state.text)
            is MessageState.MotherTongue -> fragment.setMotherTongueText(state.text)
            is MessageState.Income -> fragment.setIncomeText(state.text)
            is MessageState.Diet -> fragment.setDietText(state.text)
            is MessageState.Drink -> fragment.setDrinkText(state.text)
            is MessageState.Education -> fragment.setEducationText(state.text)
            is MessageState.WorkingWith -> fragment.setWorkingWithText(state.text)
            is MessageState.State -> fragment.setStateText(state.text)
            is MessageState.City -> fragment.setCityText(state.text)
            is MessageState.Community -> fragment.setCommunityText(state.text)
            is MessageState.IncomeFrom -> fragment.setFromIncomeText(state.text)
            is MessageState.IncomeTo -> fragment.setToIncomeText(state.text)
            is MessageState.MinAge -> {
                fragment.setMinAgeLabel(state.age)
                fragment.setAgeFromThumb(state.age)
            }
            is MessageState.MaxAge -> {
                fragment.setMaxAgeLabel(state.age)
                fragment.setAgeToThumb(state.age)
            }
            is MessageState.Profession -> fragment.setProfessionText(state.text)
            is MessageState.Occupation -> fragment.setOccupationText(state.text)
            is MessageState.Smoke -> fragment.setSmokeText(state.text)
            is MessageState.Manglik -> fragment.setManglikText(state.text)
            is MessageState.Residency -> fragment.setResidencyText(state.text)
            is MessageState.EducationArea -> fragment.setEducationAreaText(state.text)
            is MessageState.Complexion -> fragment.setComplexionText(state.text)
            is MessageState.District -> fragment.setDistrictText(state.text)
            is MessageState.StateLabel -> fragment.setStateLabelText(state.text)
            is MessageState.SelectedValue -> binding?.tvSelectedValue?.setText(state.text)
            is MessageState.Astro -> fragment.setAstroText(state.text)
            is MessageState.Relationship -> fragment.setRelationshipText(state.text)
            is MessageState.Photo -> fragment.setPhotoText(state.text)
            is MessageState.MaxHeight -> {
                fragment.setMaxHeightLabel(state.label)
                fragment.setHeightToThumb(state.height)
            }
            is MessageState.MinHeight -> {
                fragment.setMinHeightLabel(state.label)
                fragment.setHeightFromThumb(state.height)
            }

        }
    }

    /**
     * Moves the lower age thumb (index 0) to the given value, and null becomes 0. A non-numeric
     * string throws NumberFormatException, which is caught, so the thumb stays where it was. Any
     * exception from the slider itself is swallowed the same way.
     */
    private fun setAgeFromThumb(value:String?) {
        try {
            binding?.sliderAge?.getThumb(0)?.setValue((value ?: "0").toInt(), true)
        }
        catch (e:Exception){}

    }

    /**
     * Works like setAgeFromThumb, but moves the upper age thumb at index 1.
     */
    private fun setAgeToThumb(value:String?) {
        try {
            binding?.sliderAge?.getThumb(1)?.setValue((value ?: "0").toInt(), true)
        }
        catch (e:Exception){}

    }

    /**
     * Height counterpart of setAgeFromThumb. Index 0 is the lower thumb, null becomes 0, and parse
     * or slider failures are swallowed.
     */
    private fun setHeightFromThumb(value:String?) {
        try {
            binding?.sliderHeight?.getThumb(0)?.setValue((value ?: "0").toInt(), true)
        }
        catch (e:Exception){}


    }

    /**
     * Moves the upper height thumb, index 1, with the same null and failure handling.
     */
    private fun setHeightToThumb(value:String?) {
        try {
            binding?.sliderHeight?.getThumb(1)?.setValue((value ?: "0").toInt(), true)
        }
        catch (e:Exception){}

    }

    /**
     * Puts the form into its basic layout: the advanced button and divider are shown and the
     * advanced options are hidden. This click handler is the only route into advanced mode.
     */
    private fun setupAdvancedSearchButton() {
        binding?.btnAdvancedSearch?.visibility = View.VISIBLE
        binding?.advancedSearchDivider?.visibility = View.VISIBLE
        binding?.advancedOptionsContainer?.visibility = View.GONE
        binding?.btnAdvancedSearch?.setOnClickListener { switchToAdvancedSearch(this, it) }
    }

    /**
     * Tells the view model the search type is ADVANCED and flips isBasicSearch, so
     * buildAdvanceSearch fills the advanced fields. It then swaps the button and divider for the
     * advanced options. There is no reverse step, so the change lasts for this fragment instance.
     */
    private fun switchToAdvancedSearch(fragment: SearchByCriteriaFragment, view: View) {
        fragment.viewModel.setSearchType(IAdvanceSearch.SearchType.ADVANCED)
        fragment.isBasicSearch = false
        fragment.binding?.btnAdvancedSearch?.visibility = View.GONE
        fragment.binding?.advancedSearchDivider?.visibility = View.GONE
        fragment.binding?.advancedOptionsContainer?.visibility = View.VISIBLE

    }

    /**
     * Starts the caste picker with the current castes, as a Serializable list of Caste_, and the
     * chosen religions as the parent list. Unlike launchMultiselect, it sends no "is_from_search"
     * flag and always sends a parent list. The result comes back under option 3 and is read in
     * onActivityResult.
     */
    private fun launchCasteSelector(optionClicked:Int, selectedList:List<Caste_>,
                                    parentList : ArrayList<String>){
        val intent = Intent(activity, PPMultiselectActivity::class.java)
        intent.putExtra("optionClicked", optionClicked)

        // The cast selects the Serializable overload of putExtra. Writing the intent needs the
        // list's elements to be serializable as well.
        intent.putExtra("selectedList", selectedList as Serializable)
        intent.putExtra("parentList", parentList)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Generic picker launch. The option number tells the picker which list to show and tells
     * handleMultiselectResult which criteria field to fill on return. The current selection goes
     * as "selectedList". An optional parent list goes along, for example the chosen countries when
     * picking states (option 7) or the chosen states when picking cities (option 8).
     */
    private fun launchMultiselect(optionClicked:Int, list:ArrayList<String>,
                                  parentList : ArrayList<String>?){
        val intent = Intent(activity, PPMultiselectActivity::class.java)
        intent.putExtra("optionClicked", optionClicked)
        intent.putExtra("is_from_search", true)
        intent.putExtra("selectedList", list as Serializable)
        // When the parent list is null, the extra is left out entirely, so the picker sees no
        // "parentList" key rather than an empty list.
        parentList?.let {
            intent.putExtra("parentList", parentList)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * Income picker launch. On top of the extras launchMultiselect sends, it passes the currency
     * and minOrdinal of the given IncomeOption when one is supplied. Options 21 and 22 send the
     * current max or min amount. Option 23 sends the current currency, with the currency list as
     * parent.
     */
    private fun launchCurrencySelector(optionClicked:Int, list:ArrayList<String>,
                                       currency :  IncomeOption?,
                                       parentList : ArrayList<String>?){
        val intent = Intent(activity, PPMultiselectActivity::class.java)
        intent.putExtra("optionClicked", optionClicked)
        intent.putExtra("is_from_search", true)
        intent.putExtra("selectedList", list as Serializable)
        parentList?.let {
            intent.putExtra("parentList", parentList)
        }
        currency?.let {
            intent.putExtra("selected_currency", currency.currency)
            intent.putExtra("selected_min_ordinal", currency.minOrdinal)
        }


        startActivityForResult(intent, requestCode)
    }

    /**
     * Sends one of two Firebase events, chosen by the current mode. It runs before the search
     * request is built in onSearchClicked.
     */
    private fun trackSearchClick() {
        if (isBasicSearch) {
            FirebaseTracking.trackEvent("search_basic_click")
        }
        else {
            FirebaseTracking.trackEvent("search_advance_click")
        }
    }

    /**
     * Writes picker results into selectedCriteria2.incomeRange. For "from" and "to", every entry
     * whose currency equals basecurrency gets the value, and with several values the last one
     * wins. For "currency", basecurrency is assigned once per entry, so nothing changes when
     * incomeRange is null or empty. Example: list ["A"], entries with currencies B and C,
     * basecurrency C; "from" sets only the second entry's from to "A". Any other type string does
     * nothing.
     */
    private fun applyIncomeRange(list:List<String>?, type:String) {

        list?.forEach { value ->
            viewModel.selectedCriteria2.incomeRange?.withIndex()?.forEach { indexed ->

                when(type) {
                    "from" -> {
                        if (viewModel.selectedCriteria2.incomeRange?.get(indexed.index)?.currency
                                == viewModel.selectedCriteria2.basecurrency)
                            viewModel.selectedCriteria2.incomeRange?.get(indexed.index)?.from = value
                    }

                    "to" -> {
                        if (viewModel.selectedCriteria2.incomeRange?.get(indexed.index)?.currency
                                == viewModel.selectedCriteria2.basecurrency) {
                            viewModel.selectedCriteria2.incomeRange?.get(indexed.index)?.to = value
                        }
                    }

                    "currency" -> {
                        viewModel.selectedCriteria2.basecurrency =  value
                    }
                }

            }
        }

    }

    /**
     * Maps the picker's option number onto one field of selectedCriteria2 and replaces that
     * field's whole list with the returned "checklist", or null if the extra is missing. A missing
     * option number reads as 0, which matches no branch, and unknown numbers are ignored. Most
     * branches then call loadLastSearched so the view model re-emits the form state.
     */
    private fun handleMultiselectResult(data: Intent?) {
        data?.let {
            when (it.getIntExtra("optionClicked", 0)) {
                1 -> {
                    viewModel.selectedCriteria2.maritalStatus = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }
                2 -> {
                    viewModel.selectedCriteria2.community = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                4 -> {
                    viewModel.selectedCriteria2.motherTongue = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }
                // Country is the only list field followed by loadLocationLists instead of
                // loadLastSearched. The chosen countries are also the parent list passed to the
                // state picker.
                6 -> {
                    viewModel.selectedCriteria2.country= it.getStringArrayListExtra("checklist")
                    viewModel.loadLocationLists()
                }
                7 -> {
                    viewModel.selectedCriteria2.state= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }
                8 -> {
                    viewModel.selectedCriteria2.district= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()

                }
                9 -> {
                    viewModel.selectedCriteria2.grewupIn= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }
                10 -> {
                    viewModel.selectedCriteria2.children= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()

                }
                11 -> {
                    viewModel.selectedCriteria2.education= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }
                12 -> {
                    viewModel.selectedCriteria2.workingWith =  it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }
                13 -> {
                    viewModel.selectedCriteria2.industry= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                14 -> {
                    viewModel.selectedCriteria2.occupation= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }
                15 -> {
                    viewModel.selectedCriteria2.diet= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                31 -> {
                    viewModel.selectedCriteria2.relationship = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                32 -> {
                    viewModel.selectedCriteria2.manglik = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                33 -> {
                    viewModel.selectedCriteria2.residencyStatus = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                // Option 21 comes from the etIncomeTo picker and option 22 from etIncomeFrom. Both
                // update the base-currency entries and then call runSearch rather than
                // loadLastSearched.
                21 -> {
                    applyIncomeRange(it.getStringArrayListExtra("checklist"), "to")
                    viewModel.runSearch()
                }

                22 -> {
                    applyIncomeRange(it.getStringArrayListExtra("checklist"),"from")
                    viewModel.runSearch()
                }

                // Sets basecurrency through applyIncomeRange, which takes effect only if
                // incomeRange has at least one entry. It then asks the view model to update for
                // the new base currency.
                23 -> {
                    applyIncomeRange(it.getStringArrayListExtra("checklist"),"currency")
                    viewModel.updateBaseCurrency()
                }

                26 -> {
                    viewModel.selectedCriteria2.smoke= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                27 -> {
                    viewModel.selectedCriteria2.drink= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                28 -> {
                    viewModel.selectedCriteria2.bodyType= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                29 -> {
                    viewModel.selectedCriteria2.complexion= it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                // The horoscope field holds a single string, so only the first returned value is
                // kept. An empty or missing list stores null.
                30 -> {
                    viewModel.selectedCriteria2.astroProfile = it.getStringArrayListExtra("checklist")?.firstOrNull()
                    viewModel.loadLastSearched()
                }

                24 -> {
                    viewModel.selectedCriteria2.photograph = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

                25 -> {
                    viewModel.selectedCriteria2.educationArea = it.getStringArrayListExtra("checklist")
                    viewModel.loadLastSearched()
                }

            }
        }
    }

    /**
     * These identifiers are what BaseFragment asks for. This screen reports SCREEN.SEARCH and the
     * search_by_criteria profile type.
     */
    override fun getTAG(): String {
        return tag
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.SEARCH
    }

    override fun getProfileType(): ProfileTypeConstants? {
        return ProfileTypeConstants.search_by_criteria
    }



    companion object {
        /**
         * Builds the fragment with an empty arguments Bundle, so arguments is non-null even though
         * nothing is stored in it.
         */
        fun create() : SearchByCriteriaFragment {
            val fragment = SearchByCriteriaFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * The order matters. Injection assigns viewModelFactory, which createViewModel and the lazy
     * secondaryViewModel both need. Observers are registered before the binding exists, but
     * LiveData only delivers to a started owner, and a fragment is started only after its view has
     * been created.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        injectDependencies()
        createViewModel()
        observeViewModel()
        // The lookup database is opened, through the application context, on every view creation.
        openLookupDatabase()

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_search_by_criteria,
                container,
                false)

        // The binding was assigned on the line above, so !! cannot fail here.
        return binding!!.root
    }

    /**
     * Listeners are attached only after inflation, because every setup call works on binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun openLookupDatabase() {
        LookupDbHandler.getDB(MyApplication.getAppContext()).myDbHelper.openDataBase()
    }

    /**
     * Opens the result list for a successful search. The search parameters become intent extras
     * through toBundle, and the listing is marked as coming from search_by_criteria.
     */
    private fun openResults(state: SearchResultSuccess) {
        val intent = Intent(context, MatchesActivity2::class.java)
        intent.putExtra("profile_type", ProfileTypeConstants.search_by_criteria.toString())
        intent.putExtra("from_listing", true)
        intent.putExtras(state.params.toBundle())
        startActivityForResult(intent, 208)
    }

    // Lets the whole parent area forward touches to the given view
    private fun expandViewHitArea(view: View) {
        // The cast requires the direct parent to be a View. post defers the work until after
        // layout, so both hit rects have real sizes instead of zero.
        val parent = view.parent as View
        parent.post {
            setTouchDelegateArea(parent, view)
        }
    }

    /**
     * Builds a rectangle covering the whole parent and hands it to a TouchDelegate for the view.
     * Example: a parent 320 wide and 56 tall gives the rect (0, 0, 320, 56), so a tap anywhere in
     * that row reaches the checkbox. A parent holds a single TouchDelegate, so a later call on the
     * same parent replaces the earlier one.
     */
    private fun setTouchDelegateArea(parent: View, view: View) {
        val hitRect = Rect()
        val childRect = Rect()
        parent.getHitRect(hitRect)
        view.getHitRect(childRect)
        // All four sides of childRect are overwritten with the parent's size, starting from 0,
        // because TouchDelegate bounds are in the parent's own coordinate space.
        childRect.left = 0
        childRect.top = 0
        childRect.right = hitRect.width()
        childRect.bottom = hitRect.height()
        parent.touchDelegate = TouchDelegate(childRect, view)
    }

    /**
     * Each thumb move is forwarded to onAgeSliderChanged. Only the thumb index and value are used.
     */
    private fun setupAgeSlider() {
        binding?.sliderAge?.setOnThumbValueChangeListener {
            multiSlider, _, thumbIndex, value ->
            onAgeSliderChanged(this, multiSlider, thumbIndex, value)
        }
    }

    /**
     * Thumb 0 updates the minimum label and ageFrom; any other index updates the maximum label and
     * ageTo. Values are stored as strings, so 27 becomes "27", and buildAdvanceSearch parses them
     * back to Int.
     */
    private fun onAgeSliderChanged(fragment: SearchByCriteriaFragment,
                                   multiSlider: MultiSlider,
                                   thumbIndex: Int,
                                   value: Int) {
        if (thumbIndex == 0) {
            fragment.setMinAgeLabel(value.toString())
            fragment.viewModel.selectedCriteria2.ageFrom = value.toString()
        }
        else {
            fragment.setMaxAgeLabel(value.toString())
            fragment.viewModel.selectedCriteria2.ageTo = value.toString()
        }
    }

    /**
     * Wraps a single value as a list for the picker: null or "" gives an empty list, and "X" gives
     * ["X"].
     */
    private fun singletonListOrEmpty(value: String?): ArrayList<String> {
        return if (value.isNullOrEmpty()) ArrayList() else arrayListOf(value)
    }

    /**
     * Converts the saved castes into the Caste_ keys the picker takes, keeping their order. Null
     * gives an empty list. toCasteEntities does the reverse for the picker's result.
     */
    private fun toCasteKeys(caste: List<Caste>?): ArrayList<Caste_> {
        val newCastes = ArrayList<Caste_>()
        caste?.forEach {
            newCastes.add(Caste_(it.religion, it.caste))
        }
        return newCastes
    }

    /**
     * Wires the fixed controls. Clicks on the marital status row and the three income fields go to
     * onClick by view id. The remaining rows get this listener when their FieldValidationState
     * arrives. Checkboxes and switches write into selectedCriteria2 as soon as they change.
     */
    private fun setupListeners() {
        binding?.let {
            it.ivIncomeInfo.setOnClickListener { view -> showIncomeTooltip(this, it, view) }

            it.btnSearch.setOnClickListener { view -> onSearchClicked(this, view) }

            it.llMaritalStatus.setOnClickListener(this)
            it.etCurrencyType.setOnClickListener(this)
            it.etIncomeFrom.setOnClickListener(this)
            it.etIncomeTo.setOnClickListener(this)

            it.switchFilteredMember.setOnCheckedChangeListener {
                buttonView, isChecked ->                 onFilteredMemberChanged(this, buttonView, isChecked)
            }

            it.switchViewed.setOnCheckedChangeListener {
                buttonView, isChecked ->                 onViewedChanged(this, buttonView, isChecked)
            }

            // Each checkbox gets its parent's full area as its touch target before its listener is
            // set.
            expandViewHitArea(it.cbIncome)
            expandViewHitArea(it.cbIncludeManglikProfile)

            it.cbIncome.setOnCheckedChangeListener {  buttonView, isChecked ->
                onIncludeNotSpecifiedIncomeChanged(this, buttonView, isChecked) }
            it.cbEggetarian.setOnCheckedChangeListener {
                buttonView, isChecked ->                 onEggetarianChanged(this, buttonView, isChecked)
            }
        }
    }

    /**
     * Rebuilds Caste entities from the picker's Caste_ list, copying caste and religion and
     * keeping their order. Null yields an empty list.
     */
    private fun toCasteEntities(castes: List<Caste_>?): ArrayList<Caste> {
        val newCastes = ArrayList<Caste>()
        castes?.forEach {
            // Inside also, the parameter named caste is the new Caste, while it still refers to
            // the source Caste_.
            newCastes.add(Caste().also {
                caste -> caste.caste = it.caste
                caste.religion = it.religion
            })
        }
        return newCastes
    }

    /**
     * Shows the income tooltip anchored to the info icon, with the primary text colour as its
     * background, dismissed by a touch outside. It uses requireContext and requireActivity, which
     * throw if the fragment is not attached.
     */
    private fun showIncomeTooltip(fragment: SearchByCriteriaFragment, binding: FragmentSearchByCriteriaBinding, view: View) {
        val backgroundColor = ContextCompat.getColor(fragment.requireContext(), R.color.colorTextPrimary)
        val toolTip = ToolTip(fragment.requireActivity())
                .setLayoutResourceId(R.layout.layout_tip_image_text,
                        fragment.resources.getString(R.string.pp_tooltip_income_range))
                .setGravity(0)
                .setBackgroundColor(backgroundColor)
                .setLocationByAttachedView(binding.ivIncomeInfo)
                .setTouchOutsideDismiss(true, binding.ivIncomeInfo)
                .setMatchParent(false)
                .setMarginLeftAndRight(24, 14)
        toolTip.show()
    }

    /**
     * This casts rather than copies. A non-null list is passed on as the same object, and a
     * non-null value that is not an ArrayList throws ClassCastException. Null becomes a new empty
     * list.
     */
    private fun toArrayList(value: List<String>?): ArrayList<String> {
        return value as ArrayList<String>? ?: ArrayList()
    }

    /**
     * Tracking runs first. Then the request is built from the current criteria and handed to
     * searchProfiles. The outcome comes back through resultLiveData to handleSearchResult.
     */
    private fun onSearchClicked(fragment: SearchByCriteriaFragment, view: View) {
        fragment.trackSearchClick()
        fragment.viewModel.searchProfiles(fragment.buildAdvanceSearch())
    }

    /**
     * Copies selectedCriteria2 into the reused advanceSearch. Null lists become new empty lists.
     * Age and height strings are parsed to Int, so null stays null and a non-numeric string throws
     * NumberFormatException. Fields set only inside the advanced branch are left untouched in
     * basic mode.
     */
    private fun buildAdvanceSearch(): AdvanceSearch {
        val criteria = viewModel.selectedCriteria2
        advanceSearch.ageFrom = criteria.ageFrom?.toInt()
        advanceSearch.ageTo = criteria.ageTo?.toInt()
        advanceSearch.heightFrom = criteria.heightFrom?.toInt()
        advanceSearch.heightTo = criteria.heightTo?.toInt()
        advanceSearch.maritalStatus = criteria.maritalStatus ?: ArrayList()
        advanceSearch.children = criteria.children ?: ArrayList()
        advanceSearch.religion = criteria.community ?: ArrayList()
        advanceSearch.caste = criteria.caste ?: ArrayList()
        // When criteria.manglik is null, the fresh empty list belongs only to advanceSearch and is
        // not stored back. The casts below require the list to be an ArrayList.
        advanceSearch.manglik = criteria.manglik ?: ArrayList()
        // The list is shared with the criteria, which keep "Dont Know" for the saved search, so
        // it is cleared first and added back at most once below.
        (advanceSearch.manglik as ArrayList<String>).removeAll(listOf("Dont Know"))

        // Example: criteria ["A"] with the include checkbox ticked sends ["A", "Dont Know"]. If
        // the box is unticked, or the selection is empty, nothing is added, so an empty selection
        // never gains "Dont Know".
        if(!advanceSearch.manglik.isNullOrEmpty()){
            if (binding?.cbIncludeManglikProfile?.isChecked==true){
                (advanceSearch.manglik as ArrayList<String>).add("Dont Know")
            }else{
                (advanceSearch.manglik as ArrayList<String>).removeAll(listOf("Dont Know"))
            }
        }else{
            (advanceSearch.manglik as ArrayList<String>).removeAll(listOf("Dont Know"))
        }


        advanceSearch.country = criteria.country ?: ArrayList()
        advanceSearch.grewupIn = criteria.grewupIn ?: ArrayList()
        advanceSearch.residencyStatus = criteria.residencyStatus ?: ArrayList()
        advanceSearch.photograph = criteria.photograph ?: ArrayList()
        advanceSearch.motherTongue = criteria.motherTongue ?: ArrayList()
        // When the criteria leave gender null, it falls back to the member's own gender from
        // preferences. requireContext throws if the fragment is not attached.
        advanceSearch.gender = criteria.gender
                ?: AppPreferenceHelper.getInstance(requireContext()).memberInfo.gender
        // For viewed and filteredMember, null means the switch is on and no filter is sent; "N"
        // comes from an unchecked switch.
        advanceSearch.viewed = criteria.viewed
        advanceSearch.filteredMember = criteria.isFilteredMember
        advanceSearch.state = criteria.state ?: ArrayList()
        advanceSearch.district = criteria.district ?: ArrayList()
        // These fields are filled only in advanced mode. In basic mode they keep whatever
        // advanceSearch already held.
        if (!isBasicSearch) {
            advanceSearch.educationArea = criteria.educationArea ?: ArrayList()
            advanceSearch.education = criteria.education ?: ArrayList()
            advanceSearch.workingWith = criteria.workingWith ?: ArrayList()
            advanceSearch.industry = criteria.industry ?: ArrayList()
            advanceSearch.occupation = criteria.occupation ?: ArrayList()
            advanceSearch.smoke = criteria.smoke ?: ArrayList()
            advanceSearch.drink = criteria.drink ?: ArrayList()
            advanceSearch.diet = criteria.diet ?: ArrayList()
            advanceSearch.relationship = criteria.relationship ?: ArrayList()
            advanceSearch.bodyType = criteria.bodyType ?: ArrayList()
            advanceSearch.complexion = criteria.complexion ?: ArrayList()
            // With a null binding, the check reads as false, so the range branch runs.
            val noIncome = binding?.rbIncomeDoesntMatter?.isChecked == true
            // Choosing "doesn't matter" clears the range, the currency and both flags. Otherwise
            // the single range from getIncomeRange is sent with its currency as base, and
            // smartIncomeSearch is "Y". The not-specified flag is copied from criteria: "Y", "N",
            // or null if the checkbox was never touched.
            if (noIncome) {
                advanceSearch.incomeRange =emptyList()
                advanceSearch.basecurrency =null
                advanceSearch.includeNotspecifiedIncome =null
                advanceSearch.smartIncomeSearch =null
            } else {
                advanceSearch.incomeRange = listOf(viewModel.getIncomeRange())
                advanceSearch.basecurrency = viewModel.getIncomeRange().currency
                advanceSearch.includeNotspecifiedIncome = criteria.includeNotspecifiedIncome
                advanceSearch.smartIncomeSearch = "Y"
            }
            // The horoscope value is a single string or null, as stored by option 30.
            advanceSearch.astroProfile = criteria.astroProfile
        }

        return advanceSearch
    }

    /**
     * A checked switch removes the filter by storing null, and an unchecked one stores "N".
     * buildAdvanceSearch copies the value as it is.
     */
    private fun onFilteredMemberChanged(fragment: SearchByCriteriaFragment, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.viewModel.selectedCriteria2.isFilteredMember = null
        }
        else {
            fragment.viewModel.selectedCriteria2.isFilteredMember = "N"
        }
    }

    /**
     * Uses the same encoding for the viewed switch: checked gives null, unchecked gives "N".
     */
    private fun onViewedChanged(fragment: SearchByCriteriaFragment, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.viewModel.selectedCriteria2.viewed = null
        }
        else {
            fragment.viewModel.selectedCriteria2.viewed = "N"
        }
    }

    /**
     * Must run before createViewModel, so that viewModelFactory is assigned.
     */
    private fun injectDependencies() {
        InjectorHolder.injector.injectSearchByCriteriaFragment(this)
    }

    /**
     * Blank messages, including the "" that other handlers use for null errors, are dropped
     * without a toast.
     */
    override fun onError(message: String) {
        if(message.isNotBlank())
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Stores "Y" or "N". The value is sent only when the search is advanced and an income range is
     * specified.
     */
    private fun onIncludeNotSpecifiedIncomeChanged(fragment: SearchByCriteriaFragment,
                                                   view: CompoundButton, checked: Boolean) {
        if (checked) {
            fragment.viewModel.selectedCriteria2.includeNotspecifiedIncome = "Y"
        }
        else {
            fragment.viewModel.selectedCriteria2.includeNotspecifiedIncome = "N"
        }
    }

    /**
     * Sets up the sliders, advanced button, radios and listeners, then starts observing search
     * results. Results are observed here, after the views exist, rather than in observeViewModel.
     */
    private fun setupViews() {
        setupAgeSlider()
        setupHeightSlider()
        setupAdvancedSearchButton()
        setupRadioListeners()
        setupListeners()
        viewModel.resultLiveData.observe(this, { handleSearchResult(this, it) })
    }

    /**
     * Edits the diet selection in place, so the tick takes effect without a picker round trip. It
     * starts an empty list when diet is null; a non-null diet must be an ArrayList, otherwise the cast throws.
     */
    private fun onEggetarianChanged(fragment: SearchByCriteriaFragment, view: CompoundButton, checked: Boolean) {
        val diet = fragment.viewModel.selectedCriteria2.diet
                ?: ArrayList<String>().also { fragment.viewModel.selectedCriteria2.diet = it }
        // remove deletes only the first matching entry, while add appends without checking for one
        // already there.
        if (checked) {
            (diet as ArrayList<String>).add("Eggetarian")
        }
        else {
            (diet as ArrayList<String>).remove("Eggetarian")
        }
    }

    /**
     * Loading shows the spinner, while error and success both hide it first. A null state matches
     * no branch. clearResultLiveData is called after every emission, whatever its type.
     */
    private fun handleSearchResult(fragment: SearchByCriteriaFragment, state: SearchResultState?) {
        when(state) {
            is SearchResultError -> {
                fragment.setLoadingVisible(false)
                fragment.onError(state.message ?: "")
            }
            is SearchResultLoading -> fragment.setLoadingVisible(state.isLoading)
            is SearchResultSuccess -> {
                fragment.setLoadingVisible(false)
                fragment.openResults(state)
            }
        }
        fragment.viewModel.clearResultLiveData()
    }

    /**
     * Forwards each height thumb move to onHeightSliderChanged.
     */
    private fun setupHeightSlider() {
        binding?.sliderHeight?.setOnThumbValueChangeListener { multiSlider, _, thumbIndex, value ->
            onHeightSliderChanged(this, multiSlider, thumbIndex, value)
        }
    }

    /**
     * The view model is scoped to the fragment, so it lives as long as the fragment rather than
     * just its view.
     */
    private fun createViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(AdvanceSearchViewModel::class.java)
    }

    /**
     * The slider value is stored as a string in heightFrom or heightTo. It is also passed to
     * ZalvaraUtils.inchesToFeetConvert for the label, with outer and inner spaces removed. Thumb 0
     * is the minimum; any other index is the maximum.
     */
    private fun onHeightSliderChanged(fragment: SearchByCriteriaFragment,
                                      multiSlider: MultiSlider,
                                      thumbIndex: Int,
                                      value: Int) {
        val heightLabel = ZalvaraUtils.inchesToFeetConvert(value).trim().replace(" ", "")
        if (thumbIndex == 0) {
            fragment.setMinHeightLabel(heightLabel)
            fragment.viewModel.selectedCriteria2.heightFrom = value.toString()
        }
        else {
            fragment.viewModel.selectedCriteria2.heightTo = value.toString()
            fragment.setMaxHeightLabel(heightLabel)
        }
    }

    /**
     * Four streams are observed with the fragment as lifecycle owner. Transitions drive the
     * MotionLayout, field validation sets row visibility and click listeners, and last-searched
     * and message states refill the form. The three view model streams are nullable; a null one is
     * simply not observed.
     */
    private fun observeViewModel() {
        secondaryViewModel.getTransitionState().observe(this, {handleTransition(this, it)})
        viewModel.fieldValidationState?.observe(this, { applyVisibilityState(this, it) })
        viewModel.lastSearchedState?.observe(this, { handleSearchState(this, it) })
        viewModel.messageState?.observe(this, { handleFormState(this, it) })
    }

    /**
     * A radio switch fires two listeners, one for the button that became unchecked and one for the
     * button that became checked. Both calls end with the same container visibility.
     */
    private fun setupRadioListeners() {
        binding?.rbIncomeDoesntMatter?.setOnCheckedChangeListener { buttonView, isChecked ->
            onIncomeRangeRadioChanged(this, buttonView, isChecked)
        }
        binding?.rbIncomeSpecifyRange?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSpecifyIncomeRadioChanged(this, buttonView, isChecked)
        }
    }

    /**
     * TransitionForward is matched by type and TransitionBack by equality. Any other state leaves
     * the MotionLayout where it is.
     */
    private fun handleTransition(fragment: SearchByCriteriaFragment, transitionState: TransitionState) {
        if (transitionState is TransitionForward) {
            fragment.binding?.motionLayout?.transitionToEnd()
        }
        else if (transitionState == TransitionBack) {
            fragment.binding?.motionLayout?.transitionToStart()
        }
    }

    /**
     * Hides the range container when "doesn't matter" becomes checked and shows it when that radio
     * is unchecked.
     */
    private fun onIncomeRangeRadioChanged(fragment: SearchByCriteriaFragment,
                                          buttonView: CompoundButton, isChecked: Boolean) {
        fragment.binding?.let {
            val view = if (isChecked) it.incomeRangeContainer else it.incomeRangeContainer
            view.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
    }

    /**
     * The local binding shadows the field, so each branch can use it without ?. calls, and states
     * that arrive with no binding are dropped. Most row states set visibility from
     * state.visibility and register this fragment as the click listener. That lets onClick launch
     * the matching picker by view id.
     */
    private fun applyVisibilityState(fragment: SearchByCriteriaFragment, state: FieldValidationState) {
        val binding = binding ?: return
        when(state) {
            is FieldValidationState.Loading -> fragment.setLoadingVisible(state.isLoading)
            is FieldValidationState.Error -> {
                // An error hides the loading view, the search button and the whole MotionLayout,
                // then shows the message.
                binding.loadingLayout.root.visibility = View.GONE
                binding.btnSearch.visibility = View.GONE
                binding.motionLayout.visibility = View.GONE
                fragment.onError(state.message ?: "")
            }
            is FieldValidationState.Age -> {
                binding.tvAgeTitle.visibility = state.visibility
                binding.tvMinAge.visibility = state.visibility
                binding.tvMaxAge.visibility = state.visibility
                binding.sliderAge.visibility = state.visibility
            }
            is FieldValidationState.AgeRange -> {
                // The range and thumb spacing come from the view model.
                binding.sliderAge.setMin(state.min, true)
                binding.sliderAge.setMax(state.max, true)
                binding.sliderAge.setStepsThumbsApart(state.stepsApart)
            }
            is FieldValidationState.Height -> {
                binding.tvHeightTitle.visibility = state.visibility
                binding.tvMaxHeight.visibility = state.visibility
                binding.tvMinHeight.visibility = state.visibility
                binding.sliderHeight.visibility = state.visibility
            }
            is FieldValidationState.HeightRange -> {
                binding.sliderHeight.setMin(state.min, true)
                binding.sliderHeight.setMax(state.max, true)
                binding.sliderHeight.setStepsThumbsApart(state.stepsApart)
            }
            is FieldValidationState.MaritalStatus -> {
                binding.llMaritalStatus.visibility = state.visibility
                binding.llMaritalStatus.setOnClickListener(fragment)
            }
            is FieldValidationState.Children -> {
                binding.llChildren.visibility = state.visibility
                binding.llChildren.setOnClickListener(fragment)
            }
            is FieldValidationState.Religion -> {
                binding.llReligion.visibility = state.visibility
                binding.llReligion.setOnClickListener(fragment)

            }
            is FieldValidationState.Community -> {
                binding.llCommunity.visibility = state.visibility
                binding.llCommunity.setOnClickListener(fragment)
            }
            is FieldValidationState.MotherTongue -> {
                binding.llMothertongue.visibility = state.visibility
                binding.llMothertongue.setOnClickListener(fragment)
            }
            is FieldValidationState.Manglik -> {
                // The Manglik state also shows or hides the include checkbox and its label
                // together with the row.
                binding.llManglikChevvaiDosham.visibility = state.visibility
                binding.cbIncludeManglikProfile.visibility = state.visibility
                binding.tvIncludeManglikProfile.visibility = state.visibility
                binding.llManglikChevvaiDosham.setOnClickListener(fragment)
            }
            is FieldValidationState.CountryGrewUpIn -> {
                binding.llCountryGrewUpIn.visibility = state.visibility
                binding.llCountryGrewUpIn.setOnClickListener(fragment)
            }
            is FieldValidationState.CountryLivingIn -> {
                binding.llCountryLivingIn.visibility = state.visibility
                binding.llCountryLivingIn.setOnClickListener(fragment)
            }
            is FieldValidationState.State -> {
                binding.llState.visibility = state.visibility
                binding.llState.setOnClickListener(fragment)
            }
            is FieldValidationState.City -> {
                binding.llCity.visibility = state.visibility
                binding.llCity.setOnClickListener(fragment)
            }
            is FieldValidationState.Education -> {
                binding.llEducation.visibility = state.visibility
                binding.llEducation.setOnClickListener(fragment)
            }
            is FieldValidationState.EducationArea -> {
                binding.llEducationArea.visibility = state.visibility
                binding.llEducationArea.setOnClickListener(fragment)
            }
            is FieldValidationState.WorkingWith -> {
                binding.llWorkingWith.visibility = state.visibility
                binding.llWorkingWith.setOnClickListener(fragment)
            }
            is FieldValidationState.ProfessionArea -> {
                binding.llProfessionArea.visibility = state.visibility
                binding.llProfessionArea.setOnClickListener(fragment)
            }
            is FieldValidationState.WorkingAs -> {
                binding.llWorkingAs.visibility = state.visibility
                binding.llWorkingAs.setOnClickListener(fragment)
            }
            is FieldValidationState.Income -> {
                // The Income state covers the title, both radios and the range container together.
                // A later radio change can still hide the container.
                binding.tvIncomeTitle.visibility = state.visibility
                binding.rbIncomeDoesntMatter.visibility = state.visibility
                binding.rbIncomeSpecifyRange.visibility = state.visibility
                binding.incomeRangeContainer.visibility = state.visibility
            }
            is FieldValidationState.Ignored -> {

            }
            is FieldValidationState.IncludeNotSpecifiedIncome -> {
                binding.cbIncome.visibility = state.visibility
                binding.tvIncludeNotSpecifiedIncome.visibility = state.visibility
            }
            is FieldValidationState.ProfileCreatedBy -> {
                binding.llProfileCreatedBy.visibility = state.visibility
                binding.llProfileCreatedBy.setOnClickListener(fragment)
            }
            is FieldValidationState.PhotoSettings -> {
                binding.llPhotoSettings.visibility = state.visibility
                binding.llPhotoSettings.setOnClickListener(fragment)
            }
            is FieldValidationState.Diet -> {
                // The Diet state toggles the eggetarian checkbox and its label along with the row.
                binding.llDiet.visibility = state.visibility
                binding.llDiet.setOnClickListener(fragment)
                binding.cbEggetarian.visibility = state.visibility
                binding.tvEggetarian.visibility = state.visibility
            }
            is FieldValidationState.ViewedSwitch -> {
                binding.switchViewed.visibility = state.visibility
                binding.tvViewedTitle.visibility = state.visibility
                binding.dividerViewed.visibility = state.visibility
            }
            is FieldValidationState.FilteredMemberSwitch -> {
                binding.switchFilteredMember.visibility = state.visibility
                binding.tvFilteredMemberTitle.visibility = state.visibility
                binding.dividerFilteredMember.visibility = state.visibility
            }
            is FieldValidationState.Drink -> {
                binding.llDrink.visibility = state.visibility
                binding.llDrink.setOnClickListener(fragment)
            }
            is FieldValidationState.SkinTone -> {
                binding.llSkinTone.visibility = state.visibility
                binding.llSkinTone.setOnClickListener(fragment)
            }
            is FieldValidationState.BodyType -> {
                binding.llBodyType.visibility = state.visibility
                binding.llBodyType.setOnClickListener(fragment)
            }
            is FieldValidationState.Smoke -> {
                binding.llSmoke.visibility = state.visibility
                binding.llSmoke.setOnClickListener(fragment)
            }
            is FieldValidationState.HasHoroscope -> {
                binding.llHasHoroscope.visibility = state.visibility
                binding.llHasHoroscope.setOnClickListener(fragment)
            }
            is FieldValidationState.IncludeManglikProfile -> {
                binding.cbIncludeManglikProfile.visibility = state.visibility
                binding.tvIncludeManglikProfile.visibility = state.visibility
            }
            is FieldValidationState.ResidencyStatus -> {
                binding.llResidencyStatus.visibility = state.visibility
                binding.llResidencyStatus.setOnClickListener(fragment)
            }

        }
    }

    /**
     * Shows the range container when "specify range" is checked and hides it when that radio is
     * unchecked.
     */
    private fun onSpecifyIncomeRadioChanged(fragment: SearchByCriteriaFragment,
                                            buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.binding?.incomeRangeContainer?.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Formats the label through a string resource with the value as its argument. getString throws
     * if the fragment is not attached.
     */
    fun setMinAgeLabel(text: String?) {
        binding?.tvMinAge?.text = getString(R.string.pp_label_min_age, text)
    }

    fun setMaxAgeLabel(text: String?) {
        binding?.tvMaxAge?.text = getString(R.string.pp_label_max_age, text)
    }

    fun setIncomeSwitchChecked(isChecked: Boolean) {
        binding?.switchViewed?.isChecked = isChecked
    }

    fun setCommunityText(text: String?) {
        binding?.tvCommunity?.text = text
    }

    fun setMotherTongueText(text: String?) {
        binding?.tvMotherTongue?.text = text
    }

    fun setCountryText(text: String?) {
        binding?.tvCountry?.text = text
    }

    fun setStateText(text: String?) {
        binding?.tvState?.text = text
    }

    fun setCasteLayoutVisible(isVisible: Boolean) {
        binding?.llCity?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setReligionLayoutVisible(isVisible: Boolean) {
        binding?.llCommunity?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setManglikCheckVisible(isVisible: Boolean) {
        binding?.cbEggetarian?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.tvEggetarian?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCityText(text: String?) {
        binding?.tvCity?.text = text
    }

    fun setEducationLayoutVisible(isVisible: Boolean) {
        binding?.llChildren?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setProfessionText(text: String?) {
        binding?.tvProfession?.text = text
    }

    /**
     * Setting isChecked in code fires the checkbox listener, so includeNotspecifiedIncome is
     * rewritten as well.
     */
    fun setIncomeCheckChecked(isChecked: Boolean) {
        binding?.cbIncome?.isChecked = isChecked
    }

    fun setSearchKeywordText(text: String?) {
        binding?.etCurrencyType?.setText(text)
    }

    /**
     * true means "doesn't matter": that radio is checked and the range container is hidden. false
     * checks "specify range" and shows the container. check() also fires the radio listeners,
     * which set the same visibility.
     */
    fun setIncomeRangeRadio(checked: Boolean) {
        if(checked){
            binding?.rgIncome?.check(R.id.rbIncomeDoesntMatter)
            binding?.incomeRangeContainer?.visibility=View.GONE
        }else {
            binding?.incomeRangeContainer?.visibility=View.VISIBLE
            binding?.rgIncome?.check(R.id.rbIncomeSpecifyRange)
        }
    }

    fun setEducationText(text: String?) {
        binding?.tvEducation?.text = text
    }

    fun setManglikLayoutVisible(isVisible: Boolean) {
        binding?.llManglikChevvaiDosham?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.cbIncludeManglikProfile?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.tvIncludeManglikProfile?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setOccupationText(text: String?) {
        binding?.tvOccupation?.text = text
    }

    fun setIncomeText(text: String?) {
        binding?.tvIncome?.text = text
    }

    fun setDietText(text: String?) {
        binding?.tvDiet?.text = text
    }

    fun setPhotoSwitchChecked(isChecked: Boolean) {
        binding?.switchFilteredMember?.isChecked = isChecked
    }

    /**
     * Same formatting as the age labels, using the min and max height resources.
     */
    fun setMinHeightLabel(text: String?) {
        binding?.tvMinHeight?.text = getString(R.string.pp_label_min_height, text)
    }

    fun setMaxHeightLabel(text: String?) {
        binding?.tvMaxHeight?.text = getString(R.string.pp_label_max_height, text)
    }

    fun setIncomeLayoutVisible(isVisible: Boolean) {
        binding?.llState?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSmokeText(text: String?) {
        binding?.tvSmoke?.text = text
    }

    fun setWorkingLayoutVisible(isVisible: Boolean) {
        binding?.llWorkingAs?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setFromIncomeText(text: String?) {
        binding?.etIncomeFrom?.setText(text)
    }

    fun setToIncomeText(text: String?) {
        binding?.etIncomeTo?.setText(text)
    }

    /**
     * Loading swaps the form and the search button for the loading layout, and false swaps them
     * back. Without a binding, nothing happens.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        binding?.let {
            if (isVisible) {
                it.loadingLayout.root.visibility = View.VISIBLE
                it.contentContainer.visibility = View.GONE
                it.btnSearch.visibility = View.GONE
            }
            else {
                it.loadingLayout.root.visibility = View.GONE
                it.contentContainer.visibility = View.VISIBLE
                it.btnSearch.visibility = View.VISIBLE
            }
        }
    }

    fun setDrinkText(text: String?) {
        binding?.tvDrink?.text = text
    }

    fun setBodyTypeText(text: String?) {
        binding?.tvBodyType?.text = text
    }

    fun setComplexionText(text: String?) {
        binding?.tvComplexion?.text = text
    }

    fun setRelationshipText(text: String?) {
        binding?.tvRelationship?.text = text
    }

    fun setManglikText(text: String?) {
        binding?.tvManglik?.text = text
    }

    fun setResidencyText(text: String?) {
        binding?.tvResidency?.text = text
    }

    fun setAstroText(text: String?) {
        binding?.tvAstro?.text = text
    }

    fun setPhotoText(text: String?) {
        binding?.tvPhoto?.text = text
    }

    fun setEducationAreaText(text: String?) {
        binding?.tvEducationArea?.text = text
    }

    fun setWorkingWithText(text: String?) {
        binding?.tvWorkingWith?.text = text
    }

    fun setStateLabelText(text: String?) {
        binding?.tvStateLabel?.text = text
    }

    fun setDistrictText(text: String?) {
        binding?.tvDistrict?.text = text
    }

    fun setManglikChecked(isChecked:Boolean){
        binding?.cbIncludeManglikProfile?.isChecked = isChecked
    }
    fun ignoreToggle(isChecked: Boolean) {

    }

    /**
     * Acts only on requestCode 1 with RESULT_OK, so a cancelled picker leaves the criteria
     * unchanged. Option 3 is the caste picker, whose result is a Serializable list of Caste_
     * rather than strings. The cast throws if that extra is missing or has another type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val optionClicked = data?.getIntExtra("optionClicked", 0)
                if (optionClicked == 3) {
                    // data cannot be null here: a null intent would have made optionClicked null,
                    // not 3.
                    val checklist = data?.getSerializableExtra("checklist") as ArrayList<Caste_>
                    viewModel.selectedCriteria2.caste= toCasteEntities(checklist)
                    viewModel.loadLastSearched()
                }
                else {
                    handleMultiselectResult(data)
                }
            }
        }
    }

    /**
     * Routes row clicks by view id to a picker with an option number, seeded with the current
     * selection. These numbers must match the branches in handleMultiselectResult. Rows with a
     * parent list send the upstream choice: religions for community, countries for state, states
     * for city, and industries for working-as.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_marital_status -> launchMultiselect(1,toArrayList(viewModel.selectedCriteria2.maritalStatus),null)
            R.id.ll_children -> launchMultiselect(10,toArrayList(viewModel.selectedCriteria2.children),  null)
            R.id.ll_religion -> launchMultiselect(2,toArrayList(viewModel.selectedCriteria2.community),  null)
            R.id.ll_community-> launchCasteSelector(3,toCasteKeys(viewModel.selectedCriteria2.caste),toArrayList(viewModel.selectedCriteria2.community))
            R.id.ll_manglik_chevvai_dosham -> launchMultiselect(32, toArrayList(viewModel.selectedCriteria2.manglik), null)
            R.id.ll_mothertongue -> launchMultiselect(4,toArrayList(viewModel.selectedCriteria2.motherTongue), null)
            R.id.ll_country_living_in -> launchMultiselect(6,toArrayList(viewModel.selectedCriteria2.country), null)
            R.id.ll_country_grew_up_in -> launchMultiselect(9, toArrayList(viewModel.selectedCriteria2.grewupIn), null)
            R.id.ll_state -> launchMultiselect(7,toArrayList(viewModel.selectedCriteria2.state),toArrayList(viewModel.selectedCriteria2.country))
            R.id.ll_city -> launchMultiselect(8,toArrayList(viewModel.selectedCriteria2.district),toArrayList(viewModel.selectedCriteria2.state))
            R.id.ll_photo_settings -> launchMultiselect(24, toArrayList(viewModel.selectedCriteria2.photograph), null)
            R.id.ll_education -> launchMultiselect(11,toArrayList(viewModel.selectedCriteria2.education), null)
            R.id.ll_education_area -> launchMultiselect(25,toArrayList(viewModel.selectedCriteria2.educationArea), null)
            R.id.ll_working_with -> launchMultiselect(12,toArrayList(viewModel.selectedCriteria2.workingWith), null)
            R.id.ll_profession_area -> launchMultiselect(13,toArrayList(viewModel.selectedCriteria2.industry), null)
            // The working-as picker is seeded from viewModel.workingAsNames, while its result,
            // option 14, is written to occupation.
            R.id.ll_working_as -> launchMultiselect(14,viewModel.workingAsNames, toArrayList(viewModel.selectedCriteria2.industry))
            R.id.ll_residency_status -> launchMultiselect(33, toArrayList(viewModel.selectedCriteria2.residencyStatus),null)
            R.id.ll_diet -> launchMultiselect(15,toArrayList(viewModel.selectedCriteria2.diet), null)
            R.id.ll_smoke -> launchMultiselect(26, toArrayList(viewModel.selectedCriteria2.smoke), null)
            R.id.ll_drink -> launchMultiselect(27, toArrayList(viewModel.selectedCriteria2.drink), null)
            R.id.ll_body_type -> launchMultiselect(28, toArrayList(viewModel.selectedCriteria2.bodyType), null)
            R.id.ll_skin_tone -> launchMultiselect(29, toArrayList(viewModel.selectedCriteria2.complexion), null)
            R.id.ll_profile_created_by -> { launchMultiselect(31, toArrayList(viewModel.selectedCriteria2.relationship), null) }
            // The horoscope value is a single string, so it is wrapped to give the picker a list.
            R.id.ll_has_horoscope -> launchMultiselect(30, singletonListOrEmpty(viewModel.selectedCriteria2.astroProfile), null)
            // Each income amount picker sends the current amount and the IncomeOption it belongs
            // to. Option 22 returns to "from" and option 21 to "to".
            R.id.etIncomeFrom -> {
                launchCurrencySelector(22,arrayListOf(viewModel.minData.amount),viewModel.minData,
                null)}
            R.id.etIncomeTo -> {
                launchCurrencySelector(21,arrayListOf(viewModel.maxData.amount),viewModel.maxData, null)}
            // The currency picker gets minData's currency as its selection and the currency list
            // as its parent list. maxData supplies the currency and minOrdinal extras.
            R.id.etCurrencyType -> {
                launchCurrencySelector(23,arrayListOf(viewModel.minData.currency),viewModel.maxData, viewModel.currencyList)}
        }
    }

}
