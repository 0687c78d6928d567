package com.zalvara.android.ui.complete_your_profile

import android.os.Bundle
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData
import com.zalvara.android.data.preference.IPreferenceHelper
import items.DisplayItem
import javax.inject.Inject
import profilecompletion.CompletionCard

/**
 * Puts complete-your-profile cards into a profile list. A member whose profile has no photo gets
 * the add-photo card after the first [PHOTO_CARD_POSITION] profiles. Each card goes in once per
 * list build: [reset] must be called before inserting into a freshly built list.
 */
class CompleteYourProfileHelper @Inject constructor(private val preferenceHelper: IPreferenceHelper) {

    private var inserted = false

    fun reset() {
        inserted = false
    }

    fun insertCards(items: MutableList<DisplayItem>) {
        if (inserted) return
        inserted = true
        if (items.any { it is ProfileWithoutPhotoCardData }) return
        val info = preferenceHelper.memberInfo
        if (info.imagePath.isNullOrEmpty() && items.size >= PHOTO_CARD_POSITION) {
            items.add(PHOTO_CARD_POSITION, ProfileWithoutPhotoCardData())
        }
    }

    companion object {
        const val PHOTO_CARD_POSITION = 3

        /**
         * Takes the choice the member made on the search screen ("selection_text", "selected_id")
         * for [card]; returns the chosen text, or null when the result has none.
         */
        @JvmStatic
        fun onSearchResult(extras: Bundle?, card: CompletionCard?): String? {
            if (extras == null || card == null) return null
            return extras.getString("selection_text")
        }
    }
}
