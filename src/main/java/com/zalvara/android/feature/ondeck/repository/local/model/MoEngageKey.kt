package com.zalvara.android.feature.ondeck.repository.local.model

/**
 * Gson model of the login update's "moengage_key_config" block (LastUpdateQuery). No field of it is read yet.
 */
class MoEngageKey
