/*
 * Picks at most one promotional layer (a stop page, a dedicated stoppage screen or a layer banner)
 * from a PromoPageModel, shows it over the host activity, and turns landing-page strings into tab
 * switches or screen launches. hasPromoToShow must run first: it stores the chosen layer in
 * promoLayer, and showPromo then reads that field and clears the matching enabled flag so the same
 * kind of promo is not picked again on this instance. navigateToLanding is the shared router for
 * stop pages, banner clicks and app landings, and every branch that switches tabs casts the
 * activity to MainTabNavigator. Tracking goes through optional collaborators that setters or
 * showPromo must supply before the tracking methods use them.
 */
package com.zalvara.android.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvara.android.data.network.models.BannerData;
import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking;
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem;
import com.zalvara.android.tracking.BatteryOptimizationTrackingFirebaseEvent;
import com.zalvara.android.tracking.TrackableEvent;
import com.zalvara.android.ui.my_profile.EditProfileActivity;
import com.zalvara.android.ui.on_boarding.OnboardingRepo;
import com.zalvara.android.ui.profile.detail.data.Profile;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;
import com.zalvara.android.ui.rate_us.RateUsLaunchedVia;
import com.zalvara.android.ui.rate_us.RateusDialogActivity;
import com.zalvara.android.ui.stoppage.LayerBannerActivity;
import com.zalvara.android.ui.stoppage.StopPageActivity;
import com.zalvara.android.ui.stoppage.meet_settings.MeetSettingsStoppageActivity;
import com.zalvara.android.ui.stoppage.number_verification.NumberVerificationStoppageActivity;
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingPayload;
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow;
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimizeLayerActivity;
import com.zalvara.android.utils.PaymentUtils;
import com.zalvara.android.utils.ZalvaraUtils;
import com.zalvara.android.utils.constants.AppConstants;
import com.zalvara.android.utils.tracking.FirebaseTracking;
import com.zalvara.android.utils.tracking.TrackingHelper;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import app.di.EntryPointHolder;

import h20.StoppageInitializer;

import hc0.MainTabNavigator;
import hc0.MyZalvaraNavigator;

import java.util.List;
import java.util.Map;

import kh0.ExperimentTracker;

import kotlin.Unit;

import nj.AppLogger;

import oe0.OnboardingMatchesLauncher;

import payments.PaymentsFlowLauncher;

import t70.EventJourney;
import t70.EventTracker;

import ut.UtResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import promo.PromoPageModel;

public class PromoPageController {
    /**
     * Each constant's name is matched against landing strings from promo and banner data, so the
     * lowercase spelling is part of the contract. Renaming a constant stops that string from
     * matching, while reordering is harmless because lookup goes by name.
     */
    public enum LANDING_SCREEN {
        profile, webview, chrome_view, external_page, family_detail,

        my_zalvara, payment, my_profile, chat_online_members, recent_chats, notifications,
        daily_recommendations, preferred_matches, recently_joined, recent_visitors,
        basic_search, advance_search, search_by_id,
        premium_matches, recently_viewed, broader_matches,
        two_way_matches, reverse_matches, interests_received, interests_accepted, interests_sent,
        interests_deleted, filtered_profiles, shortlisted_profiles, partner_preferences, my_photos,
        app_settings, number_verification, terms_conditions, privacy_policy, rate_app, other_url,
        onboarding_matches, new_matches, near_me, meets_log, horoscope_detail, education_and_career,
        shaadimeet_setting,shaadimeet_newsetting,wellavel_event,interests_received_expiring,wellavel_rat_stoppage,wellavel_settings

    }
    /**
     * Assigned only in the battery-optimisation branch of showPromo. trackBatteryEvent
     * dereferences it, so it must run after that assignment.
     */
    private EventTracker snowplowTracker;
    MyZalvaraNavigator mainNavigator;
    Activity activity;
    ExperimentTracker experimentTracker;
    /**
     * Chosen by hasPromoToShow and read by showPromo and trackExperiment. It stays null until
     * hasPromoToShow picks a layer, and while it is null showPromo does nothing.
     */
    private AppConstants.PROMO_LAYER promoLayer;
    private final PromoPageModel promoData;
    private final OnboardingRepo onboardingRepo;
    /**
     * Optional; min-shown tracking is skipped while it is null.
     */
    private UtResult onDeckTracking;
    private PaymentsFlowLauncher paymentLauncher;
    /**
     * Each flag is cleared once its kind of promo has been shown. Later hasPromoToShow calls on
     * the same instance then skip that kind and can move on from the stop page to the banner.
     */
    private boolean stoppageEnabled = true, bannerEnabled = true;
    private String evtRef = "";
    /**
     * When true, the rate_app landing opens the store listing directly instead of the in-app
     * rating dialog, and it leaves the tab unchanged.
     */
    private boolean rateUsFallback=false;

    /**
     * promoData may be null, in which case hasPromoToShow reports nothing to show. The activity is
     * cast to MainTabNavigator in many branches, so it must implement that interface.
     */
    public PromoPageController(final PromoPageModel promoData, MyZalvaraNavigator mainNavigator, Activity activity, OnboardingRepo onboardingRepo, PaymentsFlowLauncher paymentLauncher,boolean rateUsFallback) {
        this.promoData = promoData;
        this.mainNavigator = mainNavigator;
        this.activity = activity;
        this.onboardingRepo = onboardingRepo;
        this.paymentLauncher = paymentLauncher;
        this.rateUsFallback=rateUsFallback;
    }

    private void finishIfPayToStayPayment() {
        // Uses case-sensitive equals, unlike the case-insensitive checks in isStoppagePromo, so
        // only the exact lowercase name finishes the activity.
        if (promoData != null && promoData.getStopPageData() != null && promoData.getStopPageData().getSpecialpromoname() != null && promoData.getStopPageData().getSpecialpromoname().equals("paytostay-paymentpage")) {
            activity.finish();
        }
    }

    /**
     * Matches enum constant names exactly and is case-sensitive, so "My_Zalvara" is rejected. A
     * null landing returns false. Callers rely on this check before LANDING_SCREEN.valueOf, which
     * would throw for any other string.
     */
    public static boolean isLandingScreen(String landing) {
        for (LANDING_SCREEN screenName : LANDING_SCREEN.values()) {
            if (screenName.name().equals(landing)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive membership test over the special promo names that hasPromoToShow treats as
     * dedicated stoppages. A null name counts as not a stoppage.
     */
    private boolean isStoppagePromo(String promoName) {
        if (promoName == null) {
            return false;
        }
        if (promoName.equalsIgnoreCase("premium-proposition-stoppage") ||
                promoName.equalsIgnoreCase("premium-proposition-webview-stoppage") ||
                promoName.equalsIgnoreCase("interest-stoppage") ||
                promoName.equalsIgnoreCase("annual-income-correction-react") ||
                promoName.equalsIgnoreCase("premium-csat") || promoName.equalsIgnoreCase("free-csat") || promoName.equalsIgnoreCase("select-csat") ||
                promoName.equalsIgnoreCase("drive-family-fields-stoppage")
                || promoName.equalsIgnoreCase("id-verification-stoppage") ||
                promoName.equalsIgnoreCase("accept-stoppage") ||
                promoName.equalsIgnoreCase("paytostay-stoppage") ||
                promoName.equalsIgnoreCase("photo-upload-stoppage-react") ||
                promoName.equalsIgnoreCase("phone-verification-stoppage") ||
                promoName.equalsIgnoreCase("battery-optimization-stoppage") ||
                promoName.equalsIgnoreCase("suryavanshi-stoppage") ||
                promoName.equalsIgnoreCase("shaddi-meet-setting-stoppage") ||
                promoName.equalsIgnoreCase("phone-setting-stoppage")
        ) {
            return true;
        } else {
            return false;
        }
    }

    private void initStoppages() {
        // Runs stoppage initialisation only while EntryPointHolder has no entry point, so repeated
        // navigations do not initialise again.
        if ( EntryPointHolder.INSTANCE.getEntryPoint() == null) StoppageInitializer.initialize( StoppageItem.OTHER_STOPPAGES);
    }

    private void openPlayStore() {
        final String appPackageName = com.facebook.FacebookSdk.getApplicationContext().getPackageName();
        // The market scheme opens the store app. If no installed activity handles it,
        // ActivityNotFoundException falls back to the web listing for the same package name.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void setSnowplowTracker(PowerOptimisationTrackingSnowplow snowplowTracker) {
        this.snowplowTracker = snowplowTracker;
    }

    private void openLayerBanner(BannerData landing, String evtReferral) {
        AppConstants.landingVisible = true;
        // Sets the shared landingVisible flag before the banner opens. The banner's result comes
        // back to the activity under request code 88.
        Intent intent = new Intent(activity.getApplicationContext(), LayerBannerActivity.class);
        intent.putExtra("data_model", landing);
        intent.putExtra("data", evtReferral);
        activity.startActivityForResult(intent, 88);
    }

    private void trackMinBannerShown(String event) {
        // Silently skipped until setOnDeckTracking has supplied a tracker.
        if (onDeckTracking == null) return;
        onDeckTracking.track(IOnDeckTracking.TrackEvent.MinBannerShown.name(), event);
    }

    private void trackMinStoppageShown(String event) {
        if (onDeckTracking == null) return;
        onDeckTracking.track(IOnDeckTracking.TrackEvent.MinStoppageShown.name(), event);
    }

    public void loadOnboardingProfiles(boolean onboardMatches, OnboardingRepo.TriggerType triggerType) {
        // The referrer is "onboardmatches" when onboardMatches is true and "bulk_interests_login"
        // otherwise. Both the referrer and triggerType are passed to the fetch.
        final String referrer = onboardMatches ? "onboardmatches" : "bulk_interests_login";

        // On success the matches screen is launched whatever the returned list holds, because the
        // result is never read. On failure only a log line is written and nothing is shown.
        onboardingRepo.fetchOnboardingProfiles(new Function1<List<Profile>, Unit>() {
            @Override
            public Unit invoke(List<Profile> result) {
                OnboardingMatchesLauncher.Companion.launch(onboardMatches,activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                },  true, triggerType);
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                AppLogger.log("OnBoarding", "API Failure");
                return null;
            }
        }, referrer, triggerType);
    }

    public boolean hasPromoToShow() {
        if (promoData == null) return false;
        // The dedicated-stoppage branch needs four things: stop page data, a name from
        // isStoppagePromo's list, stoppages still enabled and a non-null landing URL. The order of
        // the inner tests matters, because the csat/web layout test comes before the later names;
        // for example, "paytostay-stoppage" with layout "web" becomes CSAT_WEB. A listed name that
        // no inner test matches, such as "interest-stoppage" with another layout, returns false
        // without trying the generic stop page or the banner.
        if (promoData.getStopPageData() != null && isStoppagePromo(promoData.getStopPageData().getSpecialpromoname()) && stoppageEnabled && promoData.getStopPageData().getLanding_url()!=null) {
            if ("premium-proposition-webview-stoppage".equalsIgnoreCase(promoData.getStopPageData().getSpecialpromoname())) {
                promoLayer = AppConstants.PROMO_LAYER.PREMIUM_PROPOSITION_WEBVIEW_STOPPAGE;

                return true;
            } else if ("premium-proposition-stoppage".equalsIgnoreCase(promoData.getStopPageData().getSpecialpromoname())) {
                promoLayer = AppConstants.PROMO_LAYER.PREMIUM_PROPOSITION_STOPPAGE;
                return true;
            } else if ("csat".equalsIgnoreCase(promoData.getStopPageData().getLayout()) || "web".equalsIgnoreCase(promoData.getStopPageData().getLayout())) {
                promoLayer = AppConstants.PROMO_LAYER.CSAT_WEB;
                return true;
            } else if ("paytostay-stoppage".equalsIgnoreCase(promoData.getStopPageData().getSpecialpromoname())) {
                promoLayer = AppConstants.PROMO_LAYER.PAY_TO_STAY_STOPPAGE;
                // promoLayer is assigned even when the new-user flag is set. In that case the
                // method still ends by returning false.
                if (!AppConstants.payToStayStoppageIsForNewUser) return true;
            } else if ("photo-upload-stoppage-react".equalsIgnoreCase(promoData.getStopPageData().getSpecialpromoname())) {
                promoLayer = AppConstants.PROMO_LAYER.PHOTO_UPLOAD_STOPPAGE;
                return true;
            } else if ("phone-verification-stoppage".equalsIgnoreCase(promoData.getStopPageData().getSpecialpromoname())) {
                promoLayer = AppConstants.PROMO_LAYER.NUMBER_VERIFICATION_STOP_PAGE;
                return true;
            } else if ("battery-optimization-stoppage".equalsIgnoreCase(promoData.getStopPageData().getSpecialpromoname())) {
                promoLayer = AppConstants.PROMO_LAYER.BATTERY_OPTIMIZATION_STOPPAGE;
                return true;
            } else if ("shaddi-meet-setting-stoppage".equalsIgnoreCase(promoData.getStopPageData().getSpecialpromoname())) {
                promoLayer = AppConstants.PROMO_LAYER.SURYAVANSHI_SETTINGS_STOPPAGE;
                return true;
            }
        } else {
            // Reached when the name is not a listed stoppage, the landing URL is null or stoppages
            // are disabled. Worked case: with both stop page and banner data, the first call picks
            // STOP_PAGE. After showPromo clears stoppageEnabled, the next call skips to the
            // else-if and picks BANNER. Once bannerEnabled is also cleared, the method returns
            // false.
            if (promoData.getStopPageData() != null && stoppageEnabled) {
                promoLayer = AppConstants.PROMO_LAYER.STOP_PAGE;
                return true;
            } else if (promoData.getBannerData() != null && bannerEnabled) {
                promoLayer = AppConstants.PROMO_LAYER.BANNER;
                return true;
            }
        }

        return false;
    }

    public void onBannerClicked(BannerData value, String evtRef) {
        // Unknown landing strings are ignored here, unlike in navigateToLanding, which falls back
        // to the DAILY10 tab. other_url opens the banner's layer link in a Chrome custom tab and
        // does nothing if that link is null. Every other known landing goes through
        // navigateToLanding with no special promo name.
        if (isLandingScreen(value.getLanding_page()))
            if (LANDING_SCREEN.valueOf(value.getLanding_page()) == LANDING_SCREEN.other_url) {
                if (value.getLayerLink() != null) {
                    ZalvaraUtils.openInCustomChromeTab(activity, value.getLayerLink());
                }
            } else navigateToLanding(value.getLanding_page(), evtRef, null);
    }

    public void onAppLandingClicked(String landing, String evtRef) {
        // The else binds to the inner if, so unknown landings do nothing at all. app_settings is
        // handled here with a source tag for the inbox-expiry bottom sheet, instead of
        // navigateToLanding's plain openAppSettings call.
        if (isLandingScreen(landing))
            if (LANDING_SCREEN.valueOf(landing) == LANDING_SCREEN.app_settings) {
                initStoppages();
                mainNavigator.openAppSettingsFrom(false, "INBOX_EXPIRY_BOTTOM_SHEET");
                ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
            } else
                navigateToLanding(landing, evtRef, null);
    }

    public void navigateToLanding(String landing, String evtRef, String specialPromoName) {
        // A known landing switches tab, opens a screen through the navigator, or both; most screen
        // openings also select a tab, so the main screen sits on a matching tab when the user
        // returns. Constants with no case, such as profile or webview, reach default and do
        // nothing beyond initStoppages. Unknown strings skip the switch and select DAILY10.
        if (isLandingScreen(landing)) {
            initStoppages();
            LANDING_SCREEN screen = LANDING_SCREEN.valueOf(landing);
            switch (screen) {
                case my_zalvara:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
                    break;

                case payment:
                    AppConstants.landingVisible = true;
                    // The same evtRef fills three slots of the journey, and the remaining slots
                    // are left empty or null.
                    EventJourney journeyInfo = new EventJourney(evtRef, evtRef, "", "", "", evtRef, null, null);
                    paymentLauncher.launchPayment(activity, evtRef, PaymentUtils.Companion.getPaymentReferralModel(journeyInfo), null, specialPromoName, false, false,false,-1);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    break;
                case my_profile:
                    Intent intent = new Intent(activity, EditProfileActivity.class);
                    activity.startActivity(intent);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
                    break;
                case chat_online_members:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.ONLINE);
                    break;
                case recent_chats:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.RECENT);
                    break;
                case near_me:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.NEAR_ME);
                    break;
                case notifications:
                    mainNavigator.openNotifications();
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
                    break;
                case daily_recommendations:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    break;
                case preferred_matches:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MY_MATCHES);
                    break;
                case recently_joined:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.NEW_MATCHES);
                    break;
                case recent_visitors:
                    mainNavigator.openProfileList(ProfileTypeConstants.recent_visitors);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    break;
                case recently_viewed:
                    mainNavigator.openProfileList(ProfileTypeConstants.recently_viewed);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    break;

                case premium_matches:
                    mainNavigator.openProfileList(ProfileTypeConstants.discovery_premium_unviewed);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    break;

                case basic_search:
                case search_by_id:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.SEARCH);
                    break;

                case broader_matches:
                    mainNavigator.openProfileList(ProfileTypeConstants.broader_unviewed);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    break;

                case two_way_matches:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.TWO_WAY);
                    break;

                case reverse_matches:
                    mainNavigator.openProfileList(ProfileTypeConstants.reverse_unviewed);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    break;

                case interests_received:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.INBOX);
                    break;

                case interests_accepted:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.ACCEPTED);
                    break;

                case interests_sent:
                // interests_sent shares the DELETED tab with interests_deleted.
                case interests_deleted:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DELETED);
                    break;
                case new_matches:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.NEW_MATCHES);
                    break;
                case filtered_profiles:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.FILTERED_OUT);
                    break;
                case shortlisted_profiles:
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.SHORTLIST);
                    break;
                case partner_preferences:
                    mainNavigator.openPartnerPreferences(false);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
                    break;

                case my_photos:
                    mainNavigator.openMyPhotos(false, null, null, false);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
                    break;

                case app_settings:
                    mainNavigator.openAppSettings( false);
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
                    break;

                case terms_conditions:
                    mainNavigator.openTermsAndConditions();
                    ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.MYSHAADI);
                    break;

                // Placing default before later cases does not change matching. Java takes default
                // only when no case label matches, so rate_app, onboarding_matches and
                // shaadimeet_setting still run their own code.
                default:
                    break;
                case rate_app:
                    TrackingHelper.setCustomScreenLogName(TrackingHelper.SCREENLOGGER.RATEUS);
                    if(rateUsFallback){
                        openPlayStore();
                    }
                    else {
                        activity.startActivity(RateusDialogActivity.createIntent(activity, RateUsLaunchedVia.LAYER_BANNER));
                        ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);
                    }
                    break;

                case onboarding_matches:
                    // Always passes onboardMatches as false, so the referrer is
                    // "bulk_interests_login", and uses the registration trigger type.
                    loadOnboardingProfiles(false, OnboardingRepo.TriggerType.reg);
                    break;

                case shaadimeet_setting:
                    activity.startActivity(new Intent(activity, MeetSettingsStoppageActivity.class));
                    // overridePendingTransition applies to the transition just requested, so it
                    // must come straight after startActivity for the slide-up animation to be
                    // used.
                    activity.overridePendingTransition(com.assameseshaadi.android.R.anim.similar_slide_up,com.assameseshaadi.android.R.anim.anim_stay);
                    break;

            }
        }
        else{
            ((MainTabNavigator) activity).selectSubTab(AppConstants.SUBTAB.DAILY10);

        }
    }

    /**
     * Must be set before showPromo for min-shown events to be recorded.
     */
    public void setOnDeckTracking(UtResult onDeckTracking) {
        this.onDeckTracking = onDeckTracking;
    }

    /**
     * trackExperiment dereferences this field, so it must be set before that call.
     */
    public void setExperimentTracker(ExperimentTracker experimentTracker) {
        this.experimentTracker = experimentTracker;
    }

    public void showPromo() {
        // hasPromoToShow must already have picked a layer, otherwise nothing is shown. A layer
        // with no case below, such as PAY_TO_STAY_STOPPAGE, only gets the stoppage-shown event.
        if (promoLayer != null) {
            if (promoData != null && promoData.getStopPageData() != null && promoData.getStopPageData().getSpecialpromoname() != null) {
                // Recorded for every layer, BANNER included, whenever the stop page data carries a
                // special promo name.
                trackMinStoppageShown(promoData.getStopPageData().getSpecialpromoname());
            }
            switch (promoLayer) {
                case STOP_PAGE: {
                    stoppageEnabled = false;
                    // This local evtRef shadows the field. A null or empty name gives
                    // "app_stoppage", "interest-stoppage" gives "app_stoppage_interest-stoppage",
                    // and "paytostay-paymentpage" gives "paytostay_pp_page".
                    String evtRef = "app_stoppage";
                    if (promoData != null && promoData.getStopPageData() != null && !TextUtils.isEmpty(promoData.getStopPageData().getSpecialpromoname())) {
                        if (promoData.getStopPageData().getSpecialpromoname().equals("paytostay-paymentpage")) {
                            evtRef = "paytostay_pp_page";
                        } else {
                            evtRef = "app_stoppage_" + promoData.getStopPageData().getSpecialpromoname();
                        }
                    }

                    navigateToLanding(promoData.getStopPageData().getLanding_page(), evtRef, promoData.getStopPageData().getSpecialpromoname());
                    // Runs after navigation, so the landing is started first and only then does
                    // the host activity finish, and only for the exact name
                    // "paytostay-paymentpage".
                    finishIfPayToStayPayment();
                    break;
                }
                case PREMIUM_PROPOSITION_STOPPAGE:
                    stoppageEnabled = false;
                    // The stop page data is serialised to JSON for the intent extra, and these
                    // branches pass the field evtRef rather than a computed reference. The request
                    // codes are 12 for premium proposition, 11 for webview and CSAT, and 14 for
                    // photo upload.
                    startStopPage(new Gson().toJson(promoData.getStopPageData()), promoLayer, 12, activity, evtRef);
                    break;
                case PREMIUM_PROPOSITION_WEBVIEW_STOPPAGE:
                case CSAT_WEB:
                    AppConstants.landingVisible = true;
                    stoppageEnabled = false;
                    startStopPage(new Gson().toJson(promoData.getStopPageData()), promoLayer, 11, activity, evtRef);
                    break;
                case PHOTO_UPLOAD_STOPPAGE:
                    stoppageEnabled = false;
                    startStopPage(new Gson().toJson(promoData.getStopPageData()), promoLayer, 14, activity, evtRef);
                    break;
                case NUMBER_VERIFICATION_STOP_PAGE:
                    stoppageEnabled = false;
                    activity.startActivity(new Intent(activity, NumberVerificationStoppageActivity.class));
                    break;
                case BATTERY_OPTIMIZATION_STOPPAGE:
                    // The tracker is taken from the host before trackBatteryEvent runs, because
                    // that method reads the field.
                    setSnowplowTracker(((MainTabNavigator) activity).getPowerOptimisationTracking());
                    stoppageEnabled = false;
                    FirebaseTracking.INSTANCE.trackEvent(BatteryOptimizationTrackingFirebaseEvent.battery_optimization_event_received.name());
                    trackBatteryEvent(BatteryOptimizationTrackingFirebaseEvent.battery_optimization_event_received);
                    // The optimisation layer is shown only on API level 23 (M) or later, together
                    // with its show event.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FirebaseTracking.INSTANCE.trackEvent(BatteryOptimizationTrackingFirebaseEvent.battery_optimization_layer_show.name());
                        trackBatteryEvent(BatteryOptimizationTrackingFirebaseEvent.battery_optimization_layer_show);
                        activity.startActivity(new Intent(activity, PowerOptimizeLayerActivity.class));
                        break;
                    }
                    // Without the optimisation layer, fall through to the stoppage's landing page

                case SURYAVANSHI_SETTINGS_STOPPAGE:
                    // Also reached by falling through from the battery case on older devices,
                    // where stoppageEnabled is already false. The null check guards the landing
                    // lookup.
                    if (promoData.getStopPageData() != null) {
                        stoppageEnabled = false;
                        navigateToLanding(promoData.getStopPageData().getLanding_page(), null, promoData.getStopPageData().getSpecialpromoname());
                    }
                    break;


                case BANNER:
                    switch (promoLayer) {
                        case BANNER:
                            // The campaign id is tracked only when present, but the banner opens
                            // either way. Clearing bannerEnabled afterwards stops hasPromoToShow
                            // from picking the banner again.
                            if (promoData != null && promoData.getBannerData() != null && promoData.getBannerData().getCampaign_id() != null) {
                                trackMinBannerShown(promoData.getBannerData().getCampaign_id());
                            }
                            openLayerBanner(promoData.getBannerData(), promoData.getBannerEvtRef());
                            bannerEnabled = false;
                            break;
                    }
                    break;
            }
        }
    }


    public void startStopPage(final String promo, AppConstants.PROMO_LAYER stoppageType, int requestCode, final Activity activity, String evtRef) {
        // Returns silently when there is no activity or the request code is not accepted. A null
        // promo or stoppage type instead finishes the given activity.
        if (activity == null) return;
        // Only the request codes used by showPromo open the stop page
        switch (requestCode) {
            case 11:
            case 12:
            case 14:
                break;
            default:
                return;
        }
        if (promo == null || stoppageType == null) {
            activity.finish();
            return;
        }
        Intent stoppage = new Intent(activity.getApplicationContext(), StopPageActivity.class);
        stoppage.putExtra("promotional_stop_page", promo);
        // The type is sent as its ordinal, so the receiver decodes it by position in PROMO_LAYER;
        // reordering that enum changes which stoppage opens.
        stoppage.putExtra("type_of_stoppage", stoppageType.ordinal());
        // Optional extra, omitted when evtRef is null.
        if (evtRef != null) {
            stoppage.putExtra("evt_ref", evtRef);
        }
        activity.startActivityForResult(stoppage, requestCode);
    }

    public void trackExperiment(ExperimentBucket bucket) {
        // Needs promoLayer, set by hasPromoToShow, and experimentTracker, set by
        // setExperimentTracker; if either is missing, this throws NullPointerException.
        Map<String, Object> map = ExperimentTracker.Companion.buildEventMap(
                AppPreferenceHelper.getInstance(activity).getMemberInfo().getMemberLogin(),
                promoLayer.name(),
                bucket);
        experimentTracker.track(map);
    }

    public void trackBatteryEvent(BatteryOptimizationTrackingFirebaseEvent event) {
        // Builds the payload from the member login and the event, then tags it with event_type
        // battery_optimization. It hands the map to the snowplow tracker, which must already have
        // been set by showPromo's battery branch.
        Map<String, Object> map = new PowerOptimisationTrackingPayload(AppPreferenceHelper.getInstance(activity).getMemberInfo().getMemberLogin(), event).toMap();
        map.put("event_type", TrackableEvent.battery_optimization.name());
        snowplowTracker.invoke(map);
    }
}
