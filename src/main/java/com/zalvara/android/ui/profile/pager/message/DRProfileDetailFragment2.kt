package com.zalvara.android.ui.profile.pager.message

import androidx.fragment.app.Fragment

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class DRProfileDetailFragment2 : Fragment()
