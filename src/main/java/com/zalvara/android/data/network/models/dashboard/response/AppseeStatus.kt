package com.zalvara.android.data.network.models.dashboard.response

/**
 * Gson model of the login update's "appsee" block (LastUpdateQuery). No field of it is read yet.
 */
class AppseeStatus
