package com.zalvara.android.data.network.models.dashboard.response

/**
 * Gson model of the login update's "android_ratings_layer" block (LastUpdateQuery). No field of it is read yet.
 */
class AppRatingLayerConfig
