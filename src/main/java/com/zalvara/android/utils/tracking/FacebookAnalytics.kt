package com.zalvara.android.utils.tracking

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/** The app's events sent to Facebook's app-event logging. */
object FacebookAnalytics {

    fun logEvent(name: String, params: Bundle, context: Context?) {
        context ?: return
        AppEventsLogger.newLogger(context).logEvent(name, params)
    }

    /** Facebook's standard "completed registration" event, with how the member registered. */
    fun logCompletedRegistrationEvent(registrationMethod: String, context: Context) {
        val params = Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod) }
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
    }
}
