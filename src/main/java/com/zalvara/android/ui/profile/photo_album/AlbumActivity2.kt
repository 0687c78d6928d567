/*
 * Shows a profile's photos full-screen in a swipeable pager with a "current of total" counter, and
 * attaches relationship action controls for the same profile. onCreate injects dependencies,
 * inflates the layout, reads the image URLs, start index and profile data from the intent into
 * DataFromIntent, then builds the pager and binds the relationship renderer. Page changes go to
 * ImageCounterViewModel, and its counter LiveData is observed to rewrite the counter text. Actions
 * from the renderer return through onActionStateReceived, which navigates only for
 * ParentActionMap.
 */
package com.zalvara.android.ui.profile.photo_album

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.di.InjectorHolder
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.profilecard.ParentActionMap
import app.relationship.scene.RelationshipStateRenderer
import app.relationship.views.ImageCounter
import app.relationship.views.ImageCounterViewModel
import databinding.ActivityAlbumRedesignBinding
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.custom.ZoomImageViewPager
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.photo.common.ImageDetailFragmentKt
import com.zalvara.android.utils.ZalvaraUtils
import contextualphoto.ContextualPhotoActionHandler
import contextualphoto.ContextualPhotoLauncher
import javax.inject.Inject
import relationship.RelationshipViewModel
import foc.FocUseCase
import journey.EventJourney
import navigation.ActionNavigator

class AlbumActivity2 : BaseActivity(), ImageDetailFragmentKt.ImageDetailListener, ActionListener<ParentAction> {
    private lateinit var mBinding: ActivityAlbumRedesignBinding

    @Inject
    lateinit var relationshipViewModel: RelationshipViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var contextualPhotoLauncher: ContextualPhotoLauncher

    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * Assigned only in readIntentData, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mData: DataFromIntent

    /**
     * Lazy, so the factory is first read in observeImageCounter, after injection has run in
     * onCreate.
     */
    val viewModel: ImageCounterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ImageCounterViewModel::class.java)
    }

    /**
     * A missing image array becomes an empty pager, and a missing start index becomes -1, which
     * setupViewPager treats like 0 because it only jumps for indexes above 0.
     */
    private fun readIntentData() {
        val intent = intent
        val imageArray = intent.extras
            ?.getStringArray("Image_array") ?: emptyArray()
        val currentSelection = intent.getIntExtra("extra_image", -1)
        val miniProfileData = intent.getSerializableExtra("cardMiniData") as MiniProfileData
        val tabSelectedCount = intent.getIntExtra("tabSelectedCount", 0)
        mData = DataFromIntent(imageArray, currentSelection, tabSelectedCount, miniProfileData)
    }

    /**
     * The profile id goes to the view model before the renderer is built. The renderer is then
     * attached to the action view, given the journey and started, and each action response goes to
     * ContextualPhotoActionHandler with the journey's source.
     */
    private fun bindRelationship(eventJourney: EventJourney, profileId: String) {
        val viewModel = relationshipViewModel
        viewModel.setProfileId(
            profileId,
            MetaKey(eventJourney),
        )

        val lifecycleManager = RelationshipStateRenderer(
            this,
            viewModel,
            preferenceHelper.getGender(),
            focUsecase,
            this,
        )

        mBinding.actionView.setupWithManager(lifecycleManager)
        lifecycleManager.initEventJourney(eventJourney)
        lifecycleManager.start()
        // The first listener parameter keeps its default value
        lifecycleManager.setActionResponseListener {
            ContextualPhotoActionHandler.onActionResponse(
                it,
                supportFragmentManager,
                this,
                contextualPhotoLauncher,
                eventJourney.source,
            )
        }
    }

    /**
     * Exposes the pager for ImageDetailListener, and it is only usable after onCreate has set
     * mBinding.
     */
    override fun getZoomViewPager(): ZoomImageViewPager = mBinding.viewer

    override fun getScreenID(): SCREEN = SCREEN.PROFILE_PHOTO

    /**
     * The 0 means no enter animation for the screen shown next, while this one leaves with the
     * scale-out fade.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            0,
            com.assameseshaadi.android.R.anim.animate_scale_out_fade_out
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectAlbumActivityV2(this)
        mBinding =
            DataBindingUtil.setContentView(this, com.assameseshaadi.android.R.layout.activity_album_redesign)
        mBinding.ivClose.setOnClickListener { finish() }
        readIntentData()
        observeImageCounter()
        if (::mData.isInitialized) {
            setupViewPager(mData.getImages(), mData.getCurrentSelection())
        }
        bindRelationship(eventJourney, mData.getProfileId())
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar up button closes the screen with the same transition as back.
        if (menuItem.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(
                0,
                com.assameseshaadi.android.R.anim.animate_scale_out_fade_out
            )
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not just the first display.
        ZalvaraUtils.gaTracker(this, "Profile Photo Page")
    }

    private fun observeImageCounter() {
        // If counter is null, no observer is attached and the counter text is never written.
        viewModel.counter?.observe(this) {
            updateImageCounter(this, it)
        }
    }

    private fun updateImageCounter(activity: AlbumActivity2, imageCounter: ImageCounter) {
        // For example, currentImageCount 2 and totalImageCount 5 give "2", the localized joining
        // string and "5", separated by spaces.
        activity.mBinding.tvCounter.text =
            imageCounter.currentImageCount.toString() + " " + activity.getString(com.assameseshaadi.android.R.string.image_counter_one_of) + " " + imageCounter.totalImageCount
        activity.mBinding.tvCounter.visibility = View.VISIBLE
    }

    private fun setupViewPager(images: Array<String>, selectedIndex: Int) {
        mBinding.viewer.apply {
            adapter = ImagePagerAdapter(supportFragmentManager, images)
            // Keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
            if (selectedIndex > 0) {
                currentItem = selectedIndex
            }
        }
        mBinding.viewer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position is zero-based, so the third of five images sends updateCounter(2, 5).
            override fun onPageSelected(position: Int) {
                viewModel.updateCounter(position, images.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Needed because the listener is added after currentItem is set, so onPageSelected does
        // not report the start page.
        viewModel.updateCounter(mBinding.viewer.currentItem, images.size)
    }

    /**
     * Creates one ImageDetailFragmentKt per URL, on demand, by position.
     */
    private inner class ImagePagerAdapter(
        fm: FragmentManager,
        private val imageUrls: Array<String>
    ) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return ImageDetailFragmentKt.newInstance(imageUrls[position])
        }

        override fun getCount(): Int = imageUrls.size

        // Saved fragment states are cleared from the bundle
        override fun saveState(): Parcelable? {
            val bundle = super.saveState() as Bundle?
            bundle?.putParcelableArray("states", null)
            return bundle
        }

        /**
         * Whatever state is passed in is ignored, so after recreation the adapter does not bring
         * back earlier page state.
         */
        override fun restoreState(
            state: Parcelable?,
            loader: ClassLoader?
        ) {
        }
    }

    /**
     * Carries the intent values, and profileId is derived from miniProfileData.memberlogin once,
     * at construction.
     */
    data class DataFromIntent(
        private var images: Array<String>,
        private val currentSelection: Int,
        private val tabSelectedCount: Int,
        private val miniProfileData: MiniProfileData
    ) {
        init {
            miniProfileData.se
        }

        private val profileId = miniProfileData.memberlogin

        fun getCurrentSelection(): Int = currentSelection
        fun getImages(): Array<String> = images
        fun getProfileId() = profileId
    }

    /**
     * Returns true only after navigating with a ParentActionMap's data, and false for every other
     * action.
     */
    override fun onActionStateReceived(state: ParentAction): Boolean {
        return when (state) {
            is ParentActionMap -> {
                ActionNavigator.navigate(this, state.data, false)
                true
            }
            else -> false
        }
    }

    companion object
}
