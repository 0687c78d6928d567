/*
 * Checks, through a ListDelegationAdapter, that RelationshipAdapterDelegate creates its holder
 * from the given binding factory. It also checks that binding runs the onBind block and then
 * passes the payloads to onBindPayloads, and that a recycle failure is answered by the holder's
 * own handler.
 */
package adapter

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RelationshipAdapterDelegateTest {
    /**
     * A minimal ViewBinding whose root is the TextView itself.
     */
    private class Text(val text: TextView) : ViewBinding { override fun getRoot() = text }

    @Test
    fun bindsTheItemThenThePayloadsAndFallsBackOnRecycleFailure() {
        val payloads = mutableListOf<Any>()
        val adapter = ListDelegationAdapter<List<Any>>(RelationshipAdapterDelegate<String, Any, Text>(
            { inflater, _ -> Text(TextView(inflater.context)) }, { item, _, _ -> item is String },
            { onBind { binding.text.text = item }; onBindPayloads { payloads.addAll(it) } },
            { LayoutInflater.from(it.context) }))
        adapter.items = listOf("Asha")
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()),
            adapter.getItemViewType(0)) as RelationshipHolder<*, *>
        // Binding with a non-empty payload list still sets the text, so both blocks run.
        adapter.onBindViewHolder(holder, 0, mutableListOf("like"))
        assertEquals("Asha", (holder.binding as Text).text.text.toString())
        assertEquals(listOf<Any>("like"), payloads)
        // With no handler set, the answer is false; once a handler that returns true is set, the
        // adapter passes true on.
        assertFalse(adapter.onFailedToRecycleView(holder))
        holder.onFailedToRecycleView { true }
        assertTrue(adapter.onFailedToRecycleView(holder))
    }
}
