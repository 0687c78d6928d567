/*
 * Inflates the search tab and wires its two buttons. The id button passes the typed id to
 * openResults, which starts MatchesActivity2 in search mode. The criteria button puts a new
 * SearchByCriteriaFragment into the form container as a child fragment.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria.SearchByCriteriaFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * The Search tab: search by profile id (the typed id, trimmed; an empty field does nothing) or
 * fill the search-by-criteria form below. Both open the results listing on a screen of its own.
 */
class AdvancedSearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_advanced_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val idInput = view.findViewById<EditText>(R.id.search_input)
        view.findViewById<View>(R.id.btn_search_by_id).setOnClickListener {
            val profileId = idInput.text.toString().trim()
            // For example, "  AB12 " goes out as "AB12", and "   " starts nothing.
            if (profileId.isNotEmpty()) openResults(ProfileTypeConstants.search_by_id, profileId)
        }
        view.findViewById<View>(R.id.btn_search_by_criteria).setOnClickListener {
            // replace, not add, so a second tap swaps in a fresh form instead of stacking another
            // in the container.
            childFragmentManager.beginTransaction().replace(R.id.search_by_criteria_form, SearchByCriteriaFragment.create()).commit()
        }
    }

    /**
     * Passes the type as its enum name and marks the intent as a search; profile_id is added only
     * when profileId is not null.
     */
    private fun openResults(type: ProfileTypeConstants, profileId: String?) {
        val intent = Intent(requireContext(), MatchesActivity2::class.java)
        intent.putExtra("profile_type", type.name)
        intent.putExtra("IsSearch", true)
        profileId?.let { intent.putExtra("profile_id", it) }
        startActivity(intent)
    }
}
