package app.settings.factories

import app.profilecard.StringConstants
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.stringloader.IStringLoader

/** The settings screens' service: preferences, the string loader and the string ids it resolves. */
class SettingsService(
    private val prefs: IPreferenceHelper,
    private val stringLoader: IStringLoader,
    private val settings: StringConstants,
)
