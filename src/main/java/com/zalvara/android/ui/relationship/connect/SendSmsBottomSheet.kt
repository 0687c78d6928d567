package com.zalvara.android.ui.relationship.connect

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class SendSmsBottomSheet : BottomSheetDialogFragment()
