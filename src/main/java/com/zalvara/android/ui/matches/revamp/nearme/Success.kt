/*
 * Fetch result whose isPrimingLayerEnabled decides whether the layer shows its content or closes.
 */
package com.zalvara.android.ui.matches.revamp.nearme

data class Success(val isPrimingLayerEnabled: Boolean) : NearMePrimingState()
