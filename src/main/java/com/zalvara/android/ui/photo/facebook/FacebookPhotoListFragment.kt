package com.zalvara.android.ui.photo.facebook

import androidx.fragment.app.Fragment

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class FacebookPhotoListFragment : Fragment()
