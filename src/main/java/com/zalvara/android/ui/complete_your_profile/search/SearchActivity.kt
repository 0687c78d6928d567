/*
 * Shows a searchable picker inside a drawer on the end side and returns the picked entry to the
 * caller as an activity result. onCreate injects the factory, builds the view model, gives it a
 * copy of the intent extras, wires the list and then the observers, and opens the drawer half a
 * second later. Typed text goes to the view model as queries. Its preselection and result streams
 * drive the input field, the custom-option row, the progress bar, the error view and the adapter.
 * Picking a row or the custom text stores the result and closes the drawer, and any drawer close
 * finishes the activity.
 */
package com.zalvara.android.ui.complete_your_profile.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.complete_your_profile.search.models.Search
import com.zalvara.android.utils.snow_plow.SnowPlowCall
import databinding.ActivitySearchBinding
import di.AppInjector
import profilesearch.SearchAdapter
import profilesearch.SearchViewModel
import profilesearch.SearchViewModelContract
import java.util.HashMap
import javax.inject.Inject

class SearchActivity : AppCompatActivity(), SearchAdapter.Listener, SearchAdapter.Callback {
    lateinit var searchViewModel: SearchViewModelContract
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set from the first non-null preselection only, so later emissions leave the input field's
     * setup unchanged.
     */
    var preselection: SearchViewModel.Preselection? = null

    private val tag = SearchActivity::class.java.simpleName
    lateinit var binding: ActivitySearchBinding
    val adapter: SearchAdapter by lazy { SearchAdapter() }
    val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Starts as a copy of the launching intent's extras and later also collects the selection, so
     * the returned result carries both.
     */
    val extras: Bundle by lazy { Bundle() }

    /**
     * Maps the intent's type extra to the key sent with the profile-completion tracking call, and
     * only these four types are accepted.
     */
    private val searchKeyMap: HashMap<String, String> by lazy {
        hashMapOf(
            "industry_occupation" to "employment_working_as_search",
            "working_with" to "employment_working_with_search",
            "colleges" to "college_name_search",
            "employers" to "employer_name_search"
        )
    }

    val textWatcher = object : TextWatcher {
        // Every edit made while the watcher is attached becomes a query, including the setText
        // done for a searchable preselection.
        override fun afterTextChanged(s: Editable?) = updateSearchQuery(s.toString())

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Scrolls only when the preselected row is past index 5, landing two rows before it: position
     * 9 scrolls to 7, while positions 0 to 5 leave the list where it is.
     */
    override fun onPreselection(position: Int) {
        if (position > 5) {
            layoutManager.scrollToPosition(position - 2)
        }
    }

    private fun setupListeners() {

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
            }

            // Every close ends the activity, whether it comes from the close button or a
            // selection, so a result must be set before the drawer closes.
            override fun onDrawerClosed(drawerView: View) {
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

        })

        binding.searchBar.closeButton.setOnClickListener { binding.drawerLayout.closeDrawer(GravityCompat.END) }

        binding.searchBar.searchInput.addTextChangedListener(textWatcher)
        binding.customOption.customOptionText.setOnClickListener { submitSearch() }

        // The first preselection configures the input field. A non-searchable one locks the field,
        // makes it bold and drops the watcher before setText, so the preset text is not sent as a
        // query.
        searchViewModel.getPreselection()?.observe(this) {
            it?.let { pre ->
                if (preselection == null) {
                    preselection = pre

                    binding.searchBar.searchInput.setClickable(pre.isSearchable())
                    binding.searchBar.searchInput.setFocusable(pre.isSearchable())
                    binding.searchBar.searchInput.setHint(pre.getHint())
                    if (!pre.isSearchable()) {
                        binding.searchBar.searchInput.setTypeface(binding.searchBar.searchInput.typeface, Typeface.BOLD)
                        binding.searchBar.searchInput.removeTextChangedListener(textWatcher)
                        adapter.setSelectedValue(pre.getSelectedValue())
                    }
                    binding.searchBar.searchInput.setText(pre.getText())
                }
                // Unlike the field setup, this row and the adapter selection are refreshed on
                // every emission. The row shows only when custom entries are allowed and the
                // custom text is not empty.
                if (pre.isCustomAllowed() && !TextUtils.isEmpty(pre.getCustomText())) {
                    binding.customOption.getRoot().visibility = View.VISIBLE
                    binding.customOption.customOptionText.setText(pre.getCustomText())
                } else {
                    binding.customOption.getRoot().visibility = View.GONE
                }
                adapter.setSelectedValue(pre.getSelectedValue())
            }
        }

        searchViewModel.getResults()?.observe(this) {
            if (it != null) {
                when (it.status) {
                    // SUCCESS data is cast without a type check to a list of Search.
                    Status.SUCCESS -> showResults(it.data as List<Search>)
                    Status.LOADING -> setLoading(true)
                    Status.ERROR, Status.UNSUCCESSFUL -> onError(it.message!!)
                }
            }
        }

        adapter.setListener(this)
    }

    private fun updateSearchQuery(s: String) = searchViewModel.onQueryChanged(s)

    private fun translateKey(key: String): String {
        // getValue throws NoSuchElementException when the type extra is missing or is not one of
        // the mapped keys.
        return searchKeyMap.getValue(key)
    }

    private fun initFromIntent() {

        val key = translateKey(intent?.extras?.getString("type") ?: "")
        SnowPlowCall.snowPlowTrackProfileCompletion(key, AppPreferenceHelper.getInstance(applicationContext), "matches")
        binding.customOption.getRoot().visibility = View.GONE
        binding.errorView.getRoot().visibility = View.GONE
        adapter.setCallback(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        // Injection must happen before the factory is used on the next line.
        AppInjector.getComponent().injectSearchActivity(this)

        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)

        // The view model receives the extras before any observer is attached.
        extras.putAll(intent.extras)
        searchViewModel.setParameters(extras)
        initFromIntent()

        setupListeners()

        // Opening is deferred by 500 ms through the recycler view's message queue.
        binding.recyclerView.postDelayed({ binding.drawerLayout.openDrawer(GravityCompat.END) }, 500)
    }

    /**
     * While the custom option row is showing, the error stays hidden so that row remains the
     * visible choice. Otherwise the message replaces the cleared list.
     */
    fun onError(message: String) {
        setLoading(false)
        clearAdapter()
        if (binding.customOption.getRoot().visibility == View.VISIBLE) {
            binding.errorView.getRoot().visibility = View.GONE
            return
        }
        binding.errorView.getRoot().visibility = View.VISIBLE
        binding.errorView.errorText.text = message
    }

    /**
     * setLoading(false) also clears the adapter, so the items must be set after it.
     */
    fun showResults(searchResults: List<Search>) {
        setLoading(false)
        hideError()
        adapter.setItems(searchResults)
    }

    /**
     * Writes into the shared extras bundle, so the result holds the original intent extras plus
     * the chosen text and id. Closing the drawer then finishes the activity.
     */
    override fun onSearchSelected(search: Search) {
        extras.putString("selection_text", search.data)
        extras.putString("selected_id", search.id)
        val intent = Intent()
        intent.putExtras(extras)
        setResult(Activity.RESULT_OK, intent)
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Showing and hiding the spinner both clear the list and hide the error.
     */
    fun setLoading(shouldShow: Boolean) {
        hideError()
        clearAdapter()
        binding.progressBar.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
    }

    fun hideError() {
        binding.errorView.getRoot().setVisibility(View.GONE)
    }

    fun clearAdapter() {
        adapter.setItems(null)
    }

    /**
     * Wraps the current query text in a Search and returns it the same way as a picked row.
     */
    private fun submitSearch() {
        onSearchSelected(Search(adapter.currentQuery()))
    }

}
