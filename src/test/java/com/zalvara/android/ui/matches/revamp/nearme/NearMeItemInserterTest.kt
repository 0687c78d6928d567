package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.A
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.B
import matchitems.MyMatchesSeparatorItem
import matchitems.NearMeLocationVocItem
import org.junit.Assert.assertEquals
import org.junit.Test

class NearMeItemInserterTest {
    private val items = listOf(ProfileId("a"), ProfileId("b"))

    @Test
    fun rowsGoInOnlyForBucketBAndAnIndexInsideTheList() {
        assertEquals(listOf(ProfileId("a"), NearMeLocationVocItem, ProfileId("b")), NearMeItemInserter(B, A).insertNearMeLocationVoc(items, 1))
        assertEquals(items, NearMeItemInserter(B, A).insertMyMatchesSeparator(items, 1))
        assertEquals(items, NearMeItemInserter(B, B).insertNearMeLocationVoc(items, 2))
        assertEquals(items, NearMeItemInserter(B, B).insertMyMatchesSeparator(items, -1))
        assertEquals(listOf(MyMatchesSeparatorItem, ProfileId("a"), ProfileId("b")), NearMeItemInserter(A, B).insertMyMatchesSeparator(items, 0))
    }
}
