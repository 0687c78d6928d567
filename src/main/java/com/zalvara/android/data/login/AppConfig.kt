package com.zalvara.android.data.login

/**
 * Gson model of the login update's "app_config" block (LastUpdateQuery). No field of it is read yet.
 */
class AppConfig
