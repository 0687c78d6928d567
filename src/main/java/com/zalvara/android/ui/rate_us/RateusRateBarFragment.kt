package com.zalvara.android.ui.rate_us

import androidx.fragment.app.Fragment

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class RateusRateBarFragment : Fragment()
