/*
 * Exercises data binding under Robolectric with the app theme. Inflating EventCardBinding must
 * yield the generated implementation with its included layouts and nested views bound.
 * DataBinderMapperImpl must throw for a view whose tag does not fit a layout it knows, and return
 * null for a layout it does not handle.
 */
package com.android.zalvara.wellavel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.assameseshaadi.android.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.EventCardBinding
import ui.binding.EventCardBindingImpl

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    /**
     * The theme wrapper lets inflated views resolve the app's themed attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun inflatesABindingWithItsIncludedLayouts() {
        // attachToParent is false, so the FrameLayout only supplies layout params and the view is
        // not added to it.
        val binding = EventCardBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        assertTrue(binding is EventCardBindingImpl)
        assertNotNull(binding.eventActionsTopBar.firstImage)
        assertNotNull(binding.leaveSemiTransparentBinding)
        assertNotNull(binding.fifthCheckBox)
    }

    @Test
    fun rejectsAWrongTagAndLeavesOtherLayoutsToOtherMappers() {
        val mapper = DataBinderMapperImpl()
        // The tag names a different layout from the one asked for below.
        val view = View(context).apply { tag = "layout/other_0" }

        // layout_call_reason_end is a layout this mapper knows, so the mismatched tag makes it
        // throw IllegalArgumentException.
        assertTrue(runCatching { mapper.getDataBinder(null, view, R.layout.layout_call_reason_end) }
            .exceptionOrNull() is IllegalArgumentException)
        // For list_item the mapper returns null rather than throwing, leaving the layout to other
        // mappers.
        assertNull(mapper.getDataBinder(null, view, R.layout.list_item))
    }
}
