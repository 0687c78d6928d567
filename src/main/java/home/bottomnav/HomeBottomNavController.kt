/*
 * Drives the home screen's five-tab bottom bar: tab selection, count badges, dots and a chat count
 * bubble that pops over the chat tab. selectTab recolours every tab, swaps icons and flags each
 * unselected tab, then refreshes that tab's badge. observeViewModels and the invite observer feed
 * LiveData into the count methods, which read the shared MyApplication count model and pick badge
 * text and backgrounds from it. Chat rows are loaded on the disk executor and applied on the main
 * thread. Experiment buckets, injected in init, choose how chat and missed-call counts are
 * combined and which bubble layout is used.
 */
package home.bottomnav

import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.MyApplication
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.home_screen.presentation.home.activity.HomeActivityDelegate
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDaoModel
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.IExitIntentTracker
import com.zalvara.android.utils.tracking.Sections
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.di.InjectorHolder
import animator.AnimatorSetBuilder
import homenav.CountModel2
import homenav.HomeBottomNavViewModel
import javax.inject.Inject
import javax.inject.Provider
import repo.profile.PageRepository
import threading.AppExecutors

/**
 * Owns the bottom navigation bar of the home screen.
 *
 * Holds the tab views, updates the selected/unselected tab visuals and status-bar style,
 * observes the chat and invite data and keeps the count badges and the chat count bubble
 * up to date.
 */
class HomeBottomNavController(
    private val mainContent: View,
    private val activity: MainActivity,
    private val delegate: HomeActivityDelegate,
    onClickListener: View.OnClickListener,
    private val prefs: IPreferenceHelper,
    private val viewModel:  HomeBottomNavViewModel,
    private val exitIntentTracker: IExitIntentTracker,
) {

    /**
     * Index of the current tab, 0 to 4. selectTab sets it, and updateCountBubble and
     * updateChatCountBadge skip the chat badge and bubble while it is 3.
     */
    var selectedTab = 0
        private set

    /**
     * Set only through setSubTab. updateNotificationMark hides the notification mark while this is
     * MYSHAADI.
     */
    private var subTab: AppConstants.SUBTAB? = null

    /**
     * Null until a bubble is first shown, then holds whichever bubble layout was found. Both show
     * methods return early while it is non-null, and nothing shown here sets it back to null, so
     * each controller animates a bubble in at most once; hideCountBubble animates this same view
     * out.
     */
    private var chatCountBubble : View?=null

    @Inject
    lateinit var oneTouchPremiumExperiment: Provider<ExperimentBucket>

    @Inject lateinit  var notificationCenterRedesignExperiment :ExperimentBucket

    @Inject
    lateinit var voiceCallingExperiment: Provider<ExperimentBucket>

    @Inject lateinit var recentChatUIExperiment: ExperimentBucket

    @Inject
    lateinit var fenteRioNewApproachExperimentProvider: Provider<ExperimentBucket>

    @Inject
    lateinit var chatDataDao: ChatDataDao

    @Inject lateinit var executors: AppExecutors

    @Inject
    lateinit var pageRepo : PageRepository

    /**
     * Indexed by tab position 0 to 4, parallel to bottomTabSelectedIcons, tabTextIds and
     * tabImageIds. selectTab uses the same index i for all four arrays, so they must keep the same
     * order and length.
     */
    private val bottomTabUnselectedIcons = intArrayOf(
        R.drawable.ic_bottom_tab_myshaadi_unselected,
        R.drawable.ic_bottom_tab_matches_unselected,
        R.drawable.ic_bottom_tab_requests_unselected,
        R.drawable.ic_bottom_tab_converrsation_unselected,
        R.drawable.ic_bottom_tab_premium_unselected
    )

    private val bottomTabSelectedIcons = intArrayOf(
        R.drawable.ic_bottom_tab_myshaadi_selected,
        R.drawable.ic_bottom_tab_matches_selected,
        R.drawable.ic_bottom_tab_requests_selected,
        R.drawable.ic_bottom_tab_converrsation_selected,
        R.drawable.ic_bottom_tab_premium_selected_wrapped
    )

    private val tabTextIds = intArrayOf(
        R.id.tvMyZalvara,
        R.id.tvMatches,
        R.id.tvInvites,
        R.id.tvChat,
        R.id.tvPremium
    )

    private val tabImageIds = intArrayOf(
        R.id.imgMyZalvara,
        R.id.imgMatches,
        R.id.imgInvites,
        R.id.imgChat,
        R.id.imgPremium
    )

    /**
     * Filled in init from tabImageIds. The tab icon is a TextView whose bottom compound drawable
     * is swapped rather than an ImageView.
     */
    private val tabIconViews = mutableListOf<TextView>()
    private val tabTextViews = mutableListOf<TextView>()
    /**
     * true marks a tab that is not selected: selectTab writes false for the chosen position and
     * true for all others. refreshCountBadges and onInviteCountChanged update a badge only when
     * its entry is true, so a selected tab never shows its badge.
     */
    private val tabSelected = Array(tabTextIds.size) { false }

    // View fields
    val premiumTab = mainContent.findViewById<RelativeLayout>(R.id.rlPremium)
    val premiumDotView = mainContent.findViewById<ImageView>(R.id.lblPremiumDot)
    private val matchesTab: RelativeLayout = mainContent.findViewById(R.id.rlMatches)
    private val invitesTab: RelativeLayout = mainContent.findViewById(R.id.rlInvite)
    val chatTab = mainContent.findViewById<RelativeLayout>(R.id.rlChat)

    val myZalvaraDot = mainContent.findViewById<ImageView>(R.id.lblmyZalvaraDot)
    private val notificationMark = mainContent.findViewById<ImageView>(R.id.imageViewNotificationMark)
    val myZalvaraTab = mainContent.findViewById<RelativeLayout>(R.id.rlMyZalvara)
    val myZalvaraIcon = mainContent.findViewById<TextView>(R.id.imgMyZalvara)
    private val invitesCount = mainContent.findViewById<TextView>(R.id.tvInviteCount)
    val chatCount = mainContent.findViewById<TextView>(R.id.tvChatCount)
    private val matchesCount = mainContent.findViewById<TextView>(R.id.lblMatchesCount)

    private val matchesDot = mainContent.findViewById<ImageView>(R.id.lblMatchesDot)
    private val invitesDot = mainContent.findViewById<ImageView>(R.id.lblInvitesDot)
    private val chatDot = mainContent.findViewById<ImageView>(R.id.lblChatDot)

    /**
     * Read through mainContent each time, so badge colours use the same resources as the inflated
     * bar.
     */
    val resources: Resources
        get() = mainContent.resources

    /**
     * Property initializers declared above this block have already run, so the tab views exist
     * before the listeners and lists are set up. Injection comes last, so the experiment buckets,
     * DAO, executors and repository can be used only once construction has finished.
     */
    init {
        matchesTab.setOnClickListener(onClickListener)
        invitesTab.setOnClickListener(onClickListener)
        chatTab.setOnClickListener(onClickListener)
        myZalvaraTab.setOnClickListener(onClickListener)
        premiumTab.setOnClickListener(onClickListener)
        for (i in tabTextIds.indices) {
            // tabTextViews and tabIconViews end up in the same order as the id arrays, which
            // selectTab relies on.
            tabTextViews.add(mainContent.findViewById(tabTextIds[i]))
        }
        for (i in tabImageIds.indices) {
            tabIconViews.add(mainContent.findViewById(tabImageIds[i]))
        }

        InjectorHolder.injector.inject(this)
    }

    private val logTag = "HomeBottomNavController"

    // ── Bottom-nav observers ──────────────────────────────────────────────────

    /** Reloads the chat data once the recent-chat page status goes from LOADING to SUCCESS. */
    private fun onProfileListStatusChanged(
        wasLoading: BooleanArray,
        it: Resource<*>,
    ){
        Log.d(
            logTag, "onChanged: subscribeProfileListPageStatus${it.status}"
        )
        // wasLoading is a one-element array owned by the observer lambda in observeViewModels, so
        // the flag survives between emissions. It is never reset, so after the first LOADING every
        // later SUCCESS triggers a reload.
        if (it.status == Status.LOADING) { wasLoading[0] = true }

        if (wasLoading[0] && it.status == Status.SUCCESS) {
            // allSync is a synchronous DAO read, so it runs on the disk executor rather than
            // inside the LiveData callback on the main thread.
            executors.diskIO().execute { loadChatDataAndSync() }
        }
    }

    /** Loads all chat rows on the disk executor, then applies the counts on the main thread. */
    private fun loadChatDataAndSync() {
        val chatDataDaoModels = chatDataDao.allSync()
        // The views and the count model are updated from the main thread only, so the loaded list
        // is handed back there before being applied.
        executors.mainThread().execute {
            applyChatCounts(chatDataDaoModels)
        }
    }

    /** Processes the loaded [chatDataDaoModels] on the main thread. */
    private fun applyChatCounts(
        chatDataDaoModels: List<ChatDataDaoModel>
    ) {
        // Bar counts are updated first so the count model already holds the new values when
        // updateCountBubble reads it.
        updateChatBottomBarCounts(chatDataDaoModels)
        updateCountBubble()
    }

    /** Updates the chat counts whenever the stored chat data changes. */
    private fun onChatDataChanged(chatDataDaoModels: List<ChatDataDaoModel>) {
        // Unlike the reload after a page SUCCESS, a DAO change only refreshes the bar counts and
        // never tries to show the bubble.
        updateChatBottomBarCounts(chatDataDaoModels)
    }

    private fun showCountForTab(position: Int){
        // Called by selectTab for each unselected tab. Tabs 0 and 4 have no count badge, so those
        // positions do nothing.
        when(position){
            1 -> updateMatchesCount()
            2 -> observeInviteCount()
            3 -> updateChatCountBadge()
        }
    }

    /** Shows the chat count bubble above the chat tab unless the chat tab is selected. */
    private fun updateCountBubble(){

        // Which missed-call counts are added or subtracted depends on the buckets. With
        // chat_new_count 5, missed_zalvara_meet 2 and missed_zalvara_meet_voice 1: both B gives
        // 5-2-1 = 2, only recentChatUI B gives 5-2 = 3, otherwise 5+2 = 7.
        val count =
            if(voiceCallingExperiment.get()== ExperimentBucket.B && recentChatUIExperiment == ExperimentBucket.B)
                MyApplication.getCountModel().chat_new_count -  MyApplication.getCountModel().missed_zalvara_meet - MyApplication.getCountModel().missed_zalvara_meet_voice
            else if(recentChatUIExperiment == ExperimentBucket.B)
                MyApplication.getCountModel().chat_new_count -  MyApplication.getCountModel().missed_zalvara_meet
            else MyApplication.getCountModel().chat_new_count +  MyApplication.getCountModel().missed_zalvara_meet

        if (count > 0) {
            // No bubble while the chat tab (index 3) is selected. The voice-calling bucket alone
            // picks the V2 layout, which also shows the voice missed count.
            if(selectedTab!=3) {
                if (voiceCallingExperiment.get() == ExperimentBucket.B) {
                    showChatCountBubbleV2(count)
                } else {
                    showChatCountBubble(count)
                }
            }
        }
    }

    /**
     * Update bottom bar count with given results
     */
    private fun updateChatBottomBarCounts(chatDataDaoModels: List<ChatDataDaoModel>){
        // In bucket B the four values come from stored preferences plus the row count. Otherwise
        // they are derived from the rows. Each value is passed as a SPECIFICVALUE under a fixed
        // numeric identifier, and only the last call has the final flag set to true.
        if(recentChatUIExperiment == ExperimentBucket.B){
            ZalvaraUtils.countUpdateAndFireEvent(31, AppConstants.COUNT_TYPE.SPECIFICVALUE, prefs.unreadTotalRecentChatCount, false)
            ZalvaraUtils.countUpdateAndFireEvent(35, AppConstants.COUNT_TYPE.SPECIFICVALUE, prefs.unreadVideoCallProfilesCount, false)
            ZalvaraUtils.countUpdateAndFireEvent(36, AppConstants.COUNT_TYPE.SPECIFICVALUE, prefs.unreadVoiceCallProfilesCount, false)
            ZalvaraUtils.countUpdateAndFireEvent(32, AppConstants.COUNT_TYPE.SPECIFICVALUE, chatDataDaoModels.size, true)
        }else{
            var unreadMessageCount = 0
            var videoCallCount = 0
            chatDataDaoModels.forEach {
                // Counts conversations, not messages: a row with 4 unread chats adds 1. Rows [4
                // unread, 0 unread, 1 unread] give unreadMessageCount 2.
                unreadMessageCount = unreadMessageCount + if (it.component2().unreadChatCount > 0) 1 else 0
                videoCallCount = videoCallCount + if (it.component2().unreadVideoCallCount > 0) 1 else 0
            }

            ZalvaraUtils.countUpdateAndFireEvent(31, AppConstants.COUNT_TYPE.SPECIFICVALUE, unreadMessageCount, false)
            ZalvaraUtils.countUpdateAndFireEvent(35, AppConstants.COUNT_TYPE.SPECIFICVALUE, videoCallCount, false)
            ZalvaraUtils.countUpdateAndFireEvent(32, AppConstants.COUNT_TYPE.SPECIFICVALUE, chatDataDaoModels.size, true)
            Log.d(logTag, "onChanged: updateChatBottomBarCountWithLatestValues$unreadMessageCount/$videoCallCount/${chatDataDaoModels.size}")

        }
        // Redraws the chat badge from the count model once the new values have been pushed.
        updateChatCountBadge()

    }

    /**
     * Kept so the next observeInviteCount can detach the observer from the previous LiveData.
     */
    private var inviteCountLiveData: LiveData<CountModel2>? = null

    private val inviteCountObserver = Observer<CountModel2> { onInviteCountChanged(it) }

    private fun observeInviteCount(){
        // A new LiveData is requested on every call, so the old subscription is removed first.
        // Otherwise each tab switch would add another observer on inviteCountObserver.
        inviteCountLiveData?.removeObserver(inviteCountObserver)
        val listPageNamesRecievedInbox =ArrayList<ProfileTypeConstants>(2)
        listPageNamesRecievedInbox.add(ProfileTypeConstants.received_inbox)
        // Only the received_inbox page is requested. The list is built here because countsForPages
        // takes a list of pages.
        inviteCountLiveData = viewModel.countsForPages(listPageNamesRecievedInbox, 2, false)
        inviteCountLiveData?.observe(activity, inviteCountObserver)
    }

    private fun onInviteCountChanged(
        it : CountModel2){
        // Acts only while the invites tab (index 2) is not selected, because selectTab hides this
        // badge on the selected tab.
        if(tabSelected[2]) {
            // New invites take priority and get the white selected style. Otherwise the total is
            // shown in the muted unselected style. Values below 10 use the one-digit background.
            // Example: newCount 0 and totalCount 12 gives text "12" in the secondary colour on the
            // wide unselected background.
            if (it.newCount() > 0) {
                if(it.newCount() < 10)
                    invitesCount.setBackgroundResource(R.drawable.bottom_notification_count_selected_onedigit)
                else
                    invitesCount.setBackgroundResource(R.drawable.bottom_notification_count_selected)
                invitesCount.setTextColor(resources.getColor(android.R.color.white))
                invitesCount.text  = formatCount(it.newCount())
                invitesCount.setVisibility(View.VISIBLE)
            }else if(it.totalCount() > 0 ){
                if(it.totalCount() < 10)
                    invitesCount.setBackgroundResource(R.drawable.bottom_notification_count_unselected_onedigit)
                else
                    invitesCount.setBackgroundResource(R.drawable.bottom_notification_count_unselected)
                invitesCount.setTextColor(resources.getColor(R.color.colorTextSecondary))
                invitesCount.text  = formatCount(it.totalCount())
                invitesCount.setVisibility(View.VISIBLE)
                invitesDot.setVisibility(View.GONE)
            }else {
               invitesCount.setVisibility(View.GONE)
                invitesDot.setVisibility(View.GONE)
            }
        }
    }


    private fun showChatCountBubble(newMessageCount: Int){
        // The bubble is looked up and animated only while chatCountBubble is null, so a second
        // call does nothing.
        if (chatCountBubble == null) {
            chatCountBubble = mainContent.findViewById(R.id.layout_chat_count_bubble)
            chatCountBubble?.let { chatCountBubble ->
                if (premiumVisible) { // shift 2/3rd of premium tab width from end of screen
                    // Integer pixels: with a premium tab measured at 300 px the bubble gets a 200
                    // px end margin. measuredWidth is 0 until the tab has been laid out.
                    val marginEnd = premiumTab.measuredWidth * 2 / 3
                    (chatCountBubble.layoutParams as RelativeLayout.LayoutParams).marginEnd = marginEnd
                }

                val tvMissedZalvaraCount: TextView =
                    chatCountBubble.findViewById(R.id.tv_meet_missed_count)
                val tvNormalChatCount: TextView =
                    chatCountBubble.findViewById(R.id.tv_chat_count)

                // Tapping the bubble runs the chat tab's own click listener, so it navigates the
                // same way as the tab.
                chatCountBubble.setOnClickListener { chatTab.performClick() }
                tvMissedZalvaraCount.text = MyApplication.getCountModel().missed_zalvara_meet.toString()
                if (recentChatUIExperiment ==  ExperimentBucket.B)
                    tvNormalChatCount.text = newMessageCount.toString()
                else
                    tvNormalChatCount.text = MyApplication.getCountModel().chat_new_count.toString()

                // After a 2000 ms start delay the bubble scales from 0 to 1 over 300 ms with an
                // overshoot. onStart makes it visible at alpha 0 so it fades in during the scale.
                // onStop schedules hideCountBubble 3000 ms later.
                AnimatorSetBuilder.animate(chatCountBubble)
                    .scale(
                        0.0f,
                        1.0f
                    )
                    .alpha(1.0f)
                    .interpolator(
                        OvershootInterpolator()
                    )
                    .startDelay(2000)
                    .duration(300)
                    .onStart { prepareBubble(chatCountBubble) }
                    .onStop { scheduleBubbleHide(chatCountBubble) }
                    .start() // Start the Animation
            }
        }
    }

    private fun prepareBubble(chatCountBubble: View){
        chatCountBubble.setAlpha(0.0f)

        chatCountBubble.setVisibility(View.VISIBLE)
    }

    private fun scheduleBubbleHide(chatCountBubble: View){
        // Posted on the bubble view, so the hide runs on the main thread through that view's
        // handler.
        chatCountBubble.postDelayed({ hideBubbleAfterDelay() }, 3000L)
    }

    private fun hideBubbleAfterDelay(){
        hideCountBubble()

    }

    /**
     * Set by showOneTouchPremiumTab and read only when a bubble is first set up. If it is still
     * false then, the bubble keeps its layout margin for the lifetime of the controller.
     */
    private var premiumVisible = false
    private fun showChatCountBubbleV2(newMessageCount: Int){
        if (chatCountBubble == null) {
            chatCountBubble = mainContent.findViewById(R.id.layout_chat_count_bubbleV2)
            chatCountBubble?.let { chatCountBubble ->
                var numberOfItems = if(MyApplication.getCountModel().missed_zalvara_meet >0)3 else 2
                if(MyApplication.getCountModel().missed_zalvara_meet_voice >0) numberOfItems += 1

                if (premiumVisible) { // shift a share of the premium tab width from end of screen
                    // A larger item count gives a smaller shift. For a 300 px premium tab: 2 items
                    // gives 300, 3 items gives 200, 4 items gives 150 (integer division).
                    val marginEnd = premiumTab.measuredWidth * 2 / numberOfItems
                    (chatCountBubble.layoutParams as RelativeLayout.LayoutParams).marginEnd = marginEnd
                }

                val tvMissedVideoZalvaraCount: TextView =
                    chatCountBubble.findViewById(R.id.tv_meet_missed_count)
                val tvNormalChatCount: TextView =
                    chatCountBubble.findViewById(R.id.tv_chat_count)
                chatCountBubble.setOnClickListener{chatTab.performClick()}

                // A zero missed video count hides its label instead of showing 0. The voice icon
                // and count below are made visible only when that count is positive.
                if(MyApplication.getCountModel().missed_zalvara_meet > 0)
                    tvMissedVideoZalvaraCount.text = MyApplication.getCountModel().missed_zalvara_meet.toString()
                else
                    tvMissedVideoZalvaraCount.visibility = View.GONE

                if(MyApplication.getCountModel().missed_zalvara_meet_voice > 0){
                    chatCountBubble.findViewById<View>(R.id.iv_meet_voice_missed).visibility  = View.VISIBLE
                    val tvMissedVoiceZalvaraCount: TextView =
                        chatCountBubble.findViewById(R.id.tv_meet_voice_missed_count)
                    tvMissedVoiceZalvaraCount.visibility = View.VISIBLE
                    tvMissedVoiceZalvaraCount.text = MyApplication.getCountModel().missed_zalvara_meet_voice.toString()
                }

                if (recentChatUIExperiment ==  ExperimentBucket.B)
                    tvNormalChatCount.text = newMessageCount.toString()
                else
                    tvNormalChatCount.text = MyApplication.getCountModel().chat_new_count.toString()

                AnimatorSetBuilder.animate(chatCountBubble)
                    .scale(
                        0.0f,
                        1.0f
                    )
                    .alpha(1.0f)
                    .interpolator(
                        OvershootInterpolator()
                    )
                    .startDelay(2000)
                    .duration(300)
                    .onStart { prepareBubbleV2(chatCountBubble) }
                    .onStop { scheduleBubbleV2Hide(chatCountBubble) }
                    .start() // Start the Animation
            }
        }
    }

    private fun prepareBubbleV2(chatCountBubble: View){
        chatCountBubble.setAlpha(0.0f)

        chatCountBubble.setVisibility(View.VISIBLE)
    }

    private fun scheduleBubbleV2Hide(chatCountBubble: View){
        chatCountBubble.postDelayed({ hideBubbleV2AfterDelay() }, 3000L)
    }

    private fun hideBubbleV2AfterDelay(){
        hideCountBubble()
    }

    /**
     * Caps badge text at two digits: 42 gives "42", 150 gives "99+".
     */
    private fun formatCount(count: Int): String =
        if (count > 99) "99+" else "$count"

    fun updateNotificationMark(){

        // The mark is managed only in bucket B. In any other bucket this method leaves its
        // visibility unchanged.
        if(notificationCenterRedesignExperiment == ExperimentBucket.B) {
            if (prefs.notificationCenterUnreadCount > 0) {
                notificationMark.setVisibility(View.VISIBLE)
            } else {
                notificationMark.setVisibility(View.GONE)
            }
            // Runs after the unread check, so the MYSHAADI sub-tab hides the mark even when unread
            // notifications exist.
            if(subTab!= null && subTab == AppConstants.SUBTAB.MYSHAADI)
                notificationMark.setVisibility(View.GONE)

        }
    }

    fun hideCountBubble(){
        // Does nothing before a bubble has been shown. It scales to 0 and fades out over 500 ms,
        // then sets GONE so the hidden bubble no longer takes touches.
        chatCountBubble?.let {
            AnimatorSetBuilder
                .animate(it).scale(1.0f, 0.0f)
                .alpha(1.0f, 0.0f)
                .interpolator(
                    OvershootInterpolator()
                )
                .duration(500)
                .onStop { it.visibility = View.GONE }
                .start()
        }
    }

    /**
     * Refresh count badges on the unselected matches/invites/chat tabs.
     */
    fun refreshCountBadges() {
        Log.d(
            logTag, "onCountModelEvent: " + tabSelected
        )
        // Index 1 is matches, 2 is invites and 3 is chat. Each badge is refreshed only while its
        // tab is unselected.
        if (tabSelected[1]) updateMatchesCount()
        if (tabSelected[2]) observeInviteCount()
        if (tabSelected[3]) updateChatCountBadge()
    }

    /**
     * Observe the recent-chat page status and the chat data to keep the chat tab counts up to date.
     */
    fun observeViewModels() {
        // Mutable one-element box captured by the observer below, so onProfileListStatusChanged
        // can remember a past LOADING across emissions.
        val pageListSubscribe = booleanArrayOf(false)
        pageRepo
            .getResourceLiveData(ProfileTypeConstants.recent_chat)
            .observe(activity) {
            onProfileListStatusChanged(
                pageListSubscribe,
                it
            )
        }
        // Both observers are bound to the activity lifecycle, so they stop with it. Calling this
        // method twice registers both observers twice.
        chatDataDao.all().observe(
            activity
        ) { onChatDataChanged(it) }
    }

    /**
     * update bg and text color for the selected item
     *
     * @param position
     */
    fun selectTab(position: Int){
        Log.d(logTag, "setBg: $position")
        // Assigned before the loop because updateChatCountBadge, reached through showCountForTab,
        // reads selectedTab to skip the chat tab.
        selectedTab = position
        for (i: Int in tabTextIds.indices) {
            if (i == position) {
                tabTextViews[i].setTextColor(
                    mainContent.resources.getColor(R.color.app_theme_color)
                )
                tabIconViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomTabSelectedIcons[i])
                // false here marks the selected tab; see tabSelected. The badge and dot of the
                // selected tab are hidden in the when below.
                tabSelected[i] = false
                Log.d(logTag, "setBg: $i")
                when (i) {
                    0 -> {
                        // The first tab uses the default status bar style and every other tab uses
                        // the light style. Each tab also reports its section to the exit-intent
                        // tracker.
                        ZalvaraUtils.setDefaultStatusBarStyle(activity)
                        exitIntentTracker.setSection(Sections.my_zalvara)
                    }

                    1 -> {
                        ZalvaraUtils.setLightStatusBarStyle(activity)
                        matchesCount.setVisibility(View.GONE)
                        matchesDot.setVisibility(View.GONE)
                        exitIntentTracker.setSection(Sections.matches)
                    }

                    2 -> {
                        ZalvaraUtils.setLightStatusBarStyle(activity)
                        invitesCount.setVisibility(View.GONE)
                        invitesDot.setVisibility(View.GONE)
                        exitIntentTracker.setSection(Sections.inbox)
                    }

                    3 -> {
                        ZalvaraUtils.setLightStatusBarStyle(activity)
                        chatCount.setVisibility(View.GONE)
                        chatDot.setVisibility(View.GONE)
                        exitIntentTracker.setSection(Sections.chat)
                    }

                    4 ->{
                        ZalvaraUtils.setLightStatusBarStyle(activity)
                        exitIntentTracker.setSection(Sections.premium)
                    }

                }
            } else {
                tabTextViews[i].setTextColor(
                    mainContent.resources.getColor(R.color.colorTextSecondary)
                )
                tabIconViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomTabUnselectedIcons[i])
                // Marked before showCountForTab so that onInviteCountChanged, which checks
                // tabSelected[2], finds the invites tab marked unselected.
                tabSelected[i] = true
                // Refreshes the badge for each tab that is not the selected one. Selecting matches
                // refreshes the invite and chat badges.
                showCountForTab(i)

            }
        }
    }

    fun setSubTab(subtab: AppConstants.SUBTAB?) {
        this.subTab = subtab
    }

    /**
     * Make the premium tab visible and show the one-touch premium indicator if it was not shown yet.
     */
    fun showOneTouchPremiumTab() {
        // Bucket B only. Outside it the premium tab is left unchanged and premiumVisible stays
        // false.
        if (oneTouchPremiumExperiment.get() == ExperimentBucket.B) {
            premiumTab.setVisibility(View.VISIBLE)
            // The dot appears only until the preference records that the indicator was shown. This
            // method only reads that flag.
            if (!prefs.getHasShownOneTouchPremiumIndicator()) premiumDotView.setVisibility(View.VISIBLE)
            premiumVisible = true
        }
    }

    /**
     * Show the dot on the first tab.
     */
    fun showMyZalvaraDot() {
        myZalvaraDot.setVisibility(View.VISIBLE)
        // Resets the first tab's icon to the unselected drawable even when the first tab is
        // selected.
        myZalvaraIcon.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0,R.drawable.ic_bottom_tab_myshaadi_unselected)
    }

    /**
     * Show the unread chat count on the chat tab.
     */
    fun updateChatCountBadge() {
        // In bucket B the badge shows only new chats. Otherwise missed meets are added: 3 new and
        // 2 missed gives 5.
        val totalChat =
            if(recentChatUIExperiment == ExperimentBucket.B)
                MyApplication.getCountModel().chat_new_count
            else MyApplication.getCountModel().chat_new_count +  MyApplication.getCountModel().missed_zalvara_meet
        if (totalChat > 0 && selectedTab!=3) {
            chatCount.text = formatCount(totalChat)
            // One-digit values use the narrow background. 7 gives the narrow one, while 12 and 150
            // (shown as "99+") get the wide one.
            if(totalChat.toString().length == 1)
                chatCount.setBackgroundResource(R.drawable.bottom_notification_count_selected_onedigit)
            else chatCount.setBackgroundResource(  R.drawable.bottom_notification_count_selected)
            chatCount.setTextColor(resources.getColor(android.R.color.white))
            chatCount.setVisibility(View.VISIBLE)
        }
        // Runs on every call, including when no badge is shown or the chat tab is selected.
        if(fenteRioNewApproachExperimentProvider.get() == ExperimentBucket.A)
            delegate.initFenteRioExperiment()
    }

    fun updateMatchesCount(){
        updateNotificationMark()
        matchesDot.setVisibility(View.GONE)
        // Runs after the notification mark and dot updates, so those still apply when no count
        // model is available.
        if(MyApplication.getCountModel() == null)
            return

        var preferredMatches: String? = null
        // Daily recommendations win: white text, the selected background, and an early return, so
        // preferred_count is not read.
        if (MyApplication.getCountModel().dailyReccomendations > 0) {
            preferredMatches = MyApplication.getCountModel().dailyReccomendations.toString()
            matchesCount.setVisibility(View.VISIBLE)
            matchesCount.setTextColor(resources.getColor(android.R.color.white))
            matchesCount.setText("" + formatCount( preferredMatches.toInt()))
            if(preferredMatches.toString().trim().length == 1)
                matchesCount.setBackgroundResource(R.drawable.bottom_notification_count_selected_onedigit)
            else matchesCount.setBackgroundResource(  R.drawable.bottom_notification_count_selected)
            return

        } else if (MyApplication.getCountModel().preferred_count > 0) {
            // With no daily recommendations and, for example, preferred_count 5, the badge shows
            // "5" in the secondary colour on the one-digit unselected background. If both counts
            // are 0 the badge is hidden.
            preferredMatches = MyApplication.getCountModel().preferred_count.toString()
        }

        if (preferredMatches != null) {
            matchesCount.setVisibility(View.VISIBLE)
            matchesCount.setText("" + formatCount(preferredMatches.toInt()))

            matchesCount.setTextColor(resources.getColor(R.color.colorTextSecondary))
            // The length is measured on the raw number, not on formatCount's output, so 150 gets
            // the wide background while showing "99+".
            if(preferredMatches.toString().trim().length == 1)
                matchesCount.setBackgroundResource(R.drawable.bottom_notification_count_unselected_onedigit)
            else matchesCount.setBackgroundResource(  R.drawable.bottom_notification_count_unselected)


        }else{
            matchesCount.setVisibility(View.GONE)
        }
    }
}
