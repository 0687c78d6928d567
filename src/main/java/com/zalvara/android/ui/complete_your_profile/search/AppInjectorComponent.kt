package com.zalvara.android.ui.complete_your_profile.search

import app.di.AppComponent
import app.di.InjectorHolder
import di.AppInjector

/**
 * The graph the app set into [InjectorHolder] at start, reached as AppInjector.getComponent() by
 * the screens of this package.
 */
fun AppInjector.getComponent(): AppComponent = InjectorHolder.injector
