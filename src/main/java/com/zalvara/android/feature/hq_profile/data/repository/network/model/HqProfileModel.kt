package com.zalvara.android.feature.hq_profile.data.repository.network.model

/**
 * Gson model of the login update's "hq_rat" block (LastUpdateQuery). No field of it is read yet.
 */
class HqProfileModel
