package com.zalvara.android.ui.match_pool_screens_soa.model

/**
 * Gson model of the login update's "suggestions" block (LastUpdateQuery). No field of it is read yet.
 */
class SuggestionsData
