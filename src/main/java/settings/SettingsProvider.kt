package settings

import javax.inject.Inject

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class SettingsProvider @Inject constructor()
