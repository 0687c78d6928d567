/*
 * Turns an incoming deeplink URI into stored attribution values and a list of actions, then turns
 * each action into navigation. handleDeeplinkNew runs on the activity's lifecycle scope. It sends
 * the intent's data URI to ProcessDeeplink on the network dispatcher, saves the short key and the
 * decoded referrer and location in static holders, and records the entry point in preferences.
 * When autoHandle is set, it passes each returned action through handleDeeplinkAction to
 * performDeeplinkAction. That function dispatches on the action's type and either starts an
 * activity directly or, for most actions, calls MainTabNavigator methods, but only when the host
 * activity implements that interface.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import bi0.Base64Helper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_webview.activity.FenteRioEventWebViewActivity
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.setting.SettingsActivity
import com.zalvara.android.utils.DeepLinkHelper
import com.zalvara.android.utils.constants.AppConstants
import app.di.EntryPointHolder
import e40.ActivityRouter
import e40.PanelRouter
import e40.ProfileTypeRouter
import e40.TabRouter
import hc0.MainTabNavigator
import jn0.DeeplinkAction
import jn0.OpenActivityAction
import jn0.OpenSettingsAction
import jn0.OpenLiveEventAction
import jn0.OpenMatchesAction
import jn0.SwitchTabAction
import jn0.OpenSearchAction
import jn0.OpenDaily10Action
import jn0.OpenConversationsAction
import jn0.SwitchMatchesTabAction
import jn0.OpenInboxAction
import jn0.OpenNotificationsAction
import jn0.OpenPaymentAction
import jn0.OpenProfileAction
import jn0.OpenNewMatchesAction
import jn0.OpenShortlistAction
import jn0.OpenProfileOrMatchesAction
import ci0.ProcessDeeplink
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import li0.AppCoroutineDispatchers

/**
 * onCompleted is called after the try/catch, so the caller is notified both when processing
 * succeeds and when any step throws.
 */
fun AppCompatActivity.handleDeeplinkNew(
    appCoroutineDispatchers: AppCoroutineDispatchers,
    processDeeplink: ProcessDeeplink,
    autoHandle: Boolean,
    base64: Base64Helper,
    onCompleted: (() -> Unit)
) {
    lifecycleScope.launch {
        try {
            // Step 1: Process Deeplink
            val deepLinkResponse = withContext(appCoroutineDispatchers.networkIO) {
                // If the intent has no data, Kotlin's nullable toString sends the text "null" as
                // the request, not a null value.
                processDeeplink.process(ProcessDeeplink.DeeplinkRequest(intent.data.toString()))
            }

            // Step 2: Store shortKey
            AppConstants.deepLinkingShortKey = deepLinkResponse.data?.shortKey

            // Step 3: Store evtReferrer, evtLocation
            DeepLinkHelper.evtReferrerNew = deepLinkResponse.data?.referrer?.let { base64.decode(it) }
            // A missing referrer or location overwrites any earlier stored value with null rather
            // than keeping it, so stale attribution from a previous link does not survive.
            DeepLinkHelper.evtLocationNew = deepLinkResponse.data?.location?.let { base64.decode(it) }

            // Step 4: Set entry point
            EntryPointHolder.setEntryPoint(DeepLinkHelper.evtReferrerNew)
            // The entry point must be set from the referrer before it is read back here, otherwise
            // the preference would store the value from an earlier deeplink.
            val pref = PreferenceUtil.getInstance(applicationContext)
            pref.setPreference(AppConstants.EVTPTVAL, EntryPointHolder.getEntryPoint())

            // Step 5: Perform user action flow
            if (autoHandle) {
                // Actions run one after another on the lifecycle scope's main dispatcher. A null
                // list runs nothing, and if one action throws, the remaining actions are skipped
                // and the catch below takes over.
                deepLinkResponse.actions?.forEach {
                    handleDeeplinkAction(this@handleDeeplinkNew, it, base64)
                }
            }
        } catch (e: Exception) {
            // Failures from the network call, decoding or any action are printed and swallowed, so
            // the values stored by earlier steps stay as they were set.
            e.printStackTrace()
        }
        onCompleted.invoke()
    }
}

/**
 * Public entry point for running a single action outside the automatic flow, for example when
 * autoHandle was false and the caller iterates the actions itself.
 */
fun handleDeeplinkAction(activity: Activity, action: DeeplinkAction, base64: Base64Helper) {
    performDeeplinkAction(activity, action, base64)
}

private fun performDeeplinkAction(
    activity: Activity,
    action: DeeplinkAction,
    base64: Base64Helper
) {
    // Every navigator-based branch first checks that the activity is a MainTabNavigator and then
    // uses the smart cast. On any other activity those actions do nothing, and action types not
    // listed fall to the empty else.
    when (action) {
        is OpenActivityAction -> {
            // ActivityRouter maps the action's string value to an activity class, which is
            // launched with no extras.
            val activityClass = ActivityRouter.resolve(action.value)

            activity.startActivity(
                Intent(activity, activityClass)
            )
        }

        is OpenSettingsAction -> {
            val clz = SettingsActivity.createIntent(
                activity,
                action.value,
                true
            )

            activity.startActivity(clz)
        }

        is OpenLiveEventAction -> {
            activity.startActivity(
                FenteRioEventWebViewActivity.createIntent(
                    activity,
                    action.value
                )
            )
        }

        is OpenMatchesAction -> {
            // The action's value is resolved to a profile type, which is the only parameter
            // MatchesActivity2 receives.
            val profileType = ProfileTypeRouter.resolve(action.value)

            activity.startActivity(
                MatchesActivity2.createIntent(activity, profileType)
            )
        }

        is SwitchTabAction -> {
            if (activity is MainTabNavigator) {
                val tabItem = TabRouter.resolve(action.value)

                activity
                    .openSubTab(tabItem)
            }
        }

        is OpenSearchAction -> {
            if (activity is MainTabNavigator) {
                val bundle = Bundle()
                // The search tab reads the member login from this bundle key.
                bundle.putString("memberlogin", action.value)

                activity
                    .myZalvaraNavigator()
                    .openMatchesTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.MATCHES_SUB_TABS.SEARCH.ordinal,
                        bundle
                    )
            }
        }

        is OpenDaily10Action -> {
            if (activity is MainTabNavigator) {
                val bundle = Bundle()
                bundle.putString("from", action.value)

                // For these tab actions, the matches or conversations tab is opened with the
                // bundle first, and a panel is selected afterwards on the same activity.
                activity
                    .myZalvaraNavigator()
                    .openMatchesTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal,
                        bundle
                    )

                activity.selectPanel(1)
            }
        }

        is OpenConversationsAction -> {
            if (activity is MainTabNavigator) {
                val bundle = Bundle()
                bundle.putBoolean("is_deep_link", true)
                bundle.putString("memberlogin", action.value)

                activity
                    .myZalvaraNavigator()
                    .openConversationsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.CONVERSATION_SUB_TABS.RECENT.ordinal,
                        bundle
                    )

                activity.selectPanel(3)
            }
        }

        is SwitchMatchesTabAction -> {
            if (activity is MainTabNavigator) {
                // Unlike the Daily10 and conversation branches, the panel here comes from
                // PanelRouter resolving the action's value rather than a fixed number.
                val panelItem = PanelRouter.resolve(action.value)
                activity.selectPanel(panelItem)
            }
        }

        // Matched by equality rather than by type, so OpenInboxAction, OpenNotificationsAction and
        // OpenShortlistAction are single objects that carry no value.
        OpenInboxAction -> {
            if (activity is MainTabNavigator) {
                activity
                    .myZalvaraNavigator()
                    .openInbox(true)
            }
        }

        OpenNotificationsAction -> {
            if (activity is MainTabNavigator) {
                activity.openNotifications()
            }
        }

        is OpenPaymentAction -> {
            if (activity is MainTabNavigator) {
                // The activity serves both as the context and as the source of its own payments
                // launcher.
                DeepLinkHelper.openPaymentFromDL(activity, activity.paymentsFlowLauncher())
            }
        }

        is OpenProfileAction -> {
            if (activity is MainTabNavigator) {
                activity
                    .myZalvaraNavigator()
                    .openMyPhotos(
                        false,
                        action.encodedPrimary?.let { base64.decode(it) },
                        action.encodedSecondary?.let { base64.decode(it) },
                        false
                    )
            }
        }

        is OpenNewMatchesAction -> {
            if (activity is MainTabNavigator) {
                val bundle = Bundle()
                bundle.putString("pid", action.value)
                // The landing panel is sent as the enum ordinal of NEW_MATCHES, so the receiver
                // must read it back through the same ordinal order.
                bundle.putInt("landing_panel", AppConstants.PANEL_ITEMS.NEW_MATCHES.ordinal)

                activity.openLandingPanel(bundle, null)
            }
        }

        OpenShortlistAction -> {
            if (activity is MainTabNavigator) {
                activity.openShortlist(true)
            }
        }

        is OpenProfileOrMatchesAction -> {
            // This branch needs no MainTabNavigator and hands all fields to DeepLinkHelper. The
            // filters are flattened with "|", so ["age","city"] becomes "age|city", an empty list
            // becomes "" and a null list stays null.
            DeepLinkHelper.openProfileOrMatches2(
                action.memberId,
                activity,
                action.tab,
                action.subTab,
                action.referrer,
                action.flag,
                action.filters?.joinToString("|")
            )
        }

        else -> {

        }
    }
}
