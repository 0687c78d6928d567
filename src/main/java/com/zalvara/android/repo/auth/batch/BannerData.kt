package com.zalvara.android.repo.auth.batch

/**
 * Gson model of the login update's "upgrade_premium" block (LastUpdateQuery). No field of it is read yet.
 */
class BannerData
