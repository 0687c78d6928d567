package com.zalvara.android.data.network.models.dashboard.response.android_cache

/**
 * Gson model of the login update's "android_cache" block (LastUpdateQuery). No field of it is read yet.
 */
class AndroidCacheRemote
