package com.zalvara.android.utils.tracking

/** The home screen's sections (its bottom tabs) that exit-intent tracking reports the member in. */
enum class Sections { my_zalvara, matches, inbox, chat, premium }
