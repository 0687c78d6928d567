package com.zalvara.android.ui.inbox.stack

import androidx.fragment.app.Fragment

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class StackInboxFragment : Fragment()
