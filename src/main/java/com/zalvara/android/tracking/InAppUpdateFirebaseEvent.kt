package com.zalvara.android.tracking

/** The steps of the in-app update prompt, sent as the "action" of an in_app_update event. */
@Suppress("EnumEntryName")
enum class InAppUpdateFirebaseEvent { inapp_update_viewed, inapp_update_allow, inapp_update_not_now }
