package com.zalvara.android.ui.profile.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import databinding.FragmentProfileDetailPagerBinding
import gating.ShouldApplyRvGating
import pageradapter.ProfileDetailPagerAdapter
import pagerviewmodel.ProfilePagerPresenterType
import javax.inject.Inject
import app.carousel.views.ProfileExperimentGate
import app.newmatches.RecentlyJoinedFilter
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import favourites.FavouriteStore
import nudge.NudgeOnBoardingLauncher
import photos.PhotoHelper
import rating.AppRatingLauncher
import tracking.ExperimentTracker

/**
 * A pager of profile detail pages ([F]) over a list of profiles: the ids the opening screen
 * passed, or a profile list loaded by [viewModel]. It opens on the given profile or position and
 * binds the page shown (title bar, tooltips) while unbinding the one left.
 */
abstract class BaseProfilePagerFragment2<F : BaseProfileDetailFragment2> : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var shouldApplyRvGating: ShouldApplyRvGating

    // Set by BaseProfilePagerFragmentInjector; the pager itself reads none of them.
    lateinit var eventHandler: AppRatingLauncher
    lateinit var experimentBucket: ExperimentBucket
    lateinit var favouriteStore: FavouriteStore
    lateinit var badgeHelper: RecentlyJoinedFilter
    lateinit var profileRouter: NudgeOnBoardingLauncher
    lateinit var photoHelper: PhotoHelper
    lateinit var membershipHelper: ProfileExperimentGate
    lateinit var tracker: ExperimentTracker
    lateinit var trueViewTracking: TrueViewTracking
    lateinit var truVuTracking: TruVuNewTrackingCase

    lateinit var binding: FragmentProfileDetailPagerBinding

    abstract val viewModel: ProfilePagerPresenterType

    abstract val pagerAdapter: ProfileDetailPagerAdapter

    /** Injects this pager; runs in onCreate, before the view model or adapter are touched. */
    abstract fun initComponents()

    lateinit var currentProfileType: ProfileTypeConstants
    var profileIds: List<String> = emptyList()
        private set
    var originProfileId: String? = null
        private set
    var action2: String? = null
        private set
    var isFromSimilarProfile = false
        private set
    var isFromMatchScreenSimilarProfile = false
        private set
    var isFromMatchesSwipe = false
        private set
    var scrollToPrefs = false
        private set
    private var startPosition = -1
    private var movedToStart = false

    /** The position of the page shown. */
    var currentPosition = 0
        private set

    private var boundFragment: F? = null
    private var paused = false

    /** The page shown, once the pager has created it. */
    val currentFragment: F?
        get() = boundFragment

    override fun getProfileType(): ProfileTypeConstants? =
        if (this::currentProfileType.isInitialized) currentProfileType else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A type that names no constant throws, like the pages' own argument.
            currentProfileType = ProfileTypeConstants.valueOf(it.getString("profileType") ?: ProfileTypeConstants.def.name)
            originProfileId = it.getString("profileId")
            startPosition = it.getInt("position", -1)
            profileIds = it.getStringArrayList("list").orEmpty()
            isFromSimilarProfile = it.getBoolean("isFromSimilarProfile")
            isFromMatchScreenSimilarProfile = it.getBoolean("isComingFromMatchScreenSimilarProfile")
            scrollToPrefs = it.getBoolean("scrollToPrefs")
            action2 = it.getString("action")
            isFromMatchesSwipe = it.getBoolean("is_from_matches_swipe")
        }
        if (!this::currentProfileType.isInitialized) currentProfileType = ProfileTypeConstants.def
        initComponents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileDetailPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                viewModel.onPageSelected(position)
                bindCurrentPage()
            }
        })
        viewModel.profileIds().observe(viewLifecycleOwner) { ids ->
            // The adapter may already hold the ids passed in, so the first list is told by a flag.
            val first = !movedToStart && ids.isNotEmpty()
            profileIds = ids
            pagerAdapter.setProfileIds(ids)
            if (first) moveToStart(ids)
            bindCurrentPage()
        }
        viewModel.start(currentProfileType, profileIds, originProfileId)
    }

    /** The opened profile's page, else the given position, else the first page. */
    private fun moveToStart(ids: List<String>) {
        movedToStart = true
        val byId = originProfileId?.let { ids.indexOf(it) } ?: -1
        val position = when {
            byId >= 0 -> byId
            startPosition in ids.indices -> startPosition
            else -> 0
        }
        currentPosition = position
        binding.viewPager.setCurrentItem(position, false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindCurrentPage() {
        if (currentPosition >= pagerAdapter.count) return
        val page = pagerAdapter.instantiateItem(binding.viewPager, currentPosition) as? F
        if (page === boundFragment) return
        unbindFragment(boundFragment)
        boundFragment = page
        bindFragment(page)
    }

    /** Called with the page that is now shown. */
    open fun bindFragment(fragment: F?) {
        paused = false
    }

    /** Called with the page that is no longer shown. */
    open fun unbindFragment(fragment: F?) {
    }

    /** Marks the pager paused while a page loads; showing a page resumes it. */
    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun isPaused(): Boolean = paused

    override fun onDestroyView() {
        unbindFragment(boundFragment)
        boundFragment = null
        super.onDestroyView()
    }
}
