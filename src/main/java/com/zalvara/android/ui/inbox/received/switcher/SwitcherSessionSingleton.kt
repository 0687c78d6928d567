package com.zalvara.android.ui.inbox.received.switcher

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
@Singleton
class SwitcherSessionSingleton @Inject constructor()
