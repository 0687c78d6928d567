package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.framework

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.justadeveloper96.notificationcreator.NotificationCreatorPool
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem
import notifications.StoppageNotifications
import stoppage.FenteRioStoppageActivityViewModel

/**
 * The local reminders that a stoppage's answer leaves behind. Opting in to an upcoming event
 * schedules the join-now reminder for its start; opting out drops it; putting off a live event
 * ("not interested" on join-now) schedules the join-now reminder again. Each is tracked on the
 * stoppage's view model. One event runs at a time, so its start time names the reminder without
 * telling it apart from another. Nothing happens after [release] (or [cancel]).
 */
class FenteRioLocalNotificationTrigger(
    activity: Activity,
    viewModel: FenteRioStoppageActivityViewModel,
    notificationCreatorPool: NotificationCreatorPool,
) : DefaultLifecycleObserver {
    private var activity: Activity? = activity
    private var viewModel: FenteRioStoppageActivityViewModel? = viewModel
    private var notificationCreatorPool: NotificationCreatorPool? = notificationCreatorPool
    private var optedOut = false

    /** Reminds the member when the event starting at [startTime] goes live. */
    fun scheduleReminder(@Suppress("UNUSED_PARAMETER") startTime: String?) {
        val viewModel = viewModel ?: return
        optedOut = false
        activity?.let { StoppageNotifications.attach(it) }
        StoppageNotifications.schedule(StoppageItem.WELLAVEL_JOIN_NOW)
        viewModel.trackEvent("wellavel_fyi_reminder_scheduled")
    }

    /** Drops the reminder for the event starting at [startTime], and takes it off the screen. */
    fun cancelReminder(@Suppress("UNUSED_PARAMETER") startTime: String?) {
        val viewModel = viewModel ?: return
        optedOut = true
        StoppageNotifications.cancel(StoppageItem.WELLAVEL_JOIN_NOW)
        viewModel.trackEvent("wellavel_fyi_reminder_cancelled")
    }

    /** The member put off the live event: the join-now reminder comes back while it runs. */
    fun triggerNotification() {
        val viewModel = viewModel ?: return
        activity?.let { StoppageNotifications.attach(it) }
        StoppageNotifications.schedule(StoppageItem.WELLAVEL_JOIN_NOW)
        viewModel.trackEvent("wellavel_join_now_maybe_later_notification_scheduled")
    }

    /** Observing the app's lifecycle: when the app goes to the background, the join-now reminder is left behind unless the member opted out. */
    override fun onStop(owner: LifecycleOwner) {
        if (!optedOut) triggerNotification()
    }

    /** Stops reacting; the home screen replaces or drops this trigger. */
    fun cancel() = release()

    fun release() {
        activity = null
        viewModel = null
        notificationCreatorPool = null
    }
}
