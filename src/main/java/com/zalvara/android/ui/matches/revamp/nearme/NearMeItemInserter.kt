/*
 * Inserts optional rows into a list of display items, each gated by its own experiment bucket.
 * NearMeLocationVocItem and MyMatchesSeparatorItem are each added only when their experiment is in
 * bucket B. Neither method changes the input list; each returns either the same list or a new copy
 * with one item added.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import displayable.DisplayItem
import matchitems.MyMatchesSeparatorItem
import matchitems.NearMeLocationVocItem

class NearMeItemInserter(
    private val nearMeLocationVocExperiment : ExperimentBucket,
    private val myMatchesSeparatorExperiment : ExperimentBucket
) {

    fun insertNearMeLocationVoc(displayableItems: List<DisplayItem>, indexToAddLocationVoc: Int): List<DisplayItem> {
        var displayableItemList = displayableItems
        // Index -1 means there is no position, and the index must be below the size, so the item
        // can't be appended at the end. For example, with size 3, index 3 returns the list
        // unchanged and index 1 puts the item second.
        if (ExperimentBucket.B == nearMeLocationVocExperiment
            && indexToAddLocationVoc != -1
            && displayableItems.isNotEmpty()
            && displayableItemList.size > indexToAddLocationVoc) {
            displayableItemList = displayableItems.toMutableList().also {
                it.add(indexToAddLocationVoc, NearMeLocationVocItem)
            }
        }
        return displayableItemList
    }

    fun insertMyMatchesSeparator(displayableItems: List<DisplayItem>, indexToAddSeparator: Int): List<DisplayItem> {
        var displayableItemList = displayableItems
        // Same guards as the location item, but keyed on the separator experiment.
        if (ExperimentBucket.B == myMatchesSeparatorExperiment
            && indexToAddSeparator != -1
            && displayableItems.isNotEmpty()
            && displayableItemList.size > indexToAddSeparator) {
            displayableItemList = displayableItems.toMutableList().also {
                it.add(indexToAddSeparator, MyMatchesSeparatorItem)
            }
        }
        return displayableItemList
    }
}
