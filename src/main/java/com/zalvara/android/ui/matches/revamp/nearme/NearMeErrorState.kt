/*
 * Error state that makes the priming layer report a denial to its parent and close itself.
 */
package com.zalvara.android.ui.matches.revamp.nearme

class NearMeErrorState(error_code : String?, errorMessage: String?) : NearMePrimingState()
