package com.zalvara.android.ui.app_rating

/** Member actions that count towards asking for an app rating. */
enum class AppRatingEvent { Connect, Accept }
