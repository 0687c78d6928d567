package com.zalvara.android.ui.complete_your_profile.model

import profilecompletion.CompletionCard

/**
 * The card asking a member with no employer on the profile to add one. [hintType] tells the search
 * screen which hint to show; [employer] is what the member already typed, if anything.
 */
data class NoEmployerDetailsCardData(val hintType: String, val employer: String = "") : CompletionCard {
    override fun getData(type: String): String = employer
}
