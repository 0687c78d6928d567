package com.zalvara.android.ui.stoppage.meet_settings
class MeetSettingsStoppageActivity : android.app.Activity()
