package com.zalvara.android.ui.view_contact

import androidx.fragment.app.DialogFragment

/**
 * Named by the app's injector (UiInjector); its screen and behaviour are not part of this build.
 */
class ViewContactDialogFragment2 : DialogFragment()
