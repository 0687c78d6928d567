/*
 * Feeds the item callback of the differ from DisplayableItemDiffer into a plain DiffUtil run over
 * two ProfileId lists and records every update as a string. The lists a, b and a, c agree at
 * position 0, so only position 1 can produce updates. The result shows b removed and c inserted
 * rather than reported as changed.
 */
package app.matches2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import org.junit.Assert.assertEquals
import org.junit.Test

/** The list differ (no caller in the given code): equal items are kept, a changed one is removed and the new one inserted. */
class DisplayableItemDifferTest {
    @Test
    fun aChangedItemIsDiffedAsARemovalAndAnInsertion() {
        // Only the diff callback is used; the list differ itself is never given a list.
        val items = DisplayableItemDiffer.createListDiffer().diffCallback
        val old = listOf(ProfileId("a"), ProfileId("b"))
        val new = listOf(ProfileId("a"), ProfileId("c"))
        // A set drops duplicates and order, so the assertion checks which updates happened, not
        // how many times.
        val events = mutableSetOf<String>()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = items.areItemsTheSame(old[o], new[n])
            override fun areContentsTheSame(o: Int, n: Int) = items.areContentsTheSame(old[o], new[n])
        }).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { events += "insert $position" }
            override fun onRemoved(position: Int, count: Int) { events += "remove $position" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { events += "move" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { events += "change $position" }
        })
        // No change event appears, because b and c are not the same item, so DiffUtil reports a
        // removal and an insertion at 1.
        assertEquals(setOf("remove 1", "insert 1"), events)
    }
}
