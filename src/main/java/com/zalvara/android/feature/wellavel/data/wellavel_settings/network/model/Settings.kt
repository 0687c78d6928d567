package com.zalvara.android.feature.wellavel.data.wellavel_settings.network.model

/** Which channels the member gets live-event reminders on. */
data class Settings(
    val push: Boolean = true,
    val email: Boolean = true,
    val sms: Boolean = true,
    val calling: Boolean = true,
    val whatsApp: Boolean = true
)
