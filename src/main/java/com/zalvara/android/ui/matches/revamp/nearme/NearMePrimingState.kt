/*
 * Sealed set of states the priming layer reacts to: loading, success or error.
 */
package com.zalvara.android.ui.matches.revamp.nearme

sealed class NearMePrimingState
