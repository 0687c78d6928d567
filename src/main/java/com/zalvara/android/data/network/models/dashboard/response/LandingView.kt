package com.zalvara.android.data.network.models.dashboard.response

/**
 * Gson model of the login update's "landing_view" block (LastUpdateQuery). No field of it is read yet.
 */
class LandingView
