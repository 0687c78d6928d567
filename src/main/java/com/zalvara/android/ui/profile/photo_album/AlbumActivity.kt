/*
 * Shows a profile's photo album full screen as a swipeable pager, with a counter for the current
 * image and a relationship action bar for the same profile. onCreate injects dependencies, reads
 * the launching intent into IntentData, then builds the pager and the relationship view from that
 * data, so the intent must be read before either is set up. Page changes feed
 * ImageCounterViewModel, whose counter LiveData updates the counter text. When a connect, accept
 * or reconnect action succeeds, the activity may finish with RESULT_OK depending on intent flags.
 * Closing by back, the close button or home always finishes with RESULT_CANCELED and the profile
 * id.
 */
package com.zalvara.android.ui.profile.photo_album

import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.profilecard.ParentActionMap
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.custom.ZoomImageViewPager
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.photo.common.ImageDetailFragmentKt
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.relationship.views.FilteredRelationshipView
import app.relationship.scene.RelationshipStateRenderer
import com.zalvara.android.utils.ZalvaraUtils
import contextualphoto.ContextualPhotoActionHandler
import contextualphoto.ContextualPhotoLauncher
import databinding.ActivityAlbumBinding
import app.di.InjectorHolder
import foc.FocUseCase
import app.relationship.views.ImageCounter
import app.relationship.views.ImageCounterViewModel
import javax.inject.Inject
import journey.EventJourney
import nudge.NudgeOnBoardingLauncher
import navigation.ActionNavigator
import relationship.RelationshipViewModel

class AlbumActivity : BaseActivity(), ImageDetailFragmentKt.ViewerHost, ActionListener<ParentAction> {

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
    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher
    private lateinit var mBinding: ActivityAlbumBinding
    /**
     * Built lazily from the injected factory, so it must not be touched before injection in
     * onCreate.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ImageCounterViewModel::class.java] }
    private lateinit var mData: IntentData
    private var profileType: ProfileTypeConstants? = null

    override fun getViewer(): ZoomImageViewPager = mBinding.viewer

    /**
     * Each page is an ImageDetailFragmentKt built from one image URL; currentItem is only applied
     * when above zero, so the intent default of -1 and an explicit 0 both open the first image.
     */
    private fun setupViewPager(images: Array<String>, currentItem: Int) {
        mBinding.viewer.apply {
            adapter = ImagePagerAdapter(supportFragmentManager, images)
            // Keeps two pages on each side of the visible one alive instead of recreating their
            // fragments on every swipe.
            offscreenPageLimit = 2
            if (currentItem > 0)
                setCurrentItem(currentItem)

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    viewModel.updateCounter(position, images.size)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }

        // The listener is attached after the first page is chosen, so onPageSelected does not
        // report the opening page; this call sets the counter for it, e.g. position 2 of 5 images.
        viewModel.updateCounter(mBinding.viewer.currentItem, images.size)
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE_PHOTO
    }

    /**
     * Goes through the same cancel path as the close button, then replaces the exit animation with
     * a scale-out and fade.
     */
    override fun onBackPressed() {
        cancelWithResult()
        overridePendingTransition(0, R.anim.animate_scale_out_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectAlbumActivity(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_album)
        mBinding.closeButton.setOnClickListener {
            cancelWithResult()
        }

        // readIntentData either assigns mData or throws, so the profile id read below comes from
        // the same intent data.
        readIntentData()
        observeImageCounter()
        if (::mData.isInitialized)
            setupViewPager(mData.images, mData.currentSelection)

        setupRelationshipView(getEventJourney(), mData.profileId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            cancelWithResult()
            overridePendingTransition(0, R.anim.animate_scale_out_fade_out)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        ZalvaraUtils.gaTracker(this, "Profile Photo Page")
    }

    /**
     * Writes the profile id into the activity's own launching intent and returns it as the cancel
     * result, so callers get the id even when nothing was done.
     */
    private fun cancelWithResult() {
        intent.putExtra("profile_id", mData.profileId)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun readIntentData() {
        // The intent must carry a MiniProfileData under "cardMiniData"; the non-null cast fails if
        // it is absent. A missing image array becomes an empty array, giving a pager with no
        // pages.
        mData = IntentData(
            intent.extras?.getStringArray("Image_array") ?: arrayOf(),
            intent.getIntExtra("extra_image", -1),
            intent.getIntExtra("tabSelectedCount", 0),
            intent.getSerializableExtra("cardMiniData") as MiniProfileData
        )
        // A missing profile type falls back to the def constant; any string that is not a constant
        // name makes valueOf throw.
        val profileTypeString = intent.getStringExtra("profile_type") ?: ProfileTypeConstants.def.toString()
        profileType = ProfileTypeConstants.valueOf(profileTypeString)
    }

    /**
     * Both branches point the shared view model at the same profile and journey; only the two
     * expired profile types get the filtered renderer, every other type gets the plain one.
     */
    private fun createRelationshipView(profileId: String, eventJourney: EventJourney): RelationshipStateRenderer {
        if (ProfileTypeConstants.expired_sent_inbox == profileType ||
            ProfileTypeConstants.expired_inbox == profileType) {
            relationshipViewModel.setProfileId(profileId, MetaKey(eventJourney))
            return FilteredRelationshipView(
                this,
                relationshipViewModel,
                preferenceHelper.getGender(),
                focUsecase,
                this)
        } else {
            relationshipViewModel.setProfileId(profileId, MetaKey(eventJourney))
            return RelationshipStateRenderer(
                this,
                relationshipViewModel,
                preferenceHelper.getGender(),
                focUsecase, this
            )
        }
    }

    /**
     * Creating the renderer sets the profile id on the view model before it is attached to the
     * action view, given the journey and started. Each action response goes first to the
     * contextual photo handler, then to handleActionResponse.
     */
    private fun setupRelationshipView(eJourney: EventJourney, profileId: String) {
        val relationshipManager = createRelationshipView(profileId, eJourney)
        mBinding.relationshipActionView.setupWithManager(relationshipManager)
        relationshipManager.initEventJourney(eJourney)
        relationshipManager.start()

        relationshipManager.setActionResponseListener {
            ContextualPhotoActionHandler.onActionResponse(it, supportFragmentManager, this, contextualPhotoLauncher,
                eJourney.source)
            handleActionResponse(it, profileId)
        }
    }

    /**
     * Only successful responses with data for connect, accept or reconnect are acted on; a connect
     * also triggers the onboarding nudge. Matches swipe callers get the action name and id in a
     * fresh intent, inbox list callers get only the id, and a collapse request returns the
     * launching intent with the id. With none of these flags the album stays open and the id is
     * only stored on the intent for the later cancel result.
     */
    private fun handleActionResponse(resource: Resource<ActionResponse>, profileId: String) {
        if (resource.status == Status.SUCCESS) {
            val data = resource.data ?: return

            if (data.actions == ACTIONS.CONNECT || data.actions == ACTIONS.ACCEPT || data.actions == ACTIONS.RECONNECT){
                if (data.actions == ACTIONS.CONNECT){
                    nudgeOnBoardingLauncher.onConnect()
                }
                if (isFromMatchesSwipe) {
                    val intent = Intent()
                    intent.putExtra("my_matches_stack_action", data.actions.name)
                    intent.putExtra("profile_id", profileId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else if (isFromInboxList) {
                    val intent = Intent()
                    intent.putExtra("profile_id", profileId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else if(isCollapseAlbumRequested){
                    intent.putExtra("profile_id", profileId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }else{
                    intent.putExtra("profile_id", profileId)
                }
            }
        }
    }

    /**
     * These flags are read from the launching intent on every access and default to false when the
     * extra is missing.
     */
    private val isCollapseAlbumRequested: Boolean
        get() = intent.getBooleanExtra("collapses_album", false)

    private val isFromInboxList: Boolean
        get() = intent.getBooleanExtra("is_from_inbox_list", false)

    private val isFromMatchesSwipe: Boolean
        get() = intent.getBooleanExtra("is_from_matches_swipe", false)


    private fun observeImageCounter() {
        // The counter LiveData may be null, in which case no observer is added and the counter
        // text stays as the layout has it.
        viewModel.counter?.observe(this, Observer<ImageCounter> { imageCounter ->
            updateImageCounter(imageCounter)
        })
    }

    private fun updateImageCounter(imageCounter: ImageCounter) {
        // Builds text such as "3 of 7" from the counter values and the localized separator string,
        // and makes the counter visible on its first update.
        mBinding.counterText.text = "${imageCounter.currentImageCount} ${getString(R.string.image_counter_one_of)} ${imageCounter.totalImageCount}"
        mBinding.counterText.visibility = View.VISIBLE
    }


    /**
     * Holds the values read from the launching intent; images is the only mutable field.
     */
    class IntentData(
        var images: Array<String>,
        val currentSelection: Int,
        val tabSelectedCount: Int,
        val miniProfileData: MiniProfileData) {

        init {
            miniProfileData.se
        }

        /**
         * Taken from memberlogin when the object is created, so it is the profile id used for
         * results and for the relationship view.
         */
        val profileId = miniProfileData.memberlogin

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is IntentData)
                return false
            if (images != other.images)
                return false
            if (currentSelection != other.currentSelection)
                return false
            if (tabSelectedCount != other.tabSelectedCount)
                return false
            return miniProfileData == other.miniProfileData
        }

        override fun hashCode(): Int {
            // Hashes the array by content and folds in the other fields with the usual 31
            // multiplier.
            var result = images.contentHashCode()
            result = 31 * result + currentSelection
            result = 31 * result + tabSelectedCount
            result = 31 * result + miniProfileData.hashCode()
            return result
        }

        override fun toString(): String {
            return "DataFromIntent(images=" + images.contentToString() + ", currentSelection=" + currentSelection +
                    ", tabSelectedCount=" + tabSelectedCount + ", miniProfileData=" + miniProfileData + ")"
        }
    }

    /**
     * A state adapter over the image URL array, one detail fragment per entry, with the page count
     * equal to the array length.
     */
    private inner class ImagePagerAdapter(fm: FragmentManager, private val images: Array<String>)
        : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val imageUrl = images[position]
            return ImageDetailFragmentKt.newInstance(imageUrl)
        }

        override fun getCount(): Int {
            return images.size
        }

        /**
         * Clears the saved fragment states under "states" in the bundle the base adapter produces,
         * so saved state keeps no per-page fragment state.
         */
        override fun saveState(): Parcelable? {
            val bundle = super.saveState() as Bundle?
            if (bundle != null) {
                bundle.putParcelableArray("states", null)
            }
            return bundle
        }

        /**
         * Ignoring restored state means pages are always built fresh from the image array.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // Do Nothing
        }
    }

    /**
     * Only ParentActionMap is handled, by navigating with its data and reporting the action
     * consumed; every other action returns false.
     */
    override fun onActionStateReceived(state: ParentAction): Boolean {
        when (state) {
            is ParentActionMap -> {
                ActionNavigator.navigate(this, state.data, false)
                return true
            }
        }
        return false
    }

    companion object

}
