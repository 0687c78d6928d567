package com.zalvara.android.utils.tracking

import javax.inject.Inject

import com.zalvara.android.data.preference.IPreferenceHelper

/** Builds the payload of a project's generic tracking event, for the signed-in member. */
class ProjectTracking @Inject constructor(private val prefs: IPreferenceHelper) {
    /** Project names, sent by constant name. */
    enum class ProjectNames { inbox_received_filters, expiring_connects, photo_upload }

    fun getTrackingPayload(project: ProjectNames, event: String): Map<String, Any> = mapOf(
        "project_name" to project.name,
        "event_name" to event,
        "memberlogin" to prefs.memberLogin,
        "timestamp" to System.currentTimeMillis()
    )

    /** A photo upload step ([eventName]) with the source the photo came from. */
    fun buildPhotoUploadEvent(eventName: String, photoSource: String): Map<String, Any> =
        getTrackingPayload(ProjectNames.photo_upload, eventName) + ("photo_source" to photoSource)
}
