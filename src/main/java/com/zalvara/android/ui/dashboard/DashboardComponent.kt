package com.zalvara.android.ui.dashboard

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class DashboardComponent
