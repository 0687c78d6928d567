/*
 * Routes incoming deep-link Intents to app screens, payment flows and profile views. A public
 * handleDeepLinking entry point reads the Intent's URI and picks a path by scheme: the app's own
 * scheme passes the raw go= value on, while http/https links undo URL escaping and Base64 to
 * recover the inner URL. The six-argument router then matches that URL with an ordered chain of
 * contains() checks. Along the way it records evt_ref/evt_loc into two static fields, and the
 * payment and profile helpers read them later. Navigation goes through MainTabNavigator casts of
 * the passed Activity and through the injected navigator and payment launcher.
 */
package com.zalvara.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity;
import com.zalvara.android.feature.wellavel.presentation.wellavel_settings.activity.FenteRioSettingsActivity;
import com.zalvara.android.ui.main.PromoPageController;
import com.zalvara.android.ui.my_profile.EditProfileActivity;
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity;
import com.zalvara.android.ui.profile.PendingAction;
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;
import com.zalvara.android.ui.rate_us.RateUsLaunchedVia;
import com.zalvara.android.ui.rate_us.RateusDialogActivity;
import com.zalvara.android.utils.constants.AppConstants;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import app.di.InjectorHolder;
import app.di.EntryPointHolder;

import hc0.MainTabNavigator;
import navigation.MyShaadiNavigator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;

import payments.PaymentsFlowLauncher;

/**
 * All members are static, so callers never hold an instance; shared state lives in the two static
 * event fields below and in AppConstants globals.
 */
public class DeepLinkHelper {

    private static final String TAG = "DeeplinkHelper";
    /**
     * Set from the evt_ref query parameter whenever a routed URL carries one, then read by
     * openPaymentFromDL, the photo branch and getDecodedReferrer. It starts as "" but becomes null
     * when the parsed map lacks the key, and openPaymentFromDL checks for that null.
     */
    public static String evtReferrerNew ="";
    /**
     * Paired with evtReferrerNew and written in the same step from evt_loc. A null here alone is
     * enough to switch the payment journey to the fixed deep_linking values.
     */
    public static String evtLocationNew = "";

    /**
     * Null, empty input and any exception thrown by the utility decode helper all give "". Callers
     * can therefore put the result straight into a Bundle without a null check.
     */
    private static String getDecodedReferrer(String referrer) {
        try {
            if (referrer != null && !referrer.equalsIgnoreCase("")) {
                return ZalvaraUtils.getBase64Decode(referrer);
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike the six-argument overload, this one does not navigate or clear the Intent. It only
     * resolves the inner URL and passes it to the two-argument helper, which records the event
     * referrer and location.
     */
    public static void handleDeepLinking(Intent data, Activity activity){
        String dataScheme;

        if(data != null) {

            Uri uri = data.getData();

            if (uri != null) {
                // split("://") always returns at least one element, so index 0 holds either the
                // scheme text or the whole URI string when no separator is present.
                String[] uriSplit = uri.toString().split("://");

                if (uriSplit[0] != null) {
                    dataScheme = uriSplit[0];
                } else {
                    dataScheme = "shaadiapp";
                }

                if (dataScheme.equalsIgnoreCase("shaadiapp")) {
                    String deeplinkUrl;
                    String firebaseDeepLinkUrl = uri.toString().substring(uri.toString().indexOf("dl?") + 3);
                    if (uri.toString().contains("go=")) {
                        // the app scheme hands the go= value on without decoding it
                        deeplinkUrl = uri.toString().substring(uri.toString().indexOf("go=") + 3);
                    } else {
                        deeplinkUrl = firebaseDeepLinkUrl;
                    }

                    handleDeepLinkingWithRealUrl(deeplinkUrl, activity);

                } else if ("http".equalsIgnoreCase(dataScheme) || "https".equalsIgnoreCase(dataScheme)) {
                   String deeplinkUrl = "";
                    if (uri.toString().contains("go=")) {
                        // The text after the first "go=" is taken up to the end of the string. Any
                        // trailing parameters are cut off only after decoding, at the first '&'.
                        String base64FbEncUrl = uri.toString().substring(uri.toString().indexOf("go=") + 3);

                        try {

                            // URLDecoder turns '+' into a space, and '+' is a valid Base64
                            // character. Rewriting it to %2B first keeps the '+' intact through
                            // the decode.
                            base64FbEncUrl = URLDecoder.decode(base64FbEncUrl.replace("+", "%2B"), "UTF-8");

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String tempDeeplinkUrl = base64FbEncUrl;
                        // For "go=<encoded>&utm=1", only "<encoded>" reaches the Base64 decoder,
                        // because anything from the first '&' on is dropped.
                        if (tempDeeplinkUrl.contains("&")) {
                            tempDeeplinkUrl = tempDeeplinkUrl.substring(0, tempDeeplinkUrl.indexOf("&"));
                        }

                        try {
                            // Flag 0 is Base64.DEFAULT. If the text is not valid Base64, the
                            // IllegalArgumentException is caught and deeplinkUrl stays "", which
                            // the helper then ignores because it holds no "evt_ref".
                            byte[] bytes = Base64.decode(tempDeeplinkUrl, 0);
                            deeplinkUrl = new String(bytes, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }  else {
                        deeplinkUrl = uri.toString();
                    }

                    handleDeepLinkingWithRealUrl(deeplinkUrl, activity);

                }
            }
        }
    }

    /**
     * This only extracts evt_ref and evt_loc. It stores the referrer in EntryPointHolder and
     * persists it under AppConstants.EVTPTVAL, so later screens can attribute the entry.
     */
    private static void handleDeepLinkingWithRealUrl(String deeplinkUrl, Activity activity){

        if(deeplinkUrl != null && deeplinkUrl.contains("evt_ref")){
            // Cutting at the first "evt_ref" makes the string start with that parameter. In
            // "x?a=1&evt_ref=m&evt_loc=t" the remainder is "evt_ref=m&evt_loc=t".
            String evtUrl = deeplinkUrl.substring(deeplinkUrl.indexOf("evt_ref"));
            try {
                evtUrl = URLDecoder.decode(evtUrl, "UTF-8");
                // If the remainder holds no '?', indexOf gives -1 and the +1 makes the substring
                // start at 0, so the whole remainder is parsed. A later '?' would instead drop
                // everything before it.
                Map<String, String> evtParams = ZalvaraUtils.queryToMap(evtUrl.substring(evtUrl.indexOf('?') + 1));
                evtReferrerNew = evtParams.get("evt_ref");
                evtLocationNew = evtParams.get("evt_loc");
                EntryPointHolder.INSTANCE.setEntryPoint(evtReferrerNew);
                PreferenceUtil.getInstance(activity).setPreference(AppConstants.EVTPTVAL, EntryPointHolder.INSTANCE.getEntryPoint());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Used for the second custom scheme. It picks the first query parameter whose name ends with
     * "profileid", stores its value as "pid", and always asks the tab host to open the new-matches
     * landing panel.
     */
    private static void handleNewMatchesLaunch(Activity activity, Uri uriObj) {
        String strUri = uriObj.toString();
        Bundle bundle = new Bundle();
        String profileid = null;
        try {
            if (strUri.contains("profile")) {
                URI uri = new URI(strUri);

                // URLEncodedUtils reads the query of the java.net.URI. A URISyntaxException skips
                // the profile lookup, but the landing panel still opens without a "pid".
                List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
                for (NameValuePair param : params) {
                    String name = param.getName();
                    // endsWith, not equals, so a name such as "xprofileid" also matches. Only the
                    // first match is used because of the break.
                    if (name.endsWith("profileid")) {
                        profileid = param.getValue();
                        break;
                    }
                }
                if (profileid != null) {
                    String TAG = activity.getLocalClassName();
                    new StringBuilder().append("land to profile ").append(profileid);
                    bundle.putString("pid", profileid); /// profile id for show the profile detail
                }
            }
        } catch (URISyntaxException e) {
            String TAG = activity.getLocalClassName();
            new StringBuilder().append("Error ").append(e.toString());
        }


        /// new matches .....
        bundle.putInt("landing_panel", AppConstants.PANEL_ITEMS.NEW_MATCHES.ordinal());
        // The Activity must implement MainTabNavigator. This cast has no instanceof guard.
        MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
        mainTabReplacer.openLandingPanel(bundle, null);
    }

    /**
     * Two experiment buckets act independently. Bucket A of the listing experiment starts the
     * multi-event listing screen on top, the sub-tab switch always happens, and bucket B of the
     * section experiment also opens the section inside that tab.
     */
    private static void handleFenteRioDeeplinking(Activity activity) {
        if(InjectorHolder.getInjector().getFenteRioEventListingBucket() == ExperimentBucket.A){
            activity.startActivity(new Intent(activity, FenteRioMultiEventListingActivity.class));
        }
        MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
        mainTabReplacer.openSubTab(AppConstants.SUBTAB.MYSHAADI);

        if(InjectorHolder.getInjector().getFenteRioSectionBucket() == ExperimentBucket.B){
            mainTabReplacer.openFenteRioSection();
        }
    }

    /**
     * Opens the profile-detail screen for a list of profile ids, using request code 204. Any
     * exception thrown while building the Intent is printed and swallowed, so nothing opens.
     */
    private static void matchMailActivityNew(Activity activity, Bundle bundle) {
        try {
            Intent intent = new Intent(activity, ProfileDetailActivity3.class);

            Bundle bundle1 = new Bundle();
            bundle1.putAll(bundle);

            // A missing atact gives "" rather than null, so toUpperCase cannot fail. An "eoi" of
            // any case becomes the CONNECT option name.
            String action = bundle1.getString("atact", "").toUpperCase();

            if(action.equals("EOI")){
                action =  PendingAction.ProfileInteractionOptions.CONNECT.toString();
            }

            bundle1.putString("action", action);

            String curr_profileid = bundle.getString("profileid");
            bundle1.putString("profile_id",curr_profileid);


            // With set_profiles "p1|p2|p3" the list is [p1, p2, p3]; the pipe is escaped because
            // split takes a regex. An empty set_profiles still splits into one empty entry and
            // passes the emptiness check below.
            ArrayList<String> profiles;
            String source_type = bundle1.getString("set_profiles");
            if(source_type!=null) {
                profiles = new ArrayList<>(Arrays.asList(source_type.split("\\|")));
            }else {
                profiles = null;
                if(!TextUtils.isEmpty(curr_profileid)) {
                    profiles = new ArrayList<>();
                    profiles.add(curr_profileid);
                }
            }


            // Without set_profiles and without a non-empty profileid there is nothing to show, so
            // the method returns without starting anything.
            if (profiles == null || profiles.isEmpty()) {
                return;
            }
            bundle1.putStringArrayList("profiles", profiles);

            bundle1.putString("evt_ref", bundle1.getString("evt_ref"));
            bundle1.putBoolean("static", true);
            intent.putExtras(bundle1);

            activity.startActivityForResult(intent, 204);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both event fields must be non-null for the journey to use them with source "app_others".
     * Otherwise every label becomes "deep_linking". The flow is started with request code 204.
     */
    public static void openPaymentFromDL( Activity activity, PaymentsFlowLauncher paymentsFlowLauncher) {
        t70.EventJourney eventsJourneyModel = null;
        if (evtReferrerNew != null && evtLocationNew != null) {
            eventsJourneyModel = new t70.EventJourney(evtReferrerNew, evtLocationNew, "", "", "", "app_others",
                    null, null);
        } else {
            eventsJourneyModel = new t70.EventJourney("deep_linking", "deep_linking", "", "", "", "deep_linking",
                    null, null);
        }
        paymentsFlowLauncher.launchPayment(activity, "app_others", PaymentUtils.Companion.getPaymentReferralModel(eventsJourneyModel),
                null, null, true, false,  false, 204);
    }

    /***
     * this method is used to open the profiles which we got from deeplinking log...
     */
    private static void openProfileOrMatches(String deeplinkUrl, String profileid, Activity activity, PaymentsFlowLauncher paymentsFlowLauncher) {
        // Each optional parameter below is pulled with the same steps: cut from the name's first
        // occurrence, URL-decode, parse after the first '?', then read the key. A missing key
        // leaves the variable null.
        String sort_type = "";

        // The parsed sort_type is also written to the global AppConstants.deepLinkingShortKey,
        // which other code reads outside this method.
        if (deeplinkUrl.contains("sort_type")){
            sort_type = deeplinkUrl.substring(deeplinkUrl.indexOf("sort_type"));
            try {
                sort_type = URLDecoder.decode(sort_type, "UTF-8");
                Map<String, String> params1 = ZalvaraUtils.queryToMap(sort_type.substring(sort_type.indexOf('?') + 1));
                sort_type = params1.get("sort_type");

                AppConstants.deepLinkingShortKey = sort_type;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String atue_act = "";

        // The atact value arrives encoded and goes through the utility decode helper only when it
        // is non-empty. An encoding failure resets it to "".
        if (deeplinkUrl.contains("atact")){
            atue_act = deeplinkUrl.substring(deeplinkUrl.indexOf("atact"));
            try {
                atue_act = URLDecoder.decode(atue_act, "UTF-8");
                Map<String, String> params1 = ZalvaraUtils.queryToMap(atue_act.substring(atue_act.indexOf('?') + 1));
                atue_act = params1.get("atact");

                if(atue_act!=null && !atue_act.equalsIgnoreCase("")){
                    atue_act = ZalvaraUtils.getBase64Decode(atue_act);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                atue_act = "";
            }
        }

        String set_profiles_back = "";

        // Because "set_profiles" is a prefix of "set_profiles_back", the later
        // contains("set_profiles") check also matches URLs that carry only set_profiles_back.
        if (deeplinkUrl.contains("set_profiles_back")){
            set_profiles_back = deeplinkUrl.substring(deeplinkUrl.indexOf("set_profiles_back"));
            try {
                set_profiles_back = URLDecoder.decode(set_profiles_back, "UTF-8");
                Map<String, String> params1 = ZalvaraUtils.queryToMap(set_profiles_back.substring(set_profiles_back.indexOf('?') + 1));
                set_profiles_back = params1.get("set_profiles_back");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                set_profiles_back = "";
            }
        }

        new StringBuilder().append("handleDeepLinkingWithRealUrl: ").append(evtReferrerNew).append("/").append(evtLocationNew).append("/").append(AppConstants.deepLinkingShortKey).append("/").append(atue_act).append("/").append(set_profiles_back);

        Bundle bundle = new Bundle();
        bundle.putString("sort_type", sort_type);
        bundle.putString("profileid", profileid);
        bundle.putString("atact", atue_act);
        bundle.putString("set_profiles_back", set_profiles_back);
        bundle.putInt(AppConstants.SOURCE, AppConstants.PANEL_ITEMS.MATCH_MAILER.ordinal());
        bundle.putString("evt_ref", getDecodedReferrer(evtReferrerNew));
        bundle.putInt("ENTRY_SOURCE", 1);
        // Pre-profile links are marked in the bundle. The same marker also gates the non-premium
        // payment check further down.
        if (deeplinkUrl.contains("index/pre-profile")) {
            bundle.putBoolean("index/pre-profile", true);
        }

        String set_profiles = "";

        // With only set_profiles_back in the URL, the parsed map has no "set_profiles" key.
        // set_profiles then becomes null, and the null check below sends the user to the profile
        // view.
        if (deeplinkUrl.contains("set_profiles")) {

            set_profiles = deeplinkUrl.substring(deeplinkUrl.indexOf("set_profiles"));
            try {
                set_profiles = URLDecoder.decode(set_profiles, "UTF-8");

                Map<String, String> params1 = ZalvaraUtils.queryToMap(set_profiles.substring(set_profiles.indexOf('?') + 1));
                set_profiles = params1.get("set_profiles");
                bundle.putString("set_profiles", set_profiles);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                set_profiles = "";
            }
        } else {
            bundle.putString("set_profiles", profileid);
        }

        AppConstants.actionBtn = true;
        // AppConstants.actionBtn is set globally before either path runs. Only non-premium users
        // on pre-profile links can be diverted to payment.
        if (!AppConstants.isPremium(activity) && deeplinkUrl.contains("index/pre-profile")) {

            // With profileid "p2", a set "p1|p2" does not start with "p2", so payment opens with
            // profile_id p2. A set "p2|p3" opens the profiles directly.
            if (set_profiles != null && !set_profiles.startsWith(profileid)) {
                t70.EventJourney eventsJourneyModel = new t70.EventJourney("deep_linking", "deep_linking", "", "", "", "deep_linking",
                        null, null);
                paymentsFlowLauncher.launchPayment(activity, "deep_linking", PaymentUtils.Companion.getPaymentReferralModel(eventsJourneyModel),
                        java.util.Collections.singletonMap("profile_id", profileid), null, true, false, false, 204);
            } else {
                matchMailActivityNew(activity, bundle);
            }

        } else {
            matchMailActivityNew(activity, bundle);
        }
    }

    /*
    /// this method is used by the new deeplinking for viewing the profile
     */
    public static void openProfileOrMatches2(String profileid, Activity activity, String atue_act, String set_profiles_back, String sort_type, boolean isPreProfileFromDeeplinking, String set_profiles) {

        // This takes already-parsed values instead of reading a URL, then builds the same bundle
        // keys as openProfileOrMatches. The referrer is re-decoded from the static field.
        Bundle bundle = new Bundle();
        bundle.putString("sort_type", sort_type);
        bundle.putString("profileid", profileid);
        bundle.putString("atact", atue_act);
        bundle.putString("set_profiles_back", set_profiles_back);
        bundle.putInt(AppConstants.SOURCE, AppConstants.PANEL_ITEMS.MATCH_MAILER.ordinal());
        bundle.putString("evt_ref", getDecodedReferrer(evtReferrerNew));
        bundle.putInt("ENTRY_SOURCE", 1);

        bundle.putString("set_profiles", set_profiles);

        AppConstants.actionBtn = true;
        // Here set_profiles must be non-null because startsWith is called on it directly. The
        // other method checks for null; this one does not.
        if (!AppConstants.isPremium(activity) && isPreProfileFromDeeplinking) {

            // When the requested profile is not first in the set, the plans screen opens directly
            // rather than through PaymentsFlowLauncher.
            if (!set_profiles.startsWith(profileid)) {

                Intent intent = new Intent(activity, PaymentPlansActivity.class);
                intent.putExtra("shortlist_mailer", "shortlist_mailer");
                // The count is the number of '|' separators. For "p1|p2|p3", 8 - 6 = 2.
                intent.putExtra("count", set_profiles.length() - set_profiles.replace("|", "").length());
                intent.putExtra("profileid", profileid);
                bundle.putInt("ENTRY_SOURCE", 1);

                t70.EventJourney eventsJourneyModel = new t70.EventJourney("deep_linking", "deep_linking", "", "", "", "deep_linking",
                        null, null);

                intent.putExtra("payment_referral", PaymentUtils.Companion.getPaymentReferralModel(eventsJourneyModel));
                intent.putExtra("source", "deep_linking");
                intent.putExtra("evt_ref", getDecodedReferrer(evtReferrerNew));

                activity.startActivityForResult(intent, 204);
            } else {
                matchMailActivityNew(activity, bundle);
            }

        } else {
            matchMailActivityNew(activity, bundle);

        }
    }

    /**
     * Bucket B of the settings experiment starts the settings screen on top. The sub-tab switch
     * happens in every bucket, so the Activity must implement MainTabNavigator.
     */
    private static void openFenteRioSettings(Activity activity) {
        if(InjectorHolder.getInjector().getFenteRioSettingsBucket() == ExperimentBucket.B){
            activity.startActivity(new Intent(activity, FenteRioSettingsActivity.class));
        }
        ((MainTabNavigator)activity).openSubTab(AppConstants.SUBTAB.MYSHAADI);

    }

    /**
     * Central router. The first branch whose contains() tests match wins, so reordering branches
     * changes where shared substrings lead. A null or blank URL does nothing.
     */
    private static void handleDeepLinkingWithRealUrl(String deeplinkUrl, Uri uriObj, boolean isFromPush, Activity activity, MyShaadiNavigator myZalvaraNavigator, PaymentsFlowLauncher paymentsFlowLauncher){

        if(deeplinkUrl != null && deeplinkUrl.trim().length() != 0) {
            ///decoding deeplink url

            Map<String, String> params = null;
            try {
                // The whole URL is decoded once here. On the app-scheme path this is the first
                // decode of the raw go= value, and the contains() tests below all see the decoded
                // text.
                deeplinkUrl = URLDecoder.decode(deeplinkUrl, "UTF-8");
                params = ZalvaraUtils.queryToMap(deeplinkUrl.substring(deeplinkUrl.indexOf('?') + 1));
                if(deeplinkUrl.indexOf(5) != -1){
                    params = ZalvaraUtils.queryToMap(deeplinkUrl.substring(deeplinkUrl.indexOf(5) + 1));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }

            // Live-section links return right after launching feedback, settings or the listing.
            // If any of them throws, the exception is printed and routing falls through to the
            // general branches below.
            if(deeplinkUrl.contains("zalvara-live")){
                try{
                    if(deeplinkUrl.contains("zalvara-live-feedback")){
                        feedback.FeedbackLauncher.launch(activity, deeplinkUrl);
                    }else if(deeplinkUrl.contains("zalvara-live-settings")){
                        openFenteRioSettings(activity);
                    }else{
                        handleFenteRioDeeplinking(activity);
                    }
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // sort_type is stored only in the global short key here. Routes that open profiles
            // read it again themselves.
            if (deeplinkUrl.contains("sort_type")){
                String sort_type = deeplinkUrl.substring(deeplinkUrl.indexOf("sort_type"));
                try {
                    sort_type = URLDecoder.decode(sort_type, "UTF-8");
                    Map<String, String> params1 = ZalvaraUtils.queryToMap(sort_type.substring(sort_type.indexOf('?') + 1));
                    sort_type = params1.get("sort_type");

                    AppConstants.deepLinkingShortKey = sort_type;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // This repeats the two-argument helper's extraction, so the static event fields are
            // current before any branch below reads them.
            if (deeplinkUrl.contains("evt_ref")){
                String evtUrl = deeplinkUrl.substring(deeplinkUrl.indexOf("evt_ref"));
                try {
                    evtUrl = URLDecoder.decode(evtUrl, "UTF-8");
                    Map<String, String> evtParams = ZalvaraUtils.queryToMap(evtUrl.substring(evtUrl.indexOf('?') + 1));
                    evtReferrerNew = evtParams.get("evt_ref");
                    evtLocationNew = evtParams.get("evt_loc");
                    EntryPointHolder.INSTANCE.setEntryPoint(evtReferrerNew);
                    PreferenceUtil.getInstance(activity).setPreference(AppConstants.EVTPTVAL, EntryPointHolder.INSTANCE.getEntryPoint());

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            new StringBuilder().append("handleDeepLinkingWithRealUrl: ").append(evtReferrerNew).append("/").append(evtLocationNew).append("/").append(AppConstants.deepLinkingShortKey);

            // A URL with both the section segment and partner-profile must be tested before the
            // broader "profile" check, which would otherwise catch it.
            if (deeplinkUrl.contains("my-zalvara")
                    && deeplinkUrl.contains("partner-profile")) {
                myZalvaraNavigator.openPartnerPreferences(true); //partner preferences

            } else if (deeplinkUrl.contains("my-zalvara")
                    && deeplinkUrl.contains("profile")) {
                // My profile
                MainTabNavigator navigator = null;

                if (activity instanceof MainTabNavigator) {
                    navigator = (MainTabNavigator) activity;
                    navigator.selectPanel(3);
                }

            } else if (deeplinkUrl.contains("contact-details")) {
                myZalvaraNavigator.openAppSettingsFrom(true, "contact-details");
            } else if (deeplinkUrl.contains("payment")) {
                // "payment" is checked before "profileid", so a payment URL goes to payment even
                // when it names a profile.
                openPaymentFromDL(activity, paymentsFlowLauncher);
            } else if (deeplinkUrl.contains("page=accepted")) {
                MainTabNavigator tabReplacer = (MainTabNavigator) activity;
                tabReplacer.openSubTab(AppConstants.SUBTAB.ACCEPTED);

            } else if (deeplinkUrl.contains("profileid")) {
                ///// profileid not null
                if (deeplinkUrl.contains("/inbox/messages/reply")) {
                    // Premium users reach messages. Push-originated links open the messages view,
                    // and others open the inbox sub-tab.
                    if (AppConstants.isPremium(activity)) {
                        MainTabNavigator tabReplacer = (MainTabNavigator) activity;

                        if (isFromPush) {
                            tabReplacer.openMessages(true);
                        } else {
                            tabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);
                        }

                    } else if (PreferenceUtil.getInstance(activity).hasContainedPreferenceKey("both_party_p")
                                    && PreferenceUtil.getInstance(activity).getPreference("both_party_p") != null
                                    && PreferenceUtil.getInstance(activity).getPreference("both_party_p").equalsIgnoreCase("A")) {

                        // A non-premium user also reaches messages when the stored both_party_p
                        // preference equals "A", ignoring case. Otherwise the user is sent to
                        // payment.
                        MainTabNavigator tabReplacer = (MainTabNavigator) activity;

                        if (isFromPush) {
                            tabReplacer.openMessages(true);
                        } else {
                            tabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);

                        }


                    } else {

                        openPaymentFromDL(activity, paymentsFlowLauncher);
                    }
                } else if (deeplinkUrl.contains("daily-recommendations")) {

                    //// OPEN PROFILE LINKING ###############

                    if (deeplinkUrl.contains("daily-recommendations") && deeplinkUrl.contains("from=drmailer")
                            && deeplinkUrl.contains("profileid=") && activity instanceof MainTabNavigator) {

                        MainTabNavigator navigator = (MainTabNavigator) activity;
                        Bundle bundle = new Bundle();
                        // For "...profileid=p7&from=drmailer" the cut gives "profileid=p7", and
                        // the replace leaves "p7", which is passed as "from" to the
                        // daily-recommendations matches tab.
                        String profieldDeeplink = deeplinkUrl.substring(deeplinkUrl.indexOf("profileid="));
                        if (profieldDeeplink.contains("&")) {
                            profieldDeeplink = profieldDeeplink.substring(0, profieldDeeplink.indexOf("&"));
                        }
                        String profileid = profieldDeeplink.replace("profileid=", "");
                        bundle.putString("from", profileid);
                        myZalvaraNavigator.openMatchesTab(AppConstants.PARENT_SOURCE.MAIN.ordinal(), AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal(), bundle);
                        navigator.selectPanel(1);
                    }
                } else if (deeplinkUrl.contains("chat")) {

                    if (activity instanceof MainTabNavigator) {
                        MainTabNavigator navigator = (MainTabNavigator) activity;
                        navigator.selectPanel(2);
                    }

                    Bundle bundle = new Bundle();
                    // This needs the literal "profileid=" in the URL: if only "profileid" appears,
                    // indexOf returns -1 and substring throws.
                    String clogin = deeplinkUrl.substring(deeplinkUrl.indexOf("profileid="));

                    if (clogin.contains("&")) {
                        clogin = clogin.substring(0, clogin.indexOf("&"));
                    }
                    if (clogin.contains("profileid=")) {
                        // 10 is the length of "profileid=". "profileid='p9'" becomes "'p9'", and
                        // the quote removal below leaves "p9".
                        clogin = clogin.substring(10);

                    }
                    if (clogin.contains("'")) {
                        clogin = clogin.replaceAll("'", "");
                    }
                    bundle.putString("memberlogin", clogin);
                    bundle.putBoolean("is_deep_link", true);
                    bundle.putString("memberlogin", clogin);

                    myZalvaraNavigator.openConversationsTab(AppConstants.PARENT_SOURCE.MAIN.ordinal(), AppConstants.CONVERSATION_SUB_TABS.RECENT.ordinal(), bundle);
                } else if (deeplinkUrl.contains("/search")) {
                    Bundle bundle = new Bundle();
                    // Same id extraction as the chat branch. Here the id opens the search sub-tab
                    // of matches rather than a conversation.
                    String clogin = deeplinkUrl.substring(deeplinkUrl.indexOf("profileid="));

                    if (clogin.contains("&")) {
                        clogin = clogin.substring(0, clogin.indexOf("&"));
                    }
                    if (clogin.contains("profileid=")) {
                        clogin = clogin.substring(10);

                    }
                    if (clogin.contains("'")) {
                        clogin = clogin.replaceAll("'", "");
                    }
                    bundle.putString("memberlogin", clogin);
                    myZalvaraNavigator.openMatchesTab(AppConstants.PARENT_SOURCE.MAIN.ordinal(), AppConstants.MATCHES_SUB_TABS.SEARCH.ordinal(), bundle);
                } else if (params != null) {
                    // params comes from the decode step at the top. It stays null only if decoding
                    // failed, and then no profile opens.
                    String prflid = params.get("profileid");
                    if (prflid != null && !prflid.equalsIgnoreCase("")) {

                        // When the link names the logged-in member's own id, the profile editor
                        // opens instead of the public profile view.
                        if (prflid.equalsIgnoreCase(PreferenceUtil.getInstance(activity).getPreference("logger_memberlogin"))) {
                            activity.startActivity(new Intent(activity, EditProfileActivity.class));
                        } else {
                            openProfileOrMatches(deeplinkUrl, prflid, activity, paymentsFlowLauncher);
                        }
                    }
                }
            } else {
                // Links without "profileid" map to tabs. Earlier entries win over later ones, so
                // "viewed-profiles" is handled here before the later profiles-viewed check.
                if (deeplinkUrl.contains("daily-recommendations")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.DAILY10);
                } else if (deeplinkUrl.contains("preferred-matches")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.MY_MATCHES);
                } else if (deeplinkUrl.contains("recently-joined")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.NEW_MATCHES);

                } else if (deeplinkUrl.contains("/search") && deeplinkUrl.contains("partner/index")) {
                    // The "/search" plus partner/index test must come before the general "/search"
                    // branch near the end, which opens SEARCH instead of MY_MATCHES.
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.MY_MATCHES);
                } else if (deeplinkUrl.contains("/search") && deeplinkUrl.contains("partner")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.MY_MATCHES);
                } else if (deeplinkUrl.contains("/search") && deeplinkUrl.contains("broader")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.MORE_MATCHES);
                } else if (deeplinkUrl.contains("/search") && deeplinkUrl.contains("near-me")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.NEAR_ME);

                } else if (deeplinkUrl.contains("broader")) {
                    /// more profile /more matches
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.MORE_MATCHES);

                } else if (deeplinkUrl.contains("2way-matches")) {

                } else if (deeplinkUrl.contains("reverse-matches")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.MORE_MATCHES);
                } else if (deeplinkUrl.contains("viewed-profiles")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.PROFILE_I_VIEWED);
                }
                //INBOX MENU OPRIONS

                else if (deeplinkUrl.contains("interests-decline-cancel-profile")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);
                } else if (deeplinkUrl.contains("interest-received-awaiting") || deeplinkUrl.contains("inbox/pending/interests")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);
                } else if (deeplinkUrl.contains("inbox/invitations")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);
                } else if (deeplinkUrl.contains("inbox/requests")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);
                } else if (deeplinkUrl.contains("accepted/members") || deeplinkUrl.contains("accepted/requests")) {

                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.ACCEPTED);
                } else if (deeplinkUrl.contains("mymaybe")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.SHORTLIST);

                } else if (deeplinkUrl.contains("sent/invitations") || deeplinkUrl.contains("sent/requests")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.SENT_ITEMS);
                } else if (deeplinkUrl.contains("deleted/invitations") || deeplinkUrl.contains("deleted/requests")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.DELETED);
                } else if (deeplinkUrl.contains("upgrade")) {

                    if (activity instanceof MainTabNavigator) {
                        // The payment launch needs the Activity to be a MainTabNavigator; other
                        // activities ignore "upgrade". It uses request code -1, unlike the 204
                        // used elsewhere.
                        t70.EventJourney eventsJourneyModel = null;
                        if (evtReferrerNew != null && evtLocationNew != null) {
                            eventsJourneyModel = new t70.EventJourney(evtReferrerNew, evtLocationNew, "", "", "", "app_others",
                                    null, null);
                        } else {
                            eventsJourneyModel = new t70.EventJourney("deep_linking", "deep_linking", "", "", "", "deep_linking",
                                    null, null);
                        }
                        paymentsFlowLauncher.launchPayment(activity, "app_others", PaymentUtils.Companion.getPaymentReferralModel(eventsJourneyModel),
                                null, null, true, false,  false, -1);
                    }
                } else if (deeplinkUrl.contains("fitered-out")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.FILTERED_OUT);

                } else if (deeplinkUrl.contains("profiles-viewed")|| deeplinkUrl.contains("viewed-profiles")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.PROFILE_I_VIEWED);
                } else if (deeplinkUrl.contains("ignored")) {

                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.RECENTLY_VIEWED);
                } else if (deeplinkUrl.contains("blocked")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.RECENTLY_VIEWED);

                } else if (deeplinkUrl.contains("my-profile")) {
                    // my-profile links lead nowhere here
                } else if (deeplinkUrl.contains("partner-preferences")) {
                    myZalvaraNavigator.openPartnerPreferences(true);
                } else if (deeplinkUrl.contains("addhoroscope")) {
                    myZalvaraNavigator.openAddHoroscope();
                } else if (deeplinkUrl.contains("settings")) {
                    // The sub-settings are checked in order, and any other settings URL opens the
                    // general settings. Because this branch precedes "notifications",
                    // "settings/push-notifications" lands here.
                    if (deeplinkUrl.contains("push-notifications"))
                        myZalvaraNavigator.openAppSettingsFrom(true, "push-notifications");
                    else if (deeplinkUrl.contains("contact-filters"))
                        myZalvaraNavigator.openAppSettingsFrom(true, "contact-filters");
                    else if (deeplinkUrl.contains("hide-profile"))
                        myZalvaraNavigator.openAppSettingsFrom(true, "hide-profile");
                    else if (deeplinkUrl.contains("delete-profile"))
                        myZalvaraNavigator.openAppSettingsFrom(true, "delete-profile");
                    else
                        myZalvaraNavigator.openAppSettings(true); // all other settings general
                } else if (deeplinkUrl.contains("rateus")) {
                    if (activity instanceof MainTabNavigator) {
                        activity.startActivity(RateusDialogActivity.createIntent(activity, RateUsLaunchedVia.DEEPLINK));
                    }
                } else if (deeplinkUrl.contains("notifications")) {
                    myZalvaraNavigator.openNotifications();
                } else if (deeplinkUrl.contains("user/login")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.DAILY10);
                } else if (deeplinkUrl.contains("photo")) {
                    // The photo screen receives the current event referrer and location. Then the
                    // tab host switches to a fixed sub-tab, so the Activity must implement
                    // MainTabNavigator.
                    myZalvaraNavigator.openMyPhotos(false, evtReferrerNew, evtLocationNew, false);
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.MYSHAADI);
                } else if (deeplinkUrl.contains("chk-interest-recommendations")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);

                } else if (deeplinkUrl.contains("recent-visitors")) {
                    myZalvaraNavigator.openProfileList(ProfileTypeConstants.recent_visitors);
                } else if (deeplinkUrl.contains("/inbox/messages/reply") && !deeplinkUrl.contains("profileid")) {
                    openPaymentFromDL(activity, paymentsFlowLauncher);
                } else if (deeplinkUrl.contains("/search")) {
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.SEARCH);
                } else if (deeplinkUrl.contains("discover")) {
                    // Only these three discover variants are guarded with instanceof. The default
                    // variant casts without a check.
                    if(deeplinkUrl.contains("recentlyjoined")){
                        if(activity instanceof MainTabNavigator){
                            ((MainTabNavigator) activity).openSubTab(AppConstants.SUBTAB.NEW_MATCHES);
                        }
                    } else if(deeplinkUrl.contains("premiummatches")){
                        if(activity instanceof MainTabNavigator){
                            myZalvaraNavigator.openProfileList(ProfileTypeConstants.discovery_premium_unviewed);
                        }
                    } else if(deeplinkUrl.contains("recentvisitors")){
                        if(activity instanceof MainTabNavigator){
                            myZalvaraNavigator.openProfileList(ProfileTypeConstants.discovery_recently_joined_unviewed);
                        }
                    } else {
                        MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                        mainTabReplacer.openSubTab(AppConstants.SUBTAB.MORE_MATCHES);
                    }

                } else if (deeplinkUrl.contains("chat")) {
                    // recentchats opens conversation sub-tab 0 with no bundle. In every chat
                    // variant the host then selects panel 2 when it is a MainTabNavigator.
                    if (deeplinkUrl.contains("recentchats")) {
                        myZalvaraNavigator.openConversationsTab(AppConstants.PARENT_SOURCE.MAIN.ordinal(),
                                0, null);
                    } else if (deeplinkUrl.contains("buddylist")) {
                        MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                        mainTabReplacer.openSubTab(AppConstants.SUBTAB.ONLINE);
                    } else {
                        MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                        mainTabReplacer.openSubTab(AppConstants.SUBTAB.RECENT);
                    }
                    if (activity instanceof MainTabNavigator) {
                        MainTabNavigator navigator = (MainTabNavigator) activity;
                        navigator.selectPanel(2);
                    }
                } else {
                    // Any URL matching no earlier test ends up in the inbox sub-tab.
                    MainTabNavigator mainTabReplacer = (MainTabNavigator) activity;
                    mainTabReplacer.openSubTab(AppConstants.SUBTAB.INBOX);
                }
            }

        }
    }

    /**
     * Main entry point. It reads the Intent's URI, clears it, and dispatches by scheme: the second
     * custom scheme goes to new matches, while the app scheme and http/https go to the router.
     * Other schemes are ignored after the Intent is cleared.
     */
    public static void handleDeepLinking(Intent data, boolean isFromPush, Activity activity, MyShaadiNavigator myZalvaraNavigator, PromoPageController promoPageController, PaymentsFlowLauncher paymentsFlowLauncher){
        String dataScheme;

        if(data != null) {

            Uri uri = data.getData();
            if(uri==null){
                return;
            }
            // Clearing the data and the Activity's Intent means a later read of the same Intent
            // finds no URI, so the link is not routed twice.
            data.setData(null);
            activity.setIntent(null);

            // Index 0 always exists after split, so the "shaadiapp" fallback below is the value
            // used only if that element were null.
            String[] uriSplit = uri.toString().split("://");

            if (uriSplit[0] != null) {
                dataScheme = uriSplit[0];
            } else {
                dataScheme = "shaadiapp";
            }

            if (dataScheme.equalsIgnoreCase("zalvara")) {

                handleNewMatchesLaunch(activity, uri);
            } else if (dataScheme.equalsIgnoreCase("shaadiapp")) {
                String deeplinkUrl;
                // This computes the same substring as the one-argument overload. The raw value is
                // decoded once inside the router.
                String firebaseDeepLinkUrl = uri.toString().substring(uri.toString().indexOf("dl?") + 3);
                if (uri.toString().contains("go=")) {
                    // the app scheme hands the go= value on without decoding it
                    deeplinkUrl = uri.toString().substring(uri.toString().indexOf("go=") + 3);
                } else {
                    deeplinkUrl = firebaseDeepLinkUrl;
                }

                handleDeepLinkingWithRealUrl(deeplinkUrl, uri, isFromPush,activity, myZalvaraNavigator, paymentsFlowLauncher);

            } else if ("http".equalsIgnoreCase(dataScheme) || "https".equalsIgnoreCase(dataScheme)) {
                String deeplinkUrl = "";
                if (uri.toString().contains("go=")) {
                    // Same extraction as the one-argument overload: take everything after "go=",
                    // URL-decode it while keeping '+', cut at the first '&', then Base64-decode.
                    String base64FbEncUrl = uri.toString().substring(uri.toString().indexOf("go=") + 3);

                    try {

                        // Encoding '+' as %2B keeps Base64 '+' characters from turning into spaces
                        // during the URL decode.
                        base64FbEncUrl = URLDecoder.decode(base64FbEncUrl.replace("+", "%2B"), "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String tempDeeplinkUrl = base64FbEncUrl;
                    if (tempDeeplinkUrl.contains("&")) {
                        tempDeeplinkUrl = tempDeeplinkUrl.substring(0, tempDeeplinkUrl.indexOf("&"));
                    }

                    try {
                        // A decoding failure leaves deeplinkUrl as "". The router's blank check
                        // then ignores it, but the ping below still runs.
                        byte[] bytes = Base64.decode(tempDeeplinkUrl, 0);
                        deeplinkUrl = new String(bytes, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                }  else {
                    deeplinkUrl = uri.toString();
                }
                // The ping runs on AsyncTask's background executor while routing continues on the
                // calling thread. Its result is never read.
                new UrlPingTask().execute(deeplinkUrl);
                handleDeepLinkingWithRealUrl(deeplinkUrl, uri, isFromPush,activity, myZalvaraNavigator, paymentsFlowLauncher);

            }
        }
    }

    /**
     * Sends one GET to the URL passed as the first parameter and discards the response. Every
     * exception is caught, so a failed ping never reaches the caller.
     */
    static class UrlPingTask extends AsyncTask<String, Void, Void>{

        @Override
        protected Void doInBackground(String... params) {
            // A new client is created on each run and torn down in the finally block, so no
            // connection outlives the task.
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                HttpGet request = new HttpGet();
                request.setURI(new URI(params[0]));
                // FirebasePerfHttpClient.execute runs the request through the client with Firebase
                // Performance network tracing around it.
                FirebasePerfHttpClient.execute(client, request);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            }catch (Exception e){

            } finally {
                // shutdown runs whether the request succeeded, failed to parse or threw, and
                // releases the client's connections.
                client.getConnectionManager().shutdown();
            }
            return null;
        }
    }
}
