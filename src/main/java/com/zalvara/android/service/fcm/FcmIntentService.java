/*
 * Turns push payloads into Android notifications, one intent at a time on the service's worker
 * thread. onHandleIntent parses the JSON in "notification_data" into an FCMMessageModel.
 * handleMessage then records delivery, resets the shared extras bundle and maps the type code to a
 * landing panel and a notifyType. Chat-like types are instead forwarded to
 * DeliveryReportsSenderService. showNotification builds the texts, buttons, content intent, delete
 * broadcast and style, and posts under the type's ordinal. The extras and evtRef fields must be
 * filled by handleMessage before showNotification, attachExtras or createCancelIntent read them,
 * and injection in onCreate must run before intentFactory is used.
 */
package com.zalvara.android.service.fcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.assameseshaadi.android.R;
import com.google.gson.Gson;
import com.zalvara.android.data.network.models.fcm.FCMMessageModel;
import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.feature.notification.framework.PushNotificationTrackingService;
import com.zalvara.android.ui.chat.chat.backgroundservice.DeliveryReportsSenderService;
import com.zalvara.android.utils.ImageUtils;
import com.zalvara.android.utils.ZalvaraUtils;
import com.zalvara.android.utils.constants.AppConstants;
import com.zalvara.android.utils.tracking.FirebaseTracking;

import app.di.InjectorHolder;
import app.home.nav.MainActivityNavigator;
import app.pendingintents.PendingIntentFactory;

import java.util.Random;

import javax.inject.Inject;

import tracking.TrackingEvent;

import priority.PriorityMapper;

public class FcmIntentService extends IntentService {

    /**
     * Filled by initInjection during onCreate and null before it. Every in-app intent built here,
     * including the content intent and both buttons, comes from createMainActivityIntent.
     */
    @Inject
    MainActivityNavigator intentFactory;

    /**
     * Ordinals double as notification ids, delete-broadcast request codes, "notification_id"
     * extras and the content intent's action, e.g. INTEREST is 0, ACCEPTS 1 and REMIND 17.
     * Inserting or reordering constants changes all these numbers.
     */
    public enum notifyType {
        INTEREST, ACCEPTS, MESSAGE, DAILY_TEN_TODAY, WEBVIEW, NEW_MATCHES,
        DEFAULT, URL, RECENT_VISITOR, PHOTO_UPLOAD, INBOX, MAYBE, FAMILY_DETAIL,
        MY_MATCHES, PREMIUM_MATCHES, RATE_APP, MATCH_MAILER_KEY, REMIND, CHAT,WHATSAPP_OPT_IN,INBOX_REQUEST,NEAR_ME
    }

    public String logTag = ZalvaraFcmListenerService.class.getSimpleName();

    /**
     * handleMessage clears this bundle for each message, so keys from one message don't reach
     * later messages. Each path overwrites only the keys it puts. The content
     * intent, the button intents and the delete broadcast all copy from it.
     */
    Bundle extras = new Bundle();

    /**
     * Set per message in handleMessage, then copied into every in-app intent under both "evt_ref"
     * and AppConstants.EVTPTVAL.
     */
    String evtRef = "";

    public FcmIntentService() {
        // IntentService uses this name for its worker thread. Intents are handled there one after
        // another, so the shared extras and evtRef fields are never used by two messages at once.
        super("ZalvaraFcmListenerService");
    }

    /**
     * Returns true only when the style is "bigPicture", ignoring case, and the extras hold a
     * "big_picture" entry. The image is fetched synchronously on the worker thread. On any
     * exception the method logs an event named after the exception class and returns false, so
     * showNotification falls back to BigTextStyle. For example, a thrown IOException yields
     * "NOTIFICATION_STYLE_EX_IOException".
     */
    private boolean addBigPictureStyle(NotificationCompat.Builder builder, FCMMessageModel fcmMessageModel, String message) {
        boolean addedStyle = false;
        try {
            // Calling equalsIgnoreCase on the literal keeps a null style from throwing; it simply
            // doesn't match.
            if ("bigPicture".equalsIgnoreCase(fcmMessageModel.getStyle())) {
                if (fcmMessageModel.getExtras().containsKey("big_picture")) {
                    // The entry is cast to String; a value of another type throws
                    // ClassCastException, which the catch below turns into the tracked event.
                    String bigPictureUrl = (String) fcmMessageModel.getExtras().get("big_picture");
                    Bitmap bitmap = ImageUtils.getNormalBitmapWithException(bigPictureUrl);
                    NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
                    notificationStyle.bigPicture(bitmap);
                    builder.setStyle(notificationStyle);
                    addedStyle = true;
                }
            }
        } catch (Exception e) {

            FirebaseTracking.INSTANCE.trackEvent("NOTIFICATION_STYLE_EX_" + e.getClass().getSimpleName());

            e.printStackTrace();
        }
        return addedStyle;
    }


    /**
     * The placeholder for startForeground uses its own channel id at "min", so the default
     * channel used by ordinary notifications keeps the importance it is created with.
     */
    public static Notification createForegroundNotification(String title,NotificationManager mNotificationManager,Context mContext) {
        // Calling this again re-creates the same channel id, which is harmless. Android keeps the
        // importance a channel id was first created with, so later calls can't raise it.
        NotificationCompat.Builder builder = buildNotificationBuilder(mContext,mNotificationManager,"fcm_foreground", "Notification Processing", "min");
        builder.setOngoing(false).setContentText(title).setSmallIcon(R.drawable.ic_stat);
        return builder.build();
    }


    private boolean isTrackingEnabled(String track) {
        // Only the exact string "2" enables tracking; null and any other value, including " 2",
        // give false.
        return "2".equalsIgnoreCase(track);
    }


    /**
     * Writes ENTRY_SOURCE and the type ordinal into the shared bundle itself, so these keys also
     * reach intents built from it later. putExtras copies the bundle's entries as they are now, so
     * keys put into extras after this call don't reach this intent.
     */
    private Intent attachExtras(Intent intent, notifyType type) {
        extras.putInt("ENTRY_SOURCE", 0);
        extras.putInt("notification_id", type.ordinal());
        intent.putExtras(extras);
        intent.putExtra("evt_ref", evtRef);
        intent.putExtra(AppConstants.EVTPTVAL, evtRef);
        // CLEAR_TOP with SINGLE_TOP lets an existing top main activity receive the intent through
        // onNewIntent instead of stacking another instance. NEW_TASK allows the start from a
        // non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    /**
     * Builds Notification Builder based on Priorities & Channels (Based on Android SDK)
     */
    public static NotificationCompat.Builder buildNotificationBuilder(Context mContext, NotificationManager mNotificationManager, String channelId,
                                                                      String channelName, String channelPriority) {

        // if channel id is null, fall back to our default channel
        if (TextUtils.isEmpty(channelId)) {
            channelId = "Zalvara";
        }

        // If channel name is null, fall back to our default channel name
        if (TextUtils.isEmpty(channelName)) {
            channelName = "Nuptia Notifications";
        }
        // if channel priority is null, fall back to HIGH priority
        if (TextUtils.isEmpty(channelPriority)) {
            channelPriority = "high";
        }

        NotificationCompat.Builder builder;

        // check sdk version and see if it is Oreo or high, if it is, build a notification channel and notification builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The priority string is mapped to a channel importance. Re-creating an existing
            // channel leaves its importance unchanged, so the first importance a channel id is
            // created with stays in effect.
            NotificationChannel mChannel = new NotificationChannel(
                    channelId,
                    channelName,
                    PriorityMapper.INSTANCE.toImportance(channelPriority));
            mNotificationManager.createNotificationChannel(mChannel);
            // On Android O and later the channel id passed here decides how the notification
            // alerts; the builder's own priority is ignored there.
            builder = new NotificationCompat.Builder(mContext, channelId);

        } else {
            // if it is a pre-Oreo notification, fall back to default notification builder
            builder = new NotificationCompat.Builder(mContext);
        }
        // Lastly, set the priority
        builder.setPriority(PriorityMapper.INSTANCE.toPriority(channelPriority));
        // Callers may still override the priority; showNotification later sets PRIORITY_MAX.
        return builder;
    }


    private int currentTimeRequestCode() {
        // The millisecond clock is cast to int, keeping only its low 32 bits, so the value can be
        // negative. Two calls in the same millisecond return the same code. A changing code keeps
        // a new button PendingIntent from replacing the extras of one held by an earlier
        // notification.
        return (int) System.currentTimeMillis();
    }

    private void initInjection() {
        // Must run before anything reads intentFactory; onCreate calls it so that every
        // onHandleIntent sees the injected field.
        InjectorHolder.getInjector().injectFcmIntentService(this);
    }

    /**
     * handleMessage must have already filled extras with the tracking keys and "landing_panel".
     * The switch picks the texts and the optional profile and action buttons per type; the shared
     * code after it builds and posts the notification. Types without a case here, such as
     * WHATSAPP_OPT_IN, reach the shared code with an empty title and message.
     */
    private void showNotification(FCMMessageModel fcmMessageModel, FcmIntentService.notifyType type) {

        IPreferenceHelper mPref = AppPreferenceHelper.getInstance(this);
        String message = "";
        String title = "";
        Bitmap pdrawable = null;
        // The default large-icon source; the aggregated INTEREST, REMIND and ACCEPTS branches
        // replace it with the image stored for the first member.
        String profileImageUrl = fcmMessageModel.getImage();
        // Zero means no action button: the addAction check near the end needs both an action
        // intent and a nonzero icon.
        int iconDrawable = 0;
        Intent profileIntent = null;
        Intent actionIntent = null;
        PendingIntent pProfileIntent = null;
        PendingIntent pActionIntent = null;

        boolean isExternalUrlToOpen = false;
        String url = "";

        switch (type) {
            case MESSAGE:
                // MSG_ID is a static counter, so it lives only as long as the process. For
                // example, with MSG_ID at 2 the text reads "You have received 3 new personalized
                // messages", and MSG_ID then becomes 3.
                if (AppConstants.MSG_ID > 0) {
                    message = "You have received " + (AppConstants.MSG_ID + 1) + " new personalized messages";
                    title = "New Messages";
                } else {
                    message = fcmMessageModel.getMessage();
                    title = "New Message";
                }
                AppConstants.MSG_ID++;
                break;
            case INTEREST:
                profileIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                actionIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                // A stored count above zero means an earlier invitation notification exists.
                // Because notifications share the type's id, this one replaces it, so the text
                // summarises the count. Example: count 1 gives "You have received 2 new ..." and
                // count becomes 2.
                if (mPref.getInterestCount() > 0) {
                    profileImageUrl = mPref.getInterestMemberImg();
                    title = "New " + ZalvaraUtils.getInterestsInvitations();
                    message = "You have received " + (mPref.getInterestCount() + 1) + " new " + ZalvaraUtils.getInterestsInvitations().toLowerCase();
                    // Member ids pile up joined by "|", e.g. "p1" then "p1|p2". The joined string
                    // then replaces the single "pid" that putTrackingExtras put.
                    mPref.setInterestMemberId(mPref.getInterestMemberId() + "|" + fcmMessageModel.getPid());
                    extras.putString("pid", mPref.getInterestMemberId());
                    profileIntent.putExtra("button_msg", "VIEW ALL");
                } else {
                    // The first member's image and id are stored so that later aggregated
                    // notifications can show that image and extend the id list.
                    mPref.setInterestMemberImg(profileImageUrl);
                    mPref.setInterestMemberId(fcmMessageModel.getPid());
                    title = "New " + ZalvaraUtils.getInterestInvitation();
                    message = fcmMessageModel.getMessage();
                    // Only a single invitation gets an accept button; the aggregated branch leaves
                    // iconDrawable at 0, so no action button is added.
                    actionIntent.putExtra("button_msg", "ACCEPT");
                    actionIntent.setAction("accept");
                    iconDrawable = R.drawable.action_accept;
                    extras.putString("pid", fcmMessageModel.getPid());
                    profileIntent.putExtra("button_msg", "VIEW PROFILE");
                }
                // The count is read before this increment, so the texts above show the stored
                // count plus one.
                mPref.setInterestCount(mPref.getInterestCount() + 1);
                // attachExtras runs after "pid" is set so both button intents carry it.
                profileIntent = attachExtras(profileIntent, type);
                // Each button gets its own clock-based request code, so an earlier notification's
                // buttons keep their own extras.
                pProfileIntent = ((PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), profileIntent, PendingIntent.FLAG_UPDATE_CURRENT)));
                actionIntent = attachExtras(actionIntent, type);
                pActionIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                break;

            case REMIND:
                profileIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                actionIntent = intentFactory.createMainActivityIntent(getApplicationContext());

                // Same aggregation as INTEREST but kept in separate reminder preferences, so
                // reminder and invitation counts don't mix.
                if (mPref.getRemindCount() > 0) {
                    profileImageUrl = mPref.getRemindMemberImg();
                    title = "Invitation Reminders";
                    message = "You have received " + (mPref.getRemindCount() + 1) + " new " + ZalvaraUtils.getInterestsInvitations().toLowerCase() + " Reminder";
                    mPref.setRemindMemberId(mPref.getRemindMemberId() + "|" + fcmMessageModel.getPid());
                    extras.putString("pid", mPref.getRemindMemberId());
                    profileIntent.putExtra("button_msg", "VIEW ALL");
                } else {
                    mPref.setRemindMemberImg(profileImageUrl);
                    mPref.setRemindMemberId(fcmMessageModel.getPid());
                    title = "Invitation Reminder";
                    message = fcmMessageModel.getMessage();
                    actionIntent.putExtra("button_msg", "ACCEPT");
                    actionIntent.setAction("accept");
                    iconDrawable = R.drawable.action_accept;
                    profileIntent.putExtra("button_msg", "VIEW PROFILE");
                    extras.putString("pid", fcmMessageModel.getPid());
                }
                mPref.setRemindCount(mPref.getRemindCount() + 1);
                profileIntent = attachExtras(profileIntent, type);
                pProfileIntent = ((PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), profileIntent, PendingIntent.FLAG_UPDATE_CURRENT)));
                actionIntent = attachExtras(actionIntent, type);
                pActionIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case ACCEPTS:
                profileIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                actionIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                // Same aggregation scheme for accepts, using their own count, image and id
                // preferences. The single case offers a send-message button instead of accept.
                if (mPref.getAcceptCount() > 0) {
                    profileImageUrl = mPref.getAcceptMemberImg();
                    title = "New Accepts";
                    message = "Congratulations! You have received " + (mPref.getAcceptCount() + 1) + " new accepts";
                    mPref.setAcceptMemberId(mPref.getAcceptMemberId() + "|" + fcmMessageModel.getPid());
                    extras.putString("pid", mPref.getAcceptMemberId());
                    profileIntent.putExtra("button_msg", "VIEW ALL");
                } else {
                    extras.putString("pid", fcmMessageModel.getPid());
                    mPref.setAcceptMemberImg(profileImageUrl);
                    mPref.setAcceptMemberId(fcmMessageModel.getPid());
                    title = "New Accept";
                    message = fcmMessageModel.getMessage();
                    // The "sendMsg" action makes this intent differ from the profile intent even
                    // though both target the main activity with the same extras.
                    actionIntent.putExtra("button_msg", "SEND MESSAGE");
                    actionIntent.setAction("sendMsg");
                    profileIntent.putExtra("button_msg", "VIEW PROFILE");
                    iconDrawable = R.drawable.accept_email_blue;
                }
                mPref.setAcceptCount(mPref.getAcceptCount() + 1);
                actionIntent = attachExtras(actionIntent, type);
                pActionIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                profileIntent = attachExtras(profileIntent, type);
                pProfileIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), profileIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case MAYBE:
                // isEmpty also replaces an empty title. Types below that use a null check let ""
                // through, and then no content title is set, because setContentTitle is skipped
                // for empty text.
                title = TextUtils.isEmpty(fcmMessageModel.getTitle()) ? "Shortlisted!" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                profileIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                actionIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                actionIntent.putExtra("button_msg", "Send Invitation");
                actionIntent.setAction("connect");
                profileIntent.putExtra("button_msg", "VIEW PROFILE");
                profileIntent = attachExtras(profileIntent, type);
                pProfileIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), profileIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                actionIntent = attachExtras(actionIntent, type);
                pActionIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                // This put comes after attachExtras, so it reaches the content intent and the
                // delete broadcast, which copy extras later, but not the two buttons built above.
                if (!TextUtils.isEmpty(fcmMessageModel.getPid())) {
                    extras.putString("pid", fcmMessageModel.getPid());
                }
                // A nonzero icon here lets the "Send Invitation" action button be added.
                iconDrawable = R.drawable.action_accept;
                break;

            case DAILY_TEN_TODAY:
                // Only a profile-style "VIEW ALL" button; with no actionIntent, no second button
                // is added.
                profileIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                profileIntent.putExtra("button_msg", "VIEW ALL");
                message = fcmMessageModel.getMessage();
                profileIntent = attachExtras(profileIntent, type);
                pProfileIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), profileIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                title = "Recommendations";
                break;

            case WEBVIEW:
                // "web_link" and "title" for this type were already put into extras by
                // handleMessage from the redirect page.
                title = fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                break;

            case MY_MATCHES:
                message = fcmMessageModel.getMessage();
                title = "My Matches";
                break;

            case MATCH_MAILER_KEY:
                // Only a null title falls back to "Matches of the day"; an empty title stays
                // empty.
                title = fcmMessageModel.getTitle() == null ? "Matches of the day" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                if (!TextUtils.isEmpty(fcmMessageModel.getPid())) {
                    extras.putString("pid", fcmMessageModel.getPid());
                }
                if (!TextUtils.isEmpty(fcmMessageModel.getBackLanding())) {
                    // Passed on only when present, because extras were cleared for this message
                    // and an absent key is how the receiver sees "not set".
                    extras.putString("set_profiles_back", fcmMessageModel.getBackLanding());
                }
                break;

            case NEW_MATCHES:
                message = fcmMessageModel.getMessage();
                if (!TextUtils.isEmpty(fcmMessageModel.getPid())) {
                    extras.putString("pid", fcmMessageModel.getPid());
                }
                title = "New Matches";
                break;

            case FAMILY_DETAIL:
                title = fcmMessageModel.getTitle() == null ? "Family matters!" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage() == null ? "Share your family details and enrich your profile." : fcmMessageModel.getMessage();
                break;

            case PREMIUM_MATCHES:
                message = fcmMessageModel.getMessage();
                if (!TextUtils.isEmpty(fcmMessageModel.getPid())) {
                    extras.putString("pid", fcmMessageModel.getPid());
                }
                title = "Premium Matches";
                break;

            case URL:
                // handleMessage reaches this case only when the URL is non-empty.
                title = TextUtils.isEmpty(fcmMessageModel.getTitle()) ? "" : fcmMessageModel.getTitle();
                message = TextUtils.isEmpty(fcmMessageModel.getMessage()) ? "" : fcmMessageModel.getMessage();
                url = fcmMessageModel.getUrl();

                // Only an exact, case-sensitive "N" keeps the URL inside the app through the "url"
                // extra. Any other value, null included, opens it externally through ACTION_VIEW.
                if("N".equals(fcmMessageModel.getIsExternalLanding())) {
                    extras.putString("url", fcmMessageModel.getUrl());
                } else {
                    isExternalUrlToOpen = true;
                }
                break;

            case PHOTO_UPLOAD:
                title = fcmMessageModel.getTitle() == null ? "Show yourself off!" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage() == null ? "Upload your photos now. The more pics your profile has, the more you get noticed!" : fcmMessageModel.getMessage();
                profileIntent = intentFactory.createMainActivityIntent(getApplicationContext());
                profileIntent.putExtra("button_msg", "ADD PHOTOS");
                profileIntent = attachExtras(profileIntent, type);
                pProfileIntent = (PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), currentTimeRequestCode(), profileIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case RATE_APP:
                title = TextUtils.isEmpty(fcmMessageModel.getTitle()) ? "" : fcmMessageModel.getTitle();
                message = TextUtils.isEmpty(fcmMessageModel.getMessage()) ? "" : fcmMessageModel.getMessage();
                break;

            case NEAR_ME:
                title = TextUtils.isEmpty(fcmMessageModel.getTitle()) ? "" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                if (!TextUtils.isEmpty(fcmMessageModel.getPid())) {
                    extras.putString("pid", fcmMessageModel.getPid());
                }
                break;

            case RECENT_VISITOR:
                title = fcmMessageModel.getTitle() == null ? "Recent Visitors" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                if (!TextUtils.isEmpty(fcmMessageModel.getPid())) {
                    extras.putString("pid", fcmMessageModel.getPid());
                }
                break;

            case INBOX:
                title = fcmMessageModel.getTitle() == null ? "Waiting for you!" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                break;

            case INBOX_REQUEST:
                title = fcmMessageModel.getTitle() == null ? "Waiting for you!" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                break;

            case DEFAULT:
                title = TextUtils.isEmpty(fcmMessageModel.getTitle()) ? "" : fcmMessageModel.getTitle();
                message = fcmMessageModel.getMessage();
                break;
        }

        // This manager is used to create the channel, post the notification and list active
        // notifications.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Missing channel id, name or priority in the payload fall back to the defaults in
        // buildNotificationBuilder.
        NotificationCompat.Builder builder = buildNotificationBuilder(getApplicationContext(),
                notificationManager, fcmMessageModel.getChannelId(), fcmMessageModel.getChannelName(), fcmMessageModel.getChannelPriority());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The accent color applies from Lollipop on.
            builder.setColor(getResources().getColor(R.color.app_theme_color));
        }

        builder.setSmallIcon(R.drawable.ic_stat);

        // Tapping the content dismisses the notification; the delete broadcast set below covers
        // dismissal by swipe.
        builder.setAutoCancel(true);

        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        // A message of only whitespace is left out of the content text.
        if (!TextUtils.isEmpty(message) && message.trim().length() > 0) {
            builder.setContentText(message);
        }

        Intent intent;

        if(isExternalUrlToOpen) {
            // The external branch opens the URL with ACTION_VIEW and carries none of the shared
            // extras or the event reference.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        } else {
            intent = intentFactory.createMainActivityIntent(getApplicationContext());
            // "source" is added only on this in-app branch, so button intents built earlier don't
            // carry it.
            extras.putString("source", "notification");
            extras.putInt("ENTRY_SOURCE", 0);
            extras.putInt("notification_id", type.ordinal());
            intent.putExtras(extras);
            intent.putExtra("evt_ref", evtRef);
            intent.putExtra(AppConstants.EVTPTVAL, evtRef);
            // The action is the type ordinal, e.g. "0" for INTEREST and "1" for ACCEPTS. The
            // request code below is always 0, so this action is what keeps types apart; a later
            // notification of the same type updates the same PendingIntent's extras.
            intent.setAction(String.valueOf(type.ordinal()));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        // For external URLs all PendingIntents share code 0 and ACTION_VIEW, but the data URI
        // takes part in intent matching, so different URLs give different PendingIntents.
        PendingIntent pendingIntent = PendingIntentFactory.getActivityPendingIntent(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Only vibration comes from the system defaults; sound and lights are set separately
        // below.
        builder.setDefaults(Notification.DEFAULT_VIBRATE);

        // Unless the "sound" preference is "N" or "n" (null also plays), the custom sound is used.
        // Its URI is built from the package name and a fixed numeric resource id.
        if (!"N".equalsIgnoreCase(PreferenceUtil.getInstance(getApplication()).getPreference("sound"))) {
            builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131820554"));
        }
        // The LED blinks red, on for 1000 ms and off for 300 ms, where the device supports it.
        builder.setLights(Color.RED, 1000, 300);

        // This overrides the priority chosen in buildNotificationBuilder. It affects only pre-O
        // devices, since channel importance governs on O and later.
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContentIntent(pendingIntent);
        // The delete broadcast copies extras as they are now, including "source" on the in-app
        // branch.
        builder.setDeleteIntent(createCancelIntent(type, fcmMessageModel));


        // The button label is read back from the intent's "button_msg" extra set in the switch.
        if (actionIntent != null && iconDrawable != 0) {
            builder.addAction(iconDrawable, actionIntent.getStringExtra("button_msg"), pActionIntent);
        }


        if (profileIntent != null) {
            // No profile button is added until a "logger_gender" preference exists. The icon
            // follows whether getOppGender returns "Male".
            if (PreferenceUtil.getInstance(getApplicationContext()).getPreference("logger_gender") != null) {
                if ("Male".equals(ZalvaraUtils.getOppGender(getApplicationContext()))) {
                    builder.addAction(R.drawable.action_male_profile, profileIntent.getStringExtra("button_msg"), pProfileIntent);
                } else {
                    builder.addAction(R.drawable.action_female_profile, profileIntent.getStringExtra("button_msg"), pProfileIntent);
                }
            }
        }

        // Without a picture style the message is shown as expandable big text.
        if (!addBigPictureStyle(builder, fcmMessageModel, message)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        // Large icon: the member's photo if available, else a gender placeholder when a profile id is present.
        if (!TextUtils.isEmpty(profileImageUrl)) {

            pdrawable = ImageUtils.getBitmap(profileImageUrl);

        } else if (extras.getString("pid") != null) {

            // The gender placeholder needs both a "pid" in extras and a stored "logger_gender";
            // otherwise no large icon is set.
            if (PreferenceUtil.getInstance(getApplicationContext()).getPreference("logger_gender") != null) {
                pdrawable = ImageUtils.getCircleBitmap("Male".equals(ZalvaraUtils.getOppGender(getApplicationContext())) ? BitmapFactory.decodeResource(getResources(), R.drawable.accepted_male) : BitmapFactory.decodeResource(getResources(), R.drawable.accepted_female));
            }
        }

        if (pdrawable != null) {
            builder.setLargeIcon(pdrawable);
        }

        // The type ordinal is the id, so each type keeps at most one notification and a new one
        // replaces the previous of that type. This is why the counted types rewrite their text as
        // totals.
        notificationManager.notify(type.ordinal(), builder.build());

        // Only checked after notify, so trackActiveNotification can find the posted id among the
        // active notifications.
        if (isTrackingEnabled(fcmMessageModel.getTrack())) {
            trackActiveNotification(type.ordinal(), fcmMessageModel);
        }
    }

    private void handleMessage(Intent intent, FCMMessageModel fcmMessageModel) {

        // The delivery event is logged before the empty-type check, so even messages without a
        // type are counted.
        Bundle eventBundle = new Bundle();
        eventBundle.putString("notificaton_type", fcmMessageModel.getType());
        FirebaseTracking.INSTANCE.trackEvent("notification_delivered", eventBundle);
        if (TextUtils.isEmpty(fcmMessageModel.getType())) {
            // A message without a type produces no notification and no further tracking.
            return;
        }
        // An empty event reference resets evtRef to empty.
        evtRef = TextUtils.isEmpty(fcmMessageModel.getEvtRef()) ? "" : fcmMessageModel.getEvtRef();
        // Clearing must happen after evtRef is read and before putTrackingExtras and the per-type
        // puts. Otherwise keys from an earlier message, such as "url" or "web_link", would reach
        // this one's intents.
        extras.clear();
        if (isTrackingEnabled(fcmMessageModel.getTrack())) {
            // Delivery tracking through the tracking service is sent only when the payload's track
            // flag is "2".
            trackDelivered(fcmMessageModel);
        }
        putTrackingExtras(fcmMessageModel);

        new StringBuilder().append("GCM Type : ").append(fcmMessageModel.getType());

        // The four chat-like codes are matched case-insensitively and never produce a notification
        // here.
        if ("CHAT".equalsIgnoreCase(fcmMessageModel.getType()) || "MEET".equalsIgnoreCase(fcmMessageModel.getType()) ||
                "MEET_VOICE".equalsIgnoreCase(fcmMessageModel.getType()) || "MSG".equalsIgnoreCase(fcmMessageModel.getType())) {
            //CHAT
            try {
                // The incoming intent is reused with its component switched, so
                // DeliveryReportsSenderService receives the same extras, including
                // "notification_data".
                ComponentName comp = new ComponentName(getApplication().getPackageName(), DeliveryReportsSenderService.class.getName());
                // startWakefulService acquires a wake lock tied to this intent before starting the
                // service.
                WakefulBroadcastReceiver.startWakefulService(getApplicationContext(), (intent.setComponent(comp)));
            } catch (Exception ex) {
                // A failed start is only printed; the message is then dropped, because the return
                // below follows either way.
                ex.printStackTrace();
            }
            return;
        } else if ("EOI".equalsIgnoreCase(fcmMessageModel.getType())) {
            // EOI
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.INBOX.ordinal());
            // The remaining codes each set the landing panel the main activity opens, then pick a
            // notifyType. Codes are compared ignoring case, e.g. "eoi" also gives INTEREST with
            // the inbox panel.
            showNotification(fcmMessageModel, FcmIntentService.notifyType.INTEREST);
        } else if ("REM".equalsIgnoreCase(fcmMessageModel.getType())) {
            // REM
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.INBOX.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.REMIND);
        } else if ("ACC".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // ACC
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.ACCEPTED.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.ACCEPTS);
        }
        else if ("DR".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // Daily recommendations
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.DAILY10.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.DAILY_TEN_TODAY);
        }
        else if ("PA".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.MY_MATCHES);
        }
        else if ("PAYMENT".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // payment
            extras.putString("web_link", fcmMessageModel.getRedirectPage());
            // The redirect page serves as both the link and the title extra.
            extras.putString("title", fcmMessageModel.getRedirectPage());
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.PAYMENT.ordinal());
            // Payment messages use the WEBVIEW case, which takes title and message straight from
            // the payload.
            showNotification(fcmMessageModel, FcmIntentService.notifyType.WEBVIEW);
        }
        else if ("NM".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // New Matches
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.NEW_MATCHES.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.NEW_MATCHES);
        }
        else if ("PM".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // Premium Matches
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.PREMIUM_MATCHES.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.PREMIUM_MATCHES);
        }
        else if ("RF".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // Rate Our App
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.RATE_APP.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.RATE_APP);
        }
        else if ("RV".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // Recent Visitor
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.RECENT_VISITOR.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.RECENT_VISITOR);
        }
        else if ("PU".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // Add Photos
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.ADD_PHOTOS.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.PHOTO_UPLOAD);
        }
        else if ("PI".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // PI
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.INBOX.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.INBOX);
        }
        else if ("PR".equalsIgnoreCase(fcmMessageModel.getType()))

        {
            // PR
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.INBOX_REQUEST.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.INBOX_REQUEST);
        }
        else if ("SH".equalsIgnoreCase(fcmMessageModel.getType()))
        {
            // Shortlisted
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.OPPOSITE_SHORTLIST.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.MAYBE);
        }
        else if ("FD".equalsIgnoreCase(fcmMessageModel.getType()))
        {
            // Family Detail
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.FAMILY_DETAIL.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.FAMILY_DETAIL);
        }
        else if ("URL".equalsIgnoreCase(fcmMessageModel.getType()))
        {
            // URL
            if (!TextUtils.isEmpty(fcmMessageModel.getUrl())) {
                // A URL message with an empty URL is dropped silently, with no notification.
                extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.WEBVIEW.ordinal());
                showNotification(fcmMessageModel, FcmIntentService.notifyType.URL);
            }
        }
        else if ("MM".equalsIgnoreCase(fcmMessageModel.getType()))
        {
            // Match Mailer Key
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.MATCH_MAILER_KEY.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.MATCH_MAILER_KEY);
        }
        else if ("WOI".equalsIgnoreCase(fcmMessageModel.getType()))
        {
            // WOI
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.DAILY10.ordinal());
            // WOI lands on the daily-recommendations panel.
            showNotification(fcmMessageModel, FcmIntentService.notifyType.WHATSAPP_OPT_IN);
        }
        else if ("NMM".equalsIgnoreCase(fcmMessageModel.getType()))
        {
            // NMM
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.NEAR_ME.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.NEAR_ME);
        }
        else
        {
            // Any unknown code still produces a notification, using DEFAULT texts and the
            // server-defined landing panel.
            extras.putInt("landing_panel", AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING.ordinal());
            showNotification(fcmMessageModel, FcmIntentService.notifyType.DEFAULT);
        }

    }

    /**
     * Optional ids are put only when non-empty. After extras.clear() an absent key means the
     * payload lacked it, and a later per-type put can replace "pid". Example: a payload with pid
     * "p7" and no tid gives "pid"="p7" and no "tid" key.
     */
    private void putTrackingExtras(FCMMessageModel fcmMessageModel) {
        extras.putBoolean("track_notification", isTrackingEnabled(fcmMessageModel.getTrack()));
        extras.putString("type", fcmMessageModel.getType());
        if (!TextUtils.isEmpty(fcmMessageModel.getPid())) {
            extras.putString("pid", fcmMessageModel.getPid());
        }
        if (!TextUtils.isEmpty(fcmMessageModel.getTid())) {
            extras.putString("tid", fcmMessageModel.getTid());
        }
        if (!TextUtils.isEmpty(fcmMessageModel.getEvtRef())) {
            extras.putString("evt_ref", fcmMessageModel.getEvtRef());
        }
        extras.putBoolean("amplified", fcmMessageModel.getAmplified());
    }


    private void sendTrackingEvent(String action, FCMMessageModel fcmMessageModel) {
        // The event combines the logged-in member's login with the payload's type, event
        // reference, tid, style and amplified flag.
        TrackingEvent event = new TrackingEvent(AppPreferenceHelper.getInstance(this).getMemberInfo().getMemberLogin(), action, fcmMessageModel.getType(),
                fcmMessageModel.getEvtRef(), fcmMessageModel.getTid(), fcmMessageModel.getStyle(), fcmMessageModel.getAmplified());

        // The event is handed to PushNotificationTrackingService through enqueueWork rather than
        // sent from this thread.
        PushNotificationTrackingService.Companion.enqueueWork(getApplicationContext(), event);
    }

    /**
     * Call this on successful submission of notification to device.
     */
    public void trackDelivered(FCMMessageModel fcmMessageModel) {
        // The action code for delivery is "1"; trackActiveNotification uses "3".
        sendTrackingEvent(String.valueOf(1), fcmMessageModel);
    }

    /**
     * Builds the broadcast sent when the user dismisses the notification.
     */
    protected PendingIntent createCancelIntent(FcmIntentService.notifyType type, FCMMessageModel fcmMessageModel) {
        // The broadcast names NotificationBroadcastReceiver explicitly, so only that receiver gets
        // it.
        Intent cancelIntent = new Intent(getApplicationContext(), NotificationBroadcastReceiver.class);
        cancelIntent.setAction("notification_cancelled");
        cancelIntent.putExtra("notification_type", type.ordinal());
        // The broadcast also carries everything in extras at this moment, such as "landing_panel",
        // "pid" and the tracking keys.
        cancelIntent.putExtras(extras);
        cancelIntent.putExtra("amplified", fcmMessageModel.getAmplified());

        // The type ordinal as request code gives each type its own PendingIntent.
        // FLAG_CANCEL_CURRENT cancels only the one held by the earlier notification of this type,
        // which the new one replaces, and creates a new one with the current extras.
        return PendingIntentFactory.getBroadcastPendingIntent(getApplicationContext(), type.ordinal(), cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    /**
     * Reports the notification with the given id as active if it is still shown in the status bar.
     */
    public void trackActiveNotification(int notificationId, FCMMessageModel fcmMessageModel) {
        // getActiveNotifications exists only from Android M (API 23), so earlier versions skip
        // this report.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {

            return;

        }

        // Only this app's own notifications are listed.
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();

        for (StatusBarNotification statusBarNotification : activeNotifications) {
            // Called right after notify, so a match means the just-posted notification is listed
            // as active. Each match sends one event with action "3".
            if (statusBarNotification.getId() == notificationId) {
                sendTrackingEvent(String.valueOf(3), fcmMessageModel);
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection follows super.onCreate and runs before any onHandleIntent, so intentFactory is
        // set for every message.
        initInjection();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // On Android O and later the service is made foreground while it works. A failure is
        // printed and processing continues.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                Random rand = new Random();
                // The placeholder uses the "fcm_foreground" channel at "min" priority and a random
                // id.
                startForeground(rand.nextInt(), createForegroundNotification("Notifications",(NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE),getApplicationContext()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // An intent without "notification_data" only starts and stops the foreground placeholder.
        if (intent.hasExtra("notification_data")) {
            // Gson maps the JSON fields onto FCMMessageModel; fields absent from the JSON are left
            // unset.
            FCMMessageModel fcmMessageModel = new Gson().fromJson(intent.getStringExtra("notification_data"), FCMMessageModel.class);
            handleMessage(intent,fcmMessageModel);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        try {
            // Passing true also removes the placeholder notification once processing ends.
            stopForeground(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    }

}
