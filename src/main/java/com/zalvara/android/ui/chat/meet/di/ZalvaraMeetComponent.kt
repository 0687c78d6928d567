package com.zalvara.android.ui.chat.meet.di

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ZalvaraMeetComponent {
    fun inject(target: com.zalvara.android.ui.stoppage.meet_settings.MeetSettingsStoppageActivity)
}
