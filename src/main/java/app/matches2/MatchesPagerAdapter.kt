package app.matches2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The pages of a profile-list container, one per tab. Each page's fragment is built by its tab and
 * gets as arguments the tab's list ("profile_type", or "profile_types" for a grouped tab), its
 * position ("tab_index") and the tab's own arguments.
 */
class MatchesPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<ProfileListTab>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        val fragment = tab.createFragment()
        val args = fragment.arguments ?: Bundle()
        tab.profileType?.let { args.putString("profile_type", it.name) }
        tab.profileTypes?.let { types ->
            args.putStringArrayList("profile_types", ArrayList(types.map { it.name }))
            if (tab.profileType == null) args.putString("profile_type", types.first().name)
        }
        args.putInt("tab_index", position)
        tab.bundle?.let { args.putAll(it) }
        fragment.arguments = args
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
