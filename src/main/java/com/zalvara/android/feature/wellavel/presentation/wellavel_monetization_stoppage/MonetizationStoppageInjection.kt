package com.zalvara.android.feature.wellavel.presentation.wellavel_monetization_stoppage

import app.di.AppComponent

/** The injector's entry for the internal FYI stoppage. */
internal fun AppComponent.inject(target: FenteRioMonetizationFYIStoppageFragment) = injectStoppageScreen(target)
