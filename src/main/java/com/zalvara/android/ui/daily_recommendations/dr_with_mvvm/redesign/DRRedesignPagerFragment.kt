/*
 * A ViewPager built in onCreateView pages through the profile ids held in the arguments,
 * PageAdapter making one BaseDRFragment2 per position. The arguments from newInstance are read
 * back on each access. Page selection goes to the onPageSelected lambda, page actions to
 * onProfileAction and moving past the end to pagerListener; the host sets all three, and while one
 * is unset nothing is reported through it. The pager reference lives only between onCreateView and
 * onDestroyView, so outside that span the paging and nudge calls do nothing.
 */
package com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.pager.BaseDRPagerFragment2
import journey.EventJourney
import nudge.NudgeListener

/**
 * Today's daily recommendations, one profile page ([BaseDRFragment2]) per id, paged sideways.
 * The host hears which page is selected, which action a page took on its profile, and when the
 * member moved on past the last page.
 */
class DRRedesignPagerFragment : BaseDRPagerFragment2<BaseDRFragment2>(),
    BaseDRFragment2.OnFragmentInteractionListener,
    BaseDRFragment2.ICanMoveToNextPrev,
    NudgeListener {

    interface PagerListener {
        fun onAllProfilesViewed()
    }

    /** A page's profile took [action]. */
    data class ProfileAction(val profileId: String, val action: ParentAction)

    private var pagerListener: PagerListener? = null
    private var onPageSelected: ((Int) -> Unit)? = null
    private var onProfileAction: ((ProfileAction) -> Unit)? = null
    private var viewPager: ViewPager? = null

    /**
     * Empty when the fragment was made without a list; the pager then has no pages.
     */
    private val profileIds: List<String>
        get() = arguments?.getStringArrayList(ARG_LIST).orEmpty()

    private val profileType: String
        get() = arguments?.getString(ARG_PROFILE_TYPE).orEmpty()

    /** The page shown now; before the pager exists, the page it opens on. */
    val currentPosition: Int
        get() = viewPager?.currentItem ?: arguments?.getInt(ARG_POSITION) ?: 0

    /**
     * Rebuilt from the arguments on each read; a missing part becomes an empty string.
     */
    val eventJourney: EventJourney
        get() = EventJourney(
            arguments?.getString(ARG_JOURNEY_SOURCE).orEmpty(),
            arguments?.getString(ARG_JOURNEY_REF).orEmpty(),
            arguments?.getString(ARG_JOURNEY_LOC).orEmpty()
        )

    fun setPagerListener(listener: PagerListener?) {
        pagerListener = listener
    }

    fun setOnPageSelectedListener(listener: (Int) -> Unit) {
        onPageSelected = listener
    }

    fun setOnProfileActionListener(listener: (ProfileAction) -> Unit) {
        onProfileAction = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The pager is made in code, so it gets a generated id, which FragmentStatePagerAdapter
        // needs to place its page fragments.
        val pager = ViewPager(inflater.context).apply { id = View.generateViewId() }
        pager.adapter = PageAdapter(childFragmentManager, profileIds, profileType)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageSelected?.invoke(position)
            }
        })
        viewPager = pager
        return pager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start position is applied only on first creation and only when it names a page: with
        // 5 ids, a start of 7 leaves the pager on page 0.
        val start = arguments?.getInt(ARG_POSITION) ?: 0
        if (savedInstanceState == null && start in profileIds.indices) {
            viewPager?.setCurrentItem(start, false)
        }
        // The first page is selected without a page change, so it is reported here.
        onPageSelected?.invoke(currentPosition)
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the fragment from holding the destroyed view; calls after
        // this find no pager and return.
        viewPager = null
        super.onDestroyView()
    }

    /** Back from a screen opened from a page: the pager shows the same page again. */
    fun onReenter() {
        viewPager?.let { it.setCurrentItem(it.currentItem, false) }
    }

    override fun onMoveToNext() {
        val pager = viewPager ?: return
        // With 5 ids, page 4 is the last, so moving on from it tells the host all profiles were
        // viewed, while from page 2 the pager scrolls to 3. With no ids, size - 1 is -1 and the
        // host is told at once.
        if (pager.currentItem >= profileIds.size - 1) {
            pagerListener?.onAllProfilesViewed()
        } else {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    override fun onMoveToPrevious() {
        val pager = viewPager ?: return
        if (pager.currentItem > 0) pager.setCurrentItem(pager.currentItem - 1, true)
    }

    override fun handleProfileImageReady(view: View, profileId: String) {
        // Starts the activity's postponed enter transition as soon as any page reports its profile
        // image ready.
        activity?.supportStartPostponedEnterTransition()
    }

    override fun handleActionState(state: ParentAction, profileId: String): Boolean {
        // Each action is handed on to the host, if one listens.
        onProfileAction?.invoke(ProfileAction(profileId, state))
        return false
    }

    /** The page shown now, once the pager has made it. */
    private fun currentPage(): Fragment? {
        val pager = viewPager ?: return null
        val adapter = pager.adapter as? PageAdapter ?: return null
        if (adapter.count == 0) return null
        // instantiateItem returns the fragment the adapter already holds for that position, making
        // one only when there is none.
        return adapter.instantiateItem(pager, pager.currentItem) as? Fragment
    }

    /** A nudge was shown over the current page: the page is told. */
    override fun onNudgeShown() {
        (currentPage() as? NudgeListener)?.onNudgeShown()
    }

    override fun onNudgeClosed() {
        (currentPage() as? NudgeListener)?.onNudgeClosed()
    }

    private class PageAdapter(
        fm: FragmentManager,
        private val ids: List<String>,
        private val profileType: String
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = ids.size

        /**
         * A fresh page per position, given its profile id and the profile type as arguments.
         */
        override fun getItem(position: Int): Fragment = BaseDRFragment2().apply {
            arguments = Bundle().apply {
                putString("param1", ids[position])
                putString("param2", profileType)
            }
        }
    }

    companion object {
        private const val ARG_PROFILE_TYPE = "profileType"
        private const val ARG_PROFILE_ID = "profileId"
        private const val ARG_POSITION = "position"
        private const val ARG_LIST = "list"
        private const val ARG_STATIC = "static"
        private const val ARG_JOURNEY_SOURCE = "journey_source"
        private const val ARG_JOURNEY_REF = "journey_evt_ref"
        private const val ARG_JOURNEY_LOC = "journey_evt_loc"

        fun newInstance(
            profileType: String,
            profileId: String,
            position: Int,
            list: List<String>,
            isStatic: Boolean,
            eventJourney: EventJourney
        ): DRRedesignPagerFragment = DRRedesignPagerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PROFILE_TYPE, profileType)
                putString(ARG_PROFILE_ID, profileId)
                putInt(ARG_POSITION, position)
                // A Bundle stores only an ArrayList of strings, so the list is copied into one.
                putStringArrayList(ARG_LIST, ArrayList(list))
                putBoolean(ARG_STATIC, isStatic)
                putString(ARG_JOURNEY_SOURCE, eventJourney.source)
                putString(ARG_JOURNEY_REF, eventJourney.evtRef)
                putString(ARG_JOURNEY_LOC, eventJourney.evtLoc)
            }
        }
    }
}
