package com.zalvara.android.ui.chat.meet

/**
 * Gson model of the login update's "video_call" and "voice_call" blocks (LastUpdateQuery). No
 * field of it is read yet.
 */
class ZalvaraMeetProjectDetails
