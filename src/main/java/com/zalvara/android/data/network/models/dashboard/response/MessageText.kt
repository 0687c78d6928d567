package com.zalvara.android.data.network.models.dashboard.response

/**
 * Gson model of the login update's "message_text" block (LastUpdateQuery). No field of it is read yet.
 */
class MessageText
