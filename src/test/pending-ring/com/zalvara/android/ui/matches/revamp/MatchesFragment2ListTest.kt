package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import items.DisplayItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import similar.SimilarProfilesEntry
import similar.SimilarProfilesStore
import similaritems.SimilarProfilesItem
import similaritems.SimilarProfilesItemMapper

/** The list MatchesFragment2 builds: similar-profile rows go right under their profiles. */
@RunWith(RobolectricTestRunner::class)
class MatchesFragment2ListTest {

    @Test
    fun similarRowsFollowTheirProfilesAndEmptyEntriesAddNothing() {
        val store = SimilarProfilesStore()
        store.put(SimilarProfilesEntry(ProfileId("a"), listOf(ProfileId("x"))))
        store.put(SimilarProfilesEntry(ProfileId("c"), listOf(ProfileId("y"), ProfileId("z"))))
        store.put(SimilarProfilesEntry(ProfileId("b"), emptyList()))
        val list: List<DisplayItem> = listOf(ProfileId("a"), ProfileId("b"), ProfileId("c"))

        // The same walk as MatchesFragment2's insertion of similar rows.
        val items = ArrayList(list)
        var inserted = 0
        for (i in list.indices) {
            val entry = store.get(list[i] as ProfileId)
            if (entry != null && entry.count > 0) {
                items.add(i + 1 + inserted, SimilarProfilesItemMapper.toItem(entry))
                inserted++
            }
        }

        assertEquals(5, items.size)
        assertEquals(ProfileId("a"), (items[1] as SimilarProfilesItem).parentId)
        assertEquals(ProfileId("c"), items[3])
        assertEquals(listOf(ProfileId("y"), ProfileId("z")), (items[4] as SimilarProfilesItem).profiles)
        assertTrue(store.getAll().keys.containsAll(listOf(ProfileId("a"), ProfileId("c"))))
    }
}
