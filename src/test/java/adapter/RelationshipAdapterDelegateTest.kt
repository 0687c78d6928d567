package adapter

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RelationshipAdapterDelegateTest {
    private class TextBinding(val text: TextView) : ViewBinding { override fun getRoot() = text }

    private val payloads = mutableListOf<Any>()
    private val items = listOf<Any>(7, "Asha")
    private val manager = AdapterDelegatesManager<List<Any>>().addDelegate(
        RelationshipAdapterDelegate<String, Any, TextBinding>(
            binding = { inflater, _ -> TextBinding(TextView(inflater.context)) },
            on = { item, _, _ -> item is String },
            initializerBlock = {
                onBind { binding.text.text = item }
                onBindPayloads { payloads.addAll(it) }
            },
            layoutInflater = { LayoutInflater.from(it.context) }
        )
    ).setFallbackDelegate(RelationshipAdapterDelegate<Any, Any, TextBinding>(
        { inflater, _ -> TextBinding(TextView(inflater.context)) }, { _, _, _ -> true }, {},
        { LayoutInflater.from(it.context) }))

    private fun holder() = manager.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()),
        manager.getItemViewType(items, 1)) as RelationshipHolder<*, *>

    @Test
    fun bindsTheItemThenHandsOnThePayloads() {
        val holder = holder()
        manager.onBindViewHolder(items, 1, holder, mutableListOf("like"))
        assertEquals("Asha", (holder.binding as TextBinding).text.text.toString())
        assertEquals(listOf<Any>("like"), payloads)
        assertTrue(manager.getItemViewType(items, 0) != manager.getItemViewType(items, 1))
    }

    @Test
    fun recycleFailureFallsBackToTheLibraryUnlessTheHolderAnswers() {
        val holder = holder()
        assertFalse(manager.onFailedToRecycleView(holder))
        holder.onFailedToRecycleView { true }
        assertTrue(manager.onFailedToRecycleView(holder))
    }
}
