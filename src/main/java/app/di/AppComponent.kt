/*
 * Declares the application's dependency surface as one interface. Get methods hand out objects
 * such as Retrofit clients, providers and repositories. Inject methods take an activity, fragment,
 * service, broadcast receiver or view that already exists, so the implementation can fill it.
 * Because AppComponent extends many feature component interfaces, one implementation of it also
 * stands in wherever any of those interfaces is expected. InjectorHolder stores an AppComponent in
 * a lateinit field, and that field has to be assigned before anything reads it.
 */
package app.di

import com.zalvara.android.brodcast.RelationshipActionReceiver
import com.zalvara.android.data.db.RoomAppDatabase
import com.zalvara.android.data.preference.cache_user_data.UserDataExtractor
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.BelteVanOnboardingFragment
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking
import com.zalvara.android.service.fcm.FcmIntentService
import com.zalvara.android.service.fcm.NewNotificationBroadcastReceiver
import com.zalvara.android.service.fcm.NotificationBroadcastReceiver
import com.zalvara.android.service.fcm.NotificationPushWrapper
import com.zalvara.android.service.fcm.ZalvaraFcmListenerService
import com.zalvara.android.service.photo.UploadService
import com.zalvara.android.ui.account_deletion.views.AccountDeleteActivity
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.base.mvp.BaseActivity
import com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetAvatar
import com.zalvara.android.ui.chat.meet.di.ZalvaraMeetComponent
import com.zalvara.android.ui.dashboard.DashboardComponent
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactConnectUpdatedCommBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactUpdatedCommBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCWriteMessageBottomSheet
import com.zalvara.android.ui.inbox.received.revamp.v1.MultiInboxListingFragment
import com.zalvara.android.ui.inbox.received.switcher.SwitcherSessionSingleton
import com.zalvara.android.ui.inbox.stack.di.StackInboxComponent
import com.zalvara.android.ui.main.ChatScreenContainerFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.matches.revamp.nearme.LocationPermissionDeniedBottomSheetDialogFragment
import com.zalvara.android.ui.payment.pp2_modes.lazypay.di.LazyPayDelegateComponent
import com.zalvara.android.ui.payment.pp2_modes.new_emi.di.NewEmiDelegateComponent
import com.zalvara.android.ui.payment.pp2_modes.paytm.di.PaytmDelegateComponent
import com.zalvara.android.ui.payment.pp2_modes.paytm.payment_verification.di.PaytmPaymentVerificationComponent
import com.zalvara.android.ui.payment.thank_you.ThankYouActivity
import com.zalvara.android.ui.photo.MyPhotosActivity
import com.zalvara.android.ui.photo.common.RetryPhotoUploadActivity
import com.zalvara.android.ui.photo.facebook.FacebookPhotoListFragment
import com.zalvara.android.ui.photo.gallery.GalleryPhotoListFragment
import com.zalvara.android.ui.photo.reg_upload.AddPhotoBottomDialogFragment
import com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadActivity
import com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadBCaseActivity
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import com.zalvara.android.ui.profile.detail.redirection.RedirectionProfileDetailFragment
import com.zalvara.android.ui.rate_us.RateusRateBarFragment
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.ui.rog.multiple_profile.ROGMultiplePrflOptnFragment
import com.zalvara.android.ui.splash.SplashScreenActivity
import com.zalvara.android.ui.stoppage.CsatUpgradeStoppageFragment
import com.zalvara.android.ui.stoppage.LayerBannerActivity
import com.zalvara.android.ui.stoppage.PremiumStopPageFrag
import com.zalvara.android.ui.stoppage.csat.free.CustomerSatifactionFreeFragment
import app.di2.UiInjector
import app.rensato.di.RensaToInjector
import app.home.nav.MainActivityNavigator

import retrofit2.Retrofit

/**
 * Every member of every interface listed here becomes a member of AppComponent, so whatever
 * implements it must supply all of them. Adding a supertype adds its members to that burden. Two
 * supertypes that declare the same signature with clashing return types would not compile.
 * ExperimentBucketProvider needs no import because it sits in this same app.di package. The other
 * supertypes come either from the imports above or by package-qualified names.
 */
interface AppComponent :
    di.HomeComponent,
    profile.ProfileComponent,
    search.SearchComponent,
    StackInboxComponent, shortlist.ShortlistComponent,
    horoscope.HoroscopeComponent,
    registration.RegistrationComponent,
    settings.SettingsComponent,
    UiInjector,
    notifications.NotificationsComponent, membership.MembershipComponent,
    verification.VerificationComponent,
    onboarding.OnboardingComponent,
    privacy.PrivacyComponent,
    upgrade.UpgradeComponent, com.zalvara.payments.di.PaymentComponent, rn0.SheetComponent,
    verification.VerificationDocumentComponent,
    PaytmDelegateComponent,
    PaytmPaymentVerificationComponent,
    offers.OffersComponent,
    checkout.CheckoutComponent,
    NewEmiDelegateComponent,
    interests.InterestsComponent,
    connections.ConnectionsComponent,
    visitors.VisitorsComponent,
    login.LoginComponent,
    contacts.ContactsComponent,
    recommendations.RecommendationsComponent,
    beltevan.BelteVanComponent,
    RensaToInjector,
    ZalvaraMeetComponent,
    multiinbox.MultiInboxComponent,
    writemessage.WriteMessageComponent,
    stoppage.StoppageComponent,
    feedback.FeedbackComponent,
    reporting.ReportingComponent,
    blocking.BlockingComponent,
    help.HelpComponent,
    deeplink.DeepLinkComponent,
    banners.BannersComponent,
    webview.WebViewComponent,
    partnerpreference.PartnerPreferenceComponent,
    photos.PhotosComponent,
    account.AccountComponent,
    session.SessionComponent,
    tracking.TrackingComponent,
    analytics.AnalyticsComponent,
    calls.CallsComponent,
    greetings.GreetingsComponent,
    familydetails.FamilyDetailsComponent,
    astrology.AstrologyComponent,
    invitations.InvitationsComponent,
    discovery.DiscoveryComponent,
    nearby.NearbyComponent,
    successstories.SuccessStoriesComponent,
    locale.LocaleComponent,
    contactdetails.ContactDetailsComponent,
    LazyPayDelegateComponent, ExperimentBucketProvider,
    recentlyviewed.RecentlyViewedComponent,
    support.SupportComponent
{



    // Nothing here says whether each call returns the same database object, so callers should not
    // rely on identity between calls.
    fun getRoomAppDatabase(): RoomAppDatabase

    // This and the next four accessors all return the same Retrofit type, so a caller picks a
    // client only by the method it calls, never by type. Swapping one of these calls for another
    // still compiles, and the caller silently gets whichever client the implementation wires to
    // that other method.
    fun getRetrofitClient(): Retrofit

    fun getApiRetrofitClient(): Retrofit

    fun getMobileRetrofitClient(): Retrofit

    fun getSearchRetrofitClient(): Retrofit

    fun getBaseRetrofitClient(): Retrofit

    // Declared as a property rather than a function, so Kotlin callers read paymentGateway while
    // Java callers call getPaymentGateway().
    val paymentGateway: payments.gateway.PaymentGateway

    // Accessors like this one take no arguments, so the implementation alone decides which
    // instance comes back. They let code that holds only the component reach these objects without
    // going through an inject method.
    fun getSettingsProvider(): settings.SettingsProvider

    fun getMemberStatusProvider(): memberstatus.MemberStatusProvider

    fun getChatLauncher(): chatlauncher.ChatLauncher

    fun getMatchFeedProvider(): matchfeed.MatchFeedProvider

    /**
     *
     * Activity Field Injections:
     */
    fun injectMainActivity(activity: MainActivity)

    // This BaseActivity lives in com.zalvara.android.ui.base. The one imported at the top is
    // com.zalvara.android.ui.base.mvp.BaseActivity and is used by injectBaseActivity. Keep the full
    // package name here, or the two overloads would refer to the same class.
    fun injectUiBaseActivity(activity: com.zalvara.android.ui.base.BaseActivity)

    fun injectSplashScreenActivity(activity: SplashScreenActivity)

    // The two registration photo-upload activities have separate inject methods, this one and
    // injectRegPhotoUploadActivity further down, so each activity must call its own.
    fun injectRegPhotoUploadBCaseActivity(regPhotoUploadBCaseActivity: RegPhotoUploadBCaseActivity)

    // The parameter name does not match its type; AddPhotoBottomDialogFragment is what limits
    // which objects can be passed.
    fun injectAddPhotoBottomDialogFragment(requestDialogFragment: AddPhotoBottomDialogFragment)

    /**
     *
     * Fragment Field Injections:
     */
    fun injectGalleryPhotoListFragment(galleryPhotoListFragment: GalleryPhotoListFragment)

    fun injectMyPhotosActivity(activity: MyPhotosActivity)

    /**
     * RetryPhotoUploadActivity:
     */
    fun injectRetryPhotoUploadActivity(activity: RetryPhotoUploadActivity)

    fun injectFacebookPhotoListFragment(facebookPhotoListFragment: FacebookPhotoListFragment)

    /**
     * Activity Field Injections:
     */
    fun injectRegPhotoUploadActivity(regPhotoUpload: RegPhotoUploadActivity)

    // Services and broadcast receivers are filled the same way as screens. The instance passed in
    // must be the one the Android system created, since these methods fill the given object rather
    // than return a new one.
    fun injectFcmIntentService(service: FcmIntentService)
    fun injectNotificationBroadcastReceiver(receiver: NotificationBroadcastReceiver)

    fun injectRateusRateBarFragment(rateUsRateBarFragment: RateusRateBarFragment)

    fun injectROGMultiplePrflOptnFragment(fragment: ROGMultiplePrflOptnFragment)

    // This FCM service type has its own method, separate from injectFcmIntentService above.
    fun injectZalvaraFcmListenerService(service: ZalvaraFcmListenerService)

    /**
     * ChatScreenContainerFragment
     */
    fun injectChatScreenContainerFragment(fragment: ChatScreenContainerFragment)

    /*
    *ThankYouActivity
    * */
    fun injectThankYouActivity(obj: ThankYouActivity)


    /**
     * AccountDeleteActivity
     */
    fun injectAccountDeleteActivity(obj: AccountDeleteActivity)

    fun injectPremiumStopPageFrag(obj: PremiumStopPageFrag)

    fun injectFOCViewContactBottomSheet(focViewContactBottomSheet: FOCViewContactBottomSheet)
    fun injectFOCViewContactUpdatedCommBottomSheet(focViewContactUpdatedCommBottomSheet: FOCViewContactUpdatedCommBottomSheet)
    // This reuses the parameter name from the line above, but its type is
    // FOCViewContactConnectUpdatedCommBottomSheet, so the two methods are not interchangeable.
    fun injectFOCViewContactConnectUpdatedCommBottomSheet(focViewContactUpdatedCommBottomSheet: FOCViewContactConnectUpdatedCommBottomSheet)

    fun injectFOCWriteMessageBottomSheet(focWriteMessageBottomSheet: FOCWriteMessageBottomSheet)

    // The target is a preference-layer class, not a screen, so inject methods are not limited to
    // UI types.
    fun injectUserDataExtractor(userDataExtractor: UserDataExtractor)

    /**
     * Activity Field Injections:
     */
    fun injectBaseActivity(baseActivity: BaseActivity)

    /**
     * Activity Field Injections:
     */
    fun injectProfileDetailActivity3(baseActivity: ProfileDetailActivity3)

    fun injectRedirectionProfileDetailFragment(obj: RedirectionProfileDetailFragment)

    fun injectStackConnectedListBottomsheet(stackConnectedListBottomsheet: StackConnectedListBottomsheet)


    // The target is a DashboardComponent, so another component object is itself filled from this
    // one.
    fun injectDashboardComponent(component: DashboardComponent)

    fun injectRelationshipActionReceiver(receiver: RelationshipActionReceiver)

    // ProfileActionsView here and PromotionView below are named by package because neither is
    // imported.
    fun injectProfileActionsView(us: profileactions.ProfileActionsView)

    fun injectNotificationPushWrapper(un: NotificationPushWrapper)

    fun injectPromotionView(us: promotions.PromotionView)

    /**
     *
     * Activity Field Injections:
     */
    fun injectAchievementSplashActivity(away: AchievementSplashActivity)

    fun injectUploadService(uploadService: UploadService)

    /*
    * Multi Match Inbox Listing Fragment
    * */
    fun injectMultiInboxListingFragment(fragment: MultiInboxListingFragment)

    fun injectEpoxyMenuFragment(fragment: EpoxyMenuFragment)

    // NewNotificationBroadcastReceiver is a separate type from NotificationBroadcastReceiver and
    // needs this method of its own.
    fun injectNewNotificationBroadcastReceiver(obj: NewNotificationBroadcastReceiver)

    fun injectBelteVanOnboardingFragment(obj: BelteVanOnboardingFragment)

    fun injectProfileListContainerFragment(fragment: ProfileListContainerFragment)

    fun injectMatchesFragment2(fragment: MatchesFragment2)

    // Named in full because MatchesSwitcherFragment is not imported above.
    fun injectMatchesSwitcherFragment(fragment: com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment)

    fun injectWidgetAvatar(bulkInterestButton: WidgetAvatar)

    fun getIoDependency(): io.IoDependency

    fun injectLayerBannerActivity(activity: LayerBannerActivity)

    fun getAccountDataProvider(): accountdata.AccountDataProvider


    // SimilarProfilesTracking comes from the similar_profile feature, while
    // getSimilarProfilesProvider returns a type from the similarprofiles package; the two are
    // separate types.
    fun getSimilarProfilesTracking(): SimilarProfilesTracking

    fun getMainActivityNavigator(): MainActivityNavigator

    fun injectCustomerSatifactionFreeFragment(customerSatifactionFreeFragment: CustomerSatifactionFreeFragment)

    fun injectCsatUpgradeStoppageFragment(fragment: CsatUpgradeStoppageFragment)

    fun getFeatureFlagsProvider(): featureflags.FeatureFlagsProvider

    fun getPaymentFlowHandler(): paymentflow.PaymentFlowHandler

    fun getProfileStatusProvider(): profilestatus.ProfileStatusProvider

    // Despite the type's name, whether repeated calls return one shared object is decided by the
    // implementation, not by this declaration.
    fun getSwitcherSessionSingleton(): SwitcherSessionSingleton

    fun getInboxCountsProvider(): inboxcounts.InboxCountsProvider



    fun getAppConfigProvider(): appconfig.AppConfigProvider


    fun getSimilarProfilesProvider(): similarprofiles.SimilarProfilesProvider

    fun getProfileCardsProvider(): profilecards.ProfileCardsProvider

    // The matches lists' live banner rows: the live-event tracking and the real-time experiment's bucket.
    fun getShaadiLiveTracking(): tracking.ShaadiLiveTracking

    // This is separate from the bucket getters in ExperimentBucketProvider, which AppComponent
    // also extends. All of them return the same ExperimentBucket type, so only the method name
    // chooses the experiment.
    fun getFenteRioRealTimeBucket(): com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

    // The matches lists' profile cards read each card's profile from the repository's cache.
    fun getProfileDetailRepository(): profiledetail.ProfileDetailRepository

    // Each profile row's listing card takes a presenter and a relationship view model of its own.
    fun getProfileCardPresenter(): app.profilecard.RevampProfileCardViewModel
    fun getRelationshipViewModel(): relationship.RelationshipViewModel

    // What StackInboxComponent's bindings need and its module lacks (it depends on this component).
    fun getAppExecutors(): executors.AppExecutors
    // AppProvidersModule.providePreferenceHelper builds a new AppPreferenceHelper from a Context
    // for this same IPreferenceHelper type.
    fun getPreferenceHelper(): com.zalvara.android.data.preference.IPreferenceHelper
    // repo.profile.ProfileDetailRepo is not the profiledetail.ProfileDetailRepository returned by
    // getProfileDetailRepository above. The two names differ only in their ending.
    fun getProfileDetailRepo(): repo.profile.ProfileDetailRepo
    fun getPaymentsFlowLauncher(): payments.PaymentsFlowLauncher
    fun getCountRepository(): com.zalvara.android.repo.counts.CountRepository
    fun getExpiringInterestCase(): com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
    fun getMatchesTabFactory(): app.matches2.MatchesTabFactory


    fun injectBaseRelationshipViewManager(obj: BaseRelationshipViewManager)

    // The method name drops the DialogFragment ending of the type name, so search for callers by
    // the method name shown here.
    fun injectLocationPermissionDeniedBottomSheet(locationPermissionDeniedBottomSheet: LocationPermissionDeniedBottomSheetDialogFragment)

    // SearchActivity is named in full because it lives under complete_your_profile.search, a
    // different package from the search.SearchComponent supertype.
    fun injectSearchActivity(activity: com.zalvara.android.ui.complete_your_profile.search.SearchActivity)

}
