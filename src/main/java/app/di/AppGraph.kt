/*
 * Each accessor resolves its type through objects.get, and each inject method hands its target to
 * objects.inject, apart from a few targets that are filled by hand. Those hand-filled targets get
 * single fields assigned, calls to static members injectors, a view model factory built inline, or
 * an extension from the payments DI package. Stack inbox targets go through a Dagger subcomponent
 * kept in a field. Experiment buckets are read from ExperimentKey, with bucket A as the fallback.
 * Construction registers this instance with di.ComponentProvider, so the ID verification screens
 * can find it only once an AppGraph exists.
 */
package app.di

import android.content.Context
import com.zalvara.payments.di.injectProductDetail
import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.android.ui.inbox.stack.di.DaggerStackInboxComponent
import com.zalvara.android.ui.inbox.stack.di.StackInboxComponent
import com.zalvara.android.ui.inbox.stack.di.StackInboxModule
import retrofit2.Retrofit

/**
 * The app's AppComponent: every screen, view and service named here has its @Inject fields filled
 * from one ObjectGraph, and every accessor hands out that graph's object. [modules] supply the
 * types that no @Inject constructor builds.
 */
class AppGraph(context: Context, modules: List<Any>) : AppComponent, di.IdVerificationComponent {

    /**
     * The one graph behind this component, built when AppGraph is constructed and never replaced.
     * Apart from the stack inbox subcomponent and the ID details factory, every object handed out
     * or injected below comes from it.
     */
    private val objects = ObjectGraph(context, modules)

    // The ID verification screens read their graph from di.ComponentProvider.
    init { di.ComponentProvider.setComponent(this) }

    /**
     * This is a getter property, so each read does a new lookup. Whether the same gateway comes
     * back each time depends on the graph, not on this class.
     */
    override val paymentGateway: payments.gateway.PaymentGateway
        get() = objects.get(payments.gateway.PaymentGateway::class.java)

    /**
     * Plain accessors: each call does objects.get with the class of the declared return type, and
     * AppGraph itself caches nothing.
     */
    override fun getRoomAppDatabase(): com.zalvara.android.data.db.RoomAppDatabase = objects.get(com.zalvara.android.data.db.RoomAppDatabase::class.java)
    /**
     * All five Retrofit getters ask for Retrofit::class.java with no qualifier, so they resolve to
     * the same binding in the graph. The getter names do not pick different clients here.
     */
    override fun getRetrofitClient(): Retrofit = objects.get(Retrofit::class.java)
    override fun getApiRetrofitClient(): Retrofit = objects.get(Retrofit::class.java)
    override fun getMobileRetrofitClient(): Retrofit = objects.get(Retrofit::class.java)
    override fun getSearchRetrofitClient(): Retrofit = objects.get(Retrofit::class.java)
    override fun getBaseRetrofitClient(): Retrofit = objects.get(Retrofit::class.java)
    /**
     * Each typed getter returns whatever the graph gives for that class, so swapping an
     * implementation means changing the graph or a module, not this file.
     */
    override fun getSettingsProvider(): settings.SettingsProvider = objects.get(settings.SettingsProvider::class.java)
    override fun getMemberStatusProvider(): memberstatus.MemberStatusProvider = objects.get(memberstatus.MemberStatusProvider::class.java)
    override fun getChatLauncher(): chatlauncher.ChatLauncher = objects.get(chatlauncher.ChatLauncher::class.java)
    override fun getMatchFeedProvider(): matchfeed.MatchFeedProvider = objects.get(matchfeed.MatchFeedProvider::class.java)
    override fun getIoDependency(): io.IoDependency = objects.get(io.IoDependency::class.java)
    override fun getAccountDataProvider(): accountdata.AccountDataProvider = objects.get(accountdata.AccountDataProvider::class.java)
    override fun getSimilarProfilesTracking(): com.zalvara.android.feature.similar_profile.SimilarProfilesTracking = objects.get(com.zalvara.android.feature.similar_profile.SimilarProfilesTracking::class.java)
    override fun getMainActivityNavigator(): app.home.nav.MainActivityNavigator = objects.get(app.home.nav.MainActivityNavigator::class.java)
    override fun getFeatureFlagsProvider(): featureflags.FeatureFlagsProvider = objects.get(featureflags.FeatureFlagsProvider::class.java)
    override fun getPaymentFlowHandler(): paymentflow.PaymentFlowHandler = objects.get(paymentflow.PaymentFlowHandler::class.java)
    override fun getProfileStatusProvider(): profilestatus.ProfileStatusProvider = objects.get(profilestatus.ProfileStatusProvider::class.java)
    override fun getSwitcherSessionSingleton(): com.zalvara.android.ui.inbox.received.switcher.SwitcherSessionSingleton = objects.get(com.zalvara.android.ui.inbox.received.switcher.SwitcherSessionSingleton::class.java)
    override fun getInboxCountsProvider(): inboxcounts.InboxCountsProvider = objects.get(inboxcounts.InboxCountsProvider::class.java)
    override fun getAppConfigProvider(): appconfig.AppConfigProvider = objects.get(appconfig.AppConfigProvider::class.java)
    override fun getSimilarProfilesProvider(): similarprofiles.SimilarProfilesProvider = objects.get(similarprofiles.SimilarProfilesProvider::class.java)
    override fun getProfileCardsProvider(): profilecards.ProfileCardsProvider = objects.get(profilecards.ProfileCardsProvider::class.java)
    override fun getShaadiLiveTracking(): tracking.ShaadiLiveTracking = objects.get(tracking.ShaadiLiveTracking::class.java)
    /**
     * Reads the same key that the live events page's injection below uses for its
     * fenteRioRealTimeExperiment field, so both see the same bucket, and A when nothing is stored.
     */
    override fun getFenteRioRealTimeBucket() = bucket("fenteRioRealTimeExperiment")
    /**
     * ProfileDetailRepository here and ProfileDetailRepo further down are two different types from
     * different packages, each with its own getter.
     */
    override fun getProfileDetailRepository(): profiledetail.ProfileDetailRepository = objects.get(profiledetail.ProfileDetailRepository::class.java)
    /**
     * The return type is inferred from the lookup. The view model comes straight from the graph
     * and not through a ViewModelProvider in this method, so nothing here scopes it to a screen's
     * ViewModelStore.
     */
    override fun getProfileCardPresenter() = objects.get(app.profilecard.RevampProfileCardViewModel::class.java)
    /**
     * The RelationshipViewModel likewise comes straight from the graph.
     */
    override fun getRelationshipViewModel() = objects.get(relationship.RelationshipViewModel::class.java)
    /**
     * AppExecutors comes from the graph like everything else; AppGraph starts no threads of its
     * own.
     */
    override fun getAppExecutors(): executors.AppExecutors = objects.get(executors.AppExecutors::class.java)
    override fun getPreferenceHelper(): com.zalvara.android.data.preference.IPreferenceHelper = objects.get(com.zalvara.android.data.preference.IPreferenceHelper::class.java)
    override fun getProfileDetailRepo(): repo.profile.ProfileDetailRepo = objects.get(repo.profile.ProfileDetailRepo::class.java)
    /**
     * PaymentsFlowLauncher, PaymentFlowHandler and the paymentGateway property are three separate
     * lookups of three different types.
     */
    override fun getPaymentsFlowLauncher(): payments.PaymentsFlowLauncher = objects.get(payments.PaymentsFlowLauncher::class.java)
    override fun getCountRepository(): com.zalvara.android.repo.counts.CountRepository = objects.get(com.zalvara.android.repo.counts.CountRepository::class.java)
    override fun getExpiringInterestCase(): com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase = objects.get(com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase::class.java)
    /**
     * The last plain accessor; from here on, the methods fill existing targets instead of
     * returning objects.
     */
    override fun getMatchesTabFactory(): app.matches2.MatchesTabFactory = objects.get(app.matches2.MatchesTabFactory::class.java)

    override fun injectMainActivity(target: com.zalvara.android.ui.main.MainActivity) = objects.inject(target)
    /**
     * The app has several classes named BaseActivity in different packages. Each has its own
     * method here, injectUiBaseActivity and two injectBaseActivity overloads, and the argument's
     * declared type picks between the overloads.
     */
    override fun injectUiBaseActivity(target: com.zalvara.android.ui.base.BaseActivity) = objects.inject(target)
    override fun injectSplashScreenActivity(target: com.zalvara.android.ui.splash.SplashScreenActivity) = objects.inject(target)
    override fun injectP2_1Fragment(target: com.zalvara.android.feature.registration.presentation.registration_page2_1.fragment.RegistrationPage2_1Fragment) = objects.inject(target)
    /**
     * Only viewModelFactory is assigned here; objects.inject is not called, so this method fills
     * no other field of the fragment.
     */
    override fun injectSearchByCriteriaFragment(target: com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria.SearchByCriteriaFragment) {
        // The factory comes from a plain lookup of ViewModelProvider.Factory, the same type the
        // stoppage fragments and the waiting fragment are given.
        target.viewModelFactory = objects.get(androidx.lifecycle.ViewModelProvider.Factory::class.java)
    }
    override fun injectRegistrationPage2Activity(target: com.zalvara.android.feature.registration.presentation.registration_page2_1.activity.RegistrationPage2Activity) = objects.inject(target)
    /**
     * The presenter is handed over as a lambda, so the graph lookup happens only if and when
     * injectPresenter calls it, not when this method starts.
     */
    override fun injectRegistrationPage1_1Fragment(fragment: com.zalvara.android.feature.registration.presentation.registration_page1_1.fragment.RegistrationPage1_1Fragment) =
        app.registration.injection.RegistrationFragmentInjector.injectPresenter(fragment) { objects.get(presenter.RegistrationPresenter::class.java) }
    override fun injectRegistrationPage2_3Fragment(fragment: com.zalvara.android.feature.registration.presentation.registration_page2_3.fragment.RegistrationPage2_3Fragment) = objects.inject(fragment)
    /**
     * Each screen class has its own method declared in the component interface. Adding a new
     * screen means adding both that declaration and an override here.
     */
    override fun injectRegPhotoUploadBCaseActivity(target: com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadBCaseActivity) = objects.inject(target)
    override fun injectAddPhotoBottomDialogFragment(target: com.zalvara.android.ui.photo.reg_upload.AddPhotoBottomDialogFragment) = objects.inject(target)
    override fun injectGalleryPhotoListFragment(target: com.zalvara.android.ui.photo.gallery.GalleryPhotoListFragment) = objects.inject(target)
    override fun injectMyPhotosActivity(target: com.zalvara.android.ui.photo.MyPhotosActivity) = objects.inject(target)
    override fun injectRetryPhotoUploadActivity(target: com.zalvara.android.ui.photo.common.RetryPhotoUploadActivity) = objects.inject(target)
    override fun injectFacebookPhotoListFragment(target: com.zalvara.android.ui.photo.facebook.FacebookPhotoListFragment) = objects.inject(target)
    override fun injectRegPhotoUploadActivity(target: com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadActivity) = objects.inject(target)
    override fun injectPhotoUploadDelegateActivity(target: com.zalvara.android.ui.contextual_photo.PhotoUploadDelegateActivity) = objects.inject(target)
    override fun injectContextualPhotoBCaseBottomSheet(target: com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBCaseBottomSheet) = objects.inject(target)
    /**
     * Services and broadcast receivers are injected the same way as screens, so whoever creates
     * them has to call this before their fields are read.
     */
    override fun injectFcmIntentService(target: com.zalvara.android.service.fcm.FcmIntentService) = objects.inject(target)
    override fun injectNotificationBroadcastReceiver(target: com.zalvara.android.service.fcm.NotificationBroadcastReceiver) = objects.inject(target)
    override fun injectRateusRateBarFragment(target: com.zalvara.android.ui.rate_us.RateusRateBarFragment) = objects.inject(target)
    override fun injectROGMultiplePrflOptnFragment(target: com.zalvara.android.ui.rog.multiple_profile.ROGMultiplePrflOptnFragment) = objects.inject(target)
    override fun injectZalvaraFcmListenerService(target: com.zalvara.android.service.fcm.ZalvaraFcmListenerService) = objects.inject(target)
    override fun injectChatScreenContainerFragment(target: com.zalvara.android.ui.main.ChatScreenContainerFragment) = objects.inject(target)
    override fun injectThankYouActivity(target: com.zalvara.android.ui.payment.thank_you.ThankYouActivity) = objects.inject(target)
    override fun injectAccountDeleteActivity(target: com.zalvara.android.ui.account_deletion.views.AccountDeleteActivity) = objects.inject(target)
    override fun injectSearchActivity(target: com.zalvara.android.ui.complete_your_profile.search.SearchActivity) = objects.inject(target)
    override fun injectPremiumStopPageFrag(target: com.zalvara.android.ui.stoppage.PremiumStopPageFrag) = objects.inject(target)
    /**
     * The four filtered-out communication sheets are separate classes, each with its own method,
     * and all of them end in objects.inject.
     */
    override fun injectFOCViewContactBottomSheet(target: com.zalvara.android.ui.filtered_out_communication.FOCViewContactBottomSheet) = objects.inject(target)
    override fun injectFOCViewContactUpdatedCommBottomSheet(target: com.zalvara.android.ui.filtered_out_communication.FOCViewContactUpdatedCommBottomSheet) = objects.inject(target)
    override fun injectFOCViewContactConnectUpdatedCommBottomSheet(target: com.zalvara.android.ui.filtered_out_communication.FOCViewContactConnectUpdatedCommBottomSheet) = objects.inject(target)
    override fun injectFOCWriteMessageBottomSheet(target: com.zalvara.android.ui.filtered_out_communication.FOCWriteMessageBottomSheet) = objects.inject(target)
    /**
     * Non-UI classes such as this extractor also take field injection here, instead of being built
     * by the graph.
     */
    override fun injectUserDataExtractor(target: com.zalvara.android.data.preference.cache_user_data.UserDataExtractor) = objects.inject(target)
    override fun injectBaseActivity(target: com.zalvara.android.ui.base.mvp.BaseActivity) = objects.inject(target)
    override fun injectProfileDetailActivity3(target: com.zalvara.android.ui.profile.detail.ProfileDetailActivity3) = objects.inject(target)
    override fun injectRedirectionProfileDetailFragment(target: com.zalvara.android.ui.profile.detail.redirection.RedirectionProfileDetailFragment) = objects.inject(target)
    override fun injectStackConnectedListBottomsheet(target: com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet) = objects.inject(target)
    override fun injectDashboardComponent(target: com.zalvara.android.ui.dashboard.DashboardComponent) = objects.inject(target)
    override fun injectRelationshipActionReceiver(target: com.zalvara.android.brodcast.RelationshipActionReceiver) = objects.inject(target)
    override fun injectProfileActionsView(target: profileactions.ProfileActionsView) = objects.inject(target)
    override fun injectNotificationPushWrapper(target: com.zalvara.android.service.fcm.NotificationPushWrapper) = objects.inject(target)
    override fun injectPromotionView(target: promotions.PromotionView) = objects.inject(target)
    override fun injectAchievementSplashActivity(target: com.zalvara.android.ui.achivement_splash.AchievementSplashActivity) = objects.inject(target)
    override fun injectUploadService(target: com.zalvara.android.service.photo.UploadService) = objects.inject(target)
    /**
     * MultiInboxListingFragment and MultiInboxListingFragmentV2 are separate classes with separate
     * methods, and both end in objects.inject.
     */
    override fun injectMultiInboxListingFragment(target: com.zalvara.android.ui.inbox.received.revamp.v1.MultiInboxListingFragment) = objects.inject(target)
    override fun injectEpoxyMenuFragment(target: com.zalvara.android.ui.dashboard.EpoxyMenuFragment) = objects.inject(target)
    override fun injectNewNotificationBroadcastReceiver(target: com.zalvara.android.service.fcm.NewNotificationBroadcastReceiver) = objects.inject(target)
    override fun injectBelteVanOnboardingFragment(target: com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.BelteVanOnboardingFragment) = objects.inject(target)
    override fun injectProfileListContainerFragment(target: com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment) = objects.inject(target)
    override fun injectMatchesFragment2(target: com.zalvara.android.ui.matches.revamp.MatchesFragment2) = objects.inject(target)
    override fun injectMatchesSwitcherFragment(target: com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment) = objects.inject(target)
    override fun injectWidgetAvatar(target: com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetAvatar) = objects.inject(target)
    override fun injectLayerBannerActivity(target: com.zalvara.android.ui.stoppage.LayerBannerActivity) = objects.inject(target)
    override fun injectCustomerSatifactionFreeFragment(target: com.zalvara.android.ui.stoppage.csat.free.CustomerSatifactionFreeFragment) = objects.inject(target)
    override fun injectCsatUpgradeStoppageFragment(target: com.zalvara.android.ui.stoppage.CsatUpgradeStoppageFragment) = objects.inject(target)
    override fun injectBaseRelationshipViewManager(target: com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager) = objects.inject(target)
    /**
     * Methods named plain inject are overloads told apart only by parameter type, so the static
     * type at the call site picks one at compile time.
     */
    override fun inject(target: relationship.view.RelationshipStateHandler) = objects.inject(target)
    override fun injectLocationPermissionDeniedBottomSheet(target: com.zalvara.android.ui.matches.revamp.nearme.LocationPermissionDeniedBottomSheetDialogFragment) = objects.inject(target)
    /**
     * A stack inbox screen shares one DaggerStackInboxComponent: injecting its host, SwitcherListingStackFragment, builds
     * a new one, and the other stack inbox targets (the pitch card's holder, the first-accept sheet, the expiring tabs) are
     * injected by the latest.
     */
    private var stackInbox: StackInboxComponent? = null
    /**
     * Builds a fresh component with a new StackInboxModule and this graph as its parent, and
     * stores it in stackInbox, replacing any earlier one.
     */
    private fun newStackInbox() = DaggerStackInboxComponent.builder().stackInboxModule(StackInboxModule()).appComponent(this).build().also { stackInbox = it }
    /**
     * Reuses the latest component and builds one only when none exists yet. A stack target
     * injected before any host therefore gets a new component, and later targets share it too.
     */
    private fun stackInbox() = stackInbox ?: newStackInbox()
    override fun inject(target: com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerFragment) = stackInbox().inject(target)
    override fun inject(target: com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringSentConnectsContainerFragment) = stackInbox().inject(target)
    /**
     * The host always builds a new component, even when one exists. For example, host A is
     * injected and makes C1, so A's view holders get C1; then host B is injected and makes C2, so
     * any target injected after that, even one of A's, gets C2. Nothing here clears the field, so
     * the latest component stays held until the next host replaces it.
     */
    override fun inject(target: com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment) = newStackInbox().inject(target)
    override fun inject(target: com.zalvara.android.ui.inbox.stack.ExpiringInboxContainerFragment) = stackInbox().inject(target)
    /**
     * View holders in a stack list share their host's component only when they are injected after
     * that host and before any other host.
     */
    override fun inject(target: com.zalvara.android.ui.inbox.stack.adapter.PremiumPitchStackProfileViewHolder) = stackInbox().inject(target)
    override fun inject(target: com.zalvara.android.ui.inbox.stack.adapter.StackProfileViewHolder) = stackInbox().inject(target)
    override fun inject(target: com.zalvara.android.ui.inbox.stack.premiumpitch.FirstAcceptPremiumPitchForStack) = stackInbox().inject(target)
    /**
     * ViewContactDialogFragment and ViewContactDialogFragment2 are different classes, injected by
     * injectViewContactDialog and injectViewContactV2.
     */
    override fun injectViewContactDialog(target: com.zalvara.android.ui.view_contact.ViewContactDialogFragment) = objects.inject(target)
    override fun injectFilteredOutRemindDialog(target: com.zalvara.android.ui.relationship.remind.FilteredOutRemindDialogFragment) = objects.inject(target)
    override fun injectNewPremiumPitch(target: com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch) = objects.inject(target)
    override fun injectViewContactV2(target: com.zalvara.android.ui.view_contact.ViewContactDialogFragment2) = objects.inject(target)
    override fun injectProfileDetailFragment(target: com.zalvara.android.ui.profile.detail.ProfileDetailFragment2) = objects.inject(target)
    override fun injectProfileDetailsCardV2(target: com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2) = objects.inject(target)
    override fun injectProfileCardV2(target: com.zalvara.android.ui.profile.card.v2.ProfileCardView2) = objects.inject(target)
    override fun injectProfileDetailsDrCardV2(target: com.zalvara.android.ui.profile.card.v2.ProfileDetailsDrCardView2) = objects.inject(target)
    override fun injectBaseDrFragment(target: com.zalvara.android.ui.profile.detail.BaseDRFragment2) = objects.inject(target)
    override fun injectBaseProfileDetail(target: com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2) = objects.inject(target)
    override fun injectDrProfileDetailFragment(target: com.zalvara.android.ui.profile.pager.message.DRProfileDetailFragment2) = objects.inject(target)
    override fun injectProfileDetailPager(target: com.zalvara.android.ui.profile.pager.ProfileDetailPagerFragment2) = objects.inject(target)
    override fun injectSendSmsSheet(target: com.zalvara.android.ui.relationship.connect.SendSmsBottomSheet) = objects.inject(target)
    /**
     * Despite its name, StackInboxFragment goes through objects.inject and not through the stack
     * inbox component.
     */
    override fun injectStackInboxFragment(target: com.zalvara.android.ui.inbox.stack.StackInboxFragment) = objects.inject(target)
    override fun injectDrRedesignPager(target: com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignPagerFragment) = objects.inject(target)
    override fun injectAlbumActivity(target: com.zalvara.android.ui.profile.photo_album.AlbumActivity) = objects.inject(target)
    override fun injectAlbumActivityV2(target: com.zalvara.android.ui.profile.photo_album.AlbumActivity2) = objects.inject(target)
    override fun injectCoachMark(target: com.zalvara.android.ui.coach_mark.ZalvaraCoachMark) = objects.inject(target)
    override fun injectAstroDetailFragment(target: com.zalvara.android.ui.horoscope.AstroDetailFragment) = objects.inject(target)
    override fun injectNotificationsFragment(target: com.zalvara.android.ui.notification.NotificationsFragment) = objects.inject(target)
    /**
     * ProfileCardView goes through injectFully, while MiniProfileCardView goes through an inject
     * overload; both end in objects.inject.
     */
    override fun injectFully(target: com.zalvara.android.ui.profile.card.ProfileCardView) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.profile.card.MiniProfileCardView) = objects.inject(target)
    /**
     * View holders are injected one at a time, and each holder instance needs its own call before
     * its fields are read.
     */
    override fun injectCardViewHolder(target: delegates.CardDelegate.CardViewHolder) = objects.inject(target)
    override fun injectMoreMatchesFragment(target: com.zalvara.android.ui.matches.more.MoreMatchesFragment) = objects.inject(target)
    override fun injectBaseFragment(target: com.zalvara.android.ui.matches.BaseFragment) = objects.inject(target)
    override fun injectBaseActivity(target: com.zalvara.android.ui.matches.revamp.BaseActivity) = objects.inject(target)
    override fun injectRefineActivity(target: com.zalvara.android.ui.search.refine.RefineActivity) = objects.inject(target)
    override fun injectFullScreenImage(target: com.zalvara.android.ui.photo.profile_album.FullScreenImageActivity) = objects.inject(target)
    override fun injectFamilyDetail(target: com.zalvara.android.ui.family_detail.FamilyDetailActivity) = objects.inject(target)
    /**
     * The list, feed, section and premium load-more view holders from the delegate adapters are
     * injected the same way as the card holder.
     */
    override fun injectListViewHolder(target: adapter.ListDelegate.ListViewHolder) = objects.inject(target)
    override fun injectFeedViewHolder(target: feed.FeedDelegate.FeedViewHolder) = objects.inject(target)
    override fun injectSectionViewHolder(target: delegates.SectionDelegate.SectionViewHolder) = objects.inject(target)
    override fun injectPremiumLoadMoreViewHolder(target: app.matches2.PremiumLoadMoreDelegate.PremiumLoadMoreViewHolder) = objects.inject(target)
    override fun injectFree2FreeChooseDraft(target: com.zalvara.android.ui.free2free.Free2FreeChooseDraftBottomSheet) = objects.inject(target)
    override fun injectDelegateItemView(target: delegates.DelegateItemView) = objects.inject(target)
    override fun injectWelcomeLayerBottomSheetDialogFragment(target: com.zalvara.android.ui.matches.revamp.onboarding.WelcomeLayerBottomSheetDialogFragment) = objects.inject(target)
    override fun injectSwipeDRContainerFragment(target: com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment.SwipeDRContainerFragment) = objects.inject(target)
    override fun injectDRStackComponentFragment(target: com.zalvara.android.feature.velsara.presentation.velsara_component.fragment.DRStackComponentFragment) = objects.inject(target)
    override fun injectBelteVanContainerFragment(target: com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.BelteVanContainerFragment) = objects.inject(target)
    override fun injectStackProfileCardView(target: com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView) = objects.inject(target)
    override fun injectDRRedesignFragment(target: com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment) = objects.inject(target)
    /**
     * The Rensa screens, old and redesigned, all use inject overloads, and each fragment, activity
     * and dialog class needs its own.
     */
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToScreenFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToScreensActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToSelectionsFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToListSelectionFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToIncomeSelectionFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui.components.RensaToSingleSelectionsDialogFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.RensaToRedesignScreenFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.RensaToRedesignScreensActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToRangeSelectionFragment) = objects.inject(target)
    override fun inject(target: rensato.OnboardingHost) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2.RensaToSearchSelectionsFragment) = objects.inject(target)
    override fun inject(target: hc0.MyZalvaraNavigator) = objects.inject(target)
    override fun injectMultiInboxListingFragmentV2(target: com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2) = objects.inject(target)
    override fun injectRequestInboxFragment(target: com.zalvara.android.ui.inbox.request.RequestInboxFragment) = objects.inject(target)
    override fun injectNearMePrimingLayerFragment(target: com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerFragment) = objects.inject(target)
    override fun injectNearMeMatchesFragment(target: com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment) = objects.inject(target)

    // No experiment names these lettered buckets; each is read from the experiment store under its
    // own name, the control bucket A when none was assigned.
    override fun getExperimentBucketA() = bucket("ExperimentBucketA")
    override fun getExperimentBucketB() = bucket("ExperimentBucketB")
    override fun getExperimentBucketC() = bucket("ExperimentBucketC")
    override fun getExperimentBucketD() = bucket("ExperimentBucketD")
    /**
     * The live-event buckets follow the same rule as the lettered ones: each method has its own
     * key, and bucket A is returned when the store has none.
     */
    override fun getFenteRioEventListingBucket() = bucket("FenteRioEventListingBucket")
    override fun getFenteRioSectionBucket() = bucket("FenteRioSectionBucket")
    override fun getFenteRioSettingsBucket() = bucket("FenteRioSettingsBucket")

    /**
     * Looks up ExperimentKey on every call and asks it for the key's bucket; a null answer becomes
     * ExperimentBucket.A. For example, bucket("FenteRioSectionBucket") with no stored assignment
     * returns A, so getFenteRioSectionBucket reports the control bucket.
     */
    private fun bucket(key: String) = objects.get(ExperimentKey::class.java).getBucket(key) ?: ExperimentBucket.A
    // The live-event, payment and account screens of area 14.
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_premium_pitch.fragment.FenteRioPremiumPitchBottomSheetFragment) = objects.inject(target)
    /**
     * Both third-nudge sheets, with and without a photo, end in objects.inject; only the method
     * names and parameter types differ.
     */
    override fun doFragmentInjection(fragment: com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithPhotoBottomSheetDialogFragment) = objects.inject(fragment)
    override fun doThreeNudgeFragmentInjection(fragment: com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithoutPhotoBottomSheetDialogFragment) = objects.inject(fragment)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_pp_marketing.bottomsheet.FenteRioPaymentInfoBottomSheet) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioFYIStoppageFragment) {
        // Three fields are set through the FyiStoppageFragmentMembersInjector statics, with values
        // from the graph. objects.inject is not called, so no other field of the fragment is set
        // here.
        app.injection.FyiStoppageFragmentMembersInjector.injectViewModelFactory(target, objects.get(androidx.lifecycle.ViewModelProvider.Factory::class.java))
        // Asks for the concrete AppPreferenceHelper class, while the accessors above hand out the
        // IPreferenceHelper interface; these are separate lookups.
        app.injection.FyiStoppageFragmentMembersInjector.injectAppPreferenceHelper(target, objects.get(com.zalvara.android.data.preference.AppPreferenceHelper::class.java))
        // NotificationCreatorPool is looked up by its library class, like any other type.
        app.injection.FyiStoppageFragmentMembersInjector.injectNotificationCreatorPool(target, objects.get(com.justadeveloper96.notificationcreator.NotificationCreatorPool::class.java))
    }
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioJoinNowStoppageFragment) {
        // The same three assignments as for the FYI stoppage fragment, made through the join-now
        // fragment's own injector.
        app.injection.JoinNowStoppageFragmentMembersInjector.injectViewModelFactory(target, objects.get(androidx.lifecycle.ViewModelProvider.Factory::class.java))
        app.injection.JoinNowStoppageFragmentMembersInjector.injectAppPreferenceHelper(target, objects.get(com.zalvara.android.data.preference.AppPreferenceHelper::class.java))
        app.injection.JoinNowStoppageFragmentMembersInjector.injectNotificationCreatorPool(target, objects.get(com.justadeveloper96.notificationcreator.NotificationCreatorPool::class.java))
    }
    /**
     * Takes the base Fragment type, so any fragment can be passed; which fields get filled depends
     * on how objects.inject treats the object it is given.
     */
    override fun injectStoppageScreen(target: androidx.fragment.app.Fragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.stoppage.meet_settings.MeetSettingsStoppageActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_monetization_stoppage.FenteRioMonetizationJoinNowStoppageFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity) = objects.inject(target)
    /**
     * The plans adapters and presenter are built elsewhere and get field injection here, not
     * construction by the graph.
     */
    override fun injectSelectPlanDiscountAdapter(target: app.payment.plans.SelectPlanDiscountAdapter) = objects.inject(target)
    override fun injectSelectPlanAdapter(target: app.payment.plans.SelectPlanAdapter) = objects.inject(target)
    override fun injectCMainUpgradePlansPresenterSoa(target: app.payment.plans.CMainUpgradePlansPresenterSoa) = objects.inject(target)
    override fun injectBottomNavLapsedContentFragment(target: com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment.BottomNavLapsedContentFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.forgot_password.forgot_password_pre_otp.ForgotPasswordPreOtpActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.login.NewLoginActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_settings.activity.FenteRioSettingsActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment) = objects.inject(target)
    // The live events page reads its real-time experiment's bucket from an unannotated field.
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity) {
        // The bucket is assigned before objects.inject, using the same key and fallback as
        // getFenteRioRealTimeBucket but written inline. With no stored assignment, the field gets
        // ExperimentBucket.A.
        target.fenteRioRealTimeExperiment = objects.get(ExperimentKey::class.java).getBucket("fenteRioRealTimeExperiment") ?: ExperimentBucket.A
        // Then fills the activity's annotated fields; the bucket field carries no annotation and
        // keeps the value just set.
        objects.inject(target)
    }
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_event_detail_monetization_event_listing.fragment.FenteRioMonetizationEventDetailFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.fragment.FenteRioEventDetailsFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventListingFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment) = objects.inject(target)
    // The waiting screen's two fields carry no @Inject; they are set here.
    override fun inject(target: com.zalvara.android.wellavel.presentation.wellavel_waiting.fragment.FenteRioWaitingFragment) {
        // Only these two assignments run; objects.inject is not called for this fragment, so
        // nothing else on it is filled here.
        target.viewModelFactory = objects.get(androidx.lifecycle.ViewModelProvider.Factory::class.java)
        target.provideFenteRioMatchesContainer = objects.get(app.matches.provider.WaitingMatchesProvider::class.java)
    }
    override fun inject(target: app.matches.provider.EventMatchesCountFragment) = objects.inject(target)
    override fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity.FenteRioEventActivity) = objects.inject(target)
    override fun inject(target: com.zalvara.android.ui.number_verification.NewNumberVerificationActivity) = objects.inject(target)
    /**
     * HomeActivityDelegate and HomeBottomNavController are not screens themselves, but they take
     * field injection the same way.
     */
    override fun inject(target: com.zalvara.android.feature.home_screen.presentation.home.activity.HomeActivityDelegate) = objects.inject(target)
    override fun inject(target: home.bottomnav.HomeBottomNavController) = objects.inject(target)
    /**
     * Product detail injection is handed to injectProductDetail, an extension on the graph
     * imported from the payments DI package, instead of objects.inject.
     */
    override fun inject(fragment: com.zalvara.payments.presentation.pp1.ui.ProductDetailFragment) = objects.injectProductDetail(fragment)
    override fun inject(sheet: un0.OrderSummarySheet) = objects.inject(sheet)
    // The ID details form checks and sends the signed-in member's own ID.
    override fun inject(fragment: com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.fragment.AddIdDetailsFragment) {
        // A new anonymous factory is built on each call and set on the fragment; no
        // AddIdDetailsViewModel is made until the factory's create runs.
        fragment.viewModelFactory = object : androidx.lifecycle.ViewModelProvider.Factory {
            // create ignores which class is asked for and always builds AddIdDetailsViewModel, and
            // modelClass.cast throws ClassCastException if the requested class cannot hold it. The
            // DigitalIdApi is created from getApiRetrofitClient, and memberLogin is read at that
            // moment. The view model therefore gets the login current at creation time, not at the
            // time the fragment was injected.
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = modelClass.cast(addiddetails.AddIdDetailsViewModel(
                getApiRetrofitClient().create(com.zalvara.android.feature.digital_id_verification.data.verify_digital_id.repository.network.DigitalIdApi::class.java),
                objects.get(com.zalvara.android.data.preference.IPreferenceHelper::class.java).memberLogin))!!
        }
    }
}
