/*
 * Singleton state that shows the loading layout and hides the content.
 */
package com.zalvara.android.ui.matches.revamp.nearme

object NearMeLoadingState : NearMePrimingState()
