/*
 * Hosts several profile lists in one tab. A row of tappable titles is built from the profile-type
 * argument, and a container below it holds the listing fragment for the selected type. Selecting a
 * type bolds its title, records the type and replaces the child listing. The selected type is
 * saved with the instance state and restored in onCreate, so a recreated tab keeps its list.
 */
package com.zalvara.android.ui.matches.more

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import mapper.TitleMapper
import javax.inject.Inject

/**
 * A tab that groups several profile lists (e.g. recent visitors, broader and reverse matches):
 * a row of list titles, and below it the matches listing of the selected list. The lists come in
 * the "profile_types" argument (server names, in order); the first is selected at the start.
 */
class MoreMatchesFragment : Fragment() {

    companion object {
        const val PROFILE_TYPES_KEY = "profile_types"
        private const val SELECTED_KEY = "selected_profile_type"
    }

    @Inject
    lateinit var titleMapper: TitleMapper

    /**
     * Each string must be an exact ProfileTypeConstants name, because valueOf throws on any other.
     * A missing argument gives an empty list, which means no titles and no listing.
     */
    private val profileTypes: List<ProfileTypeConstants> by lazy {
        arguments?.getStringArrayList(PROFILE_TYPES_KEY).orEmpty().map(ProfileTypeConstants::valueOf)
    }

    private var selected: ProfileTypeConstants? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectMoreMatchesFragment(this)
        // This is null on a fresh start. A restored value keeps onViewCreated from falling back to
        // the first type.
        selected = savedInstanceState?.getString(SELECTED_KEY)?.let(ProfileTypeConstants::valueOf)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_more_matches, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val row = view.findViewById<LinearLayout>(R.id.list_titles)
        profileTypes.forEach { type ->
            row.addView(TextView(requireContext()).apply {
                text = titleMapper(type)
                // select compares this tag with the chosen type to decide which title is bold.
                tag = type
                setPadding(24, 16, 24, 16)
                setOnClickListener { select(row, type) }
            })
        }
        (selected ?: profileTypes.firstOrNull())?.let { select(row, it, savedInstanceState == null) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selected?.let { outState.putString(SELECTED_KEY, it.name) }
    }

    private fun select(row: LinearLayout, type: ProfileTypeConstants, replace: Boolean = true) {
        // Every child of the row is one of the titles added in onViewCreated, so the cast holds.
        for (i in 0 until row.childCount) {
            val title = row.getChildAt(i) as TextView
            title.setTypeface(null, if (title.tag == type) Typeface.BOLD else Typeface.NORMAL)
        }
        // Selecting the list already shown keeps its listing (and its scroll position).
        if (selected == type && childFragmentManager.findFragmentById(R.id.list_container) != null) return
        selected = type
        // A fresh view passes replace true and always gets a new listing. A restored view passes
        // false and only gets a listing when the child manager restored none into the container.
        if (replace || childFragmentManager.findFragmentById(R.id.list_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.list_container, MatchesFragment2.newInstance(type, null, false))
                .commit()
        }
    }
}
