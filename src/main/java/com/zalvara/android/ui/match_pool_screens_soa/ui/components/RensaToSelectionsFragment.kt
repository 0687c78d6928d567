package com.zalvara.android.ui.match_pool_screens_soa.ui.components

import androidx.fragment.app.Fragment

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class RensaToSelectionsFragment : Fragment()
