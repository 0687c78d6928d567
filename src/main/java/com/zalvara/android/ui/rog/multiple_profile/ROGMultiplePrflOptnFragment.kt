package com.zalvara.android.ui.rog.multiple_profile

import androidx.fragment.app.Fragment

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class ROGMultiplePrflOptnFragment : Fragment()
