/*
 * Starts the employer search against the stub backend, types "oil" and waits for matches. It then
 * lays out the list, clicks the first row and checks the result the activity sets: the match's
 * text and id, plus the caller's "position" extra passed back unchanged.
 */
package com.zalvara.android.ui.complete_your_profile.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View.MeasureSpec
import app.di.AppGraphModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** A member types part of an employer's name, is offered the text itself and the matches, and picks one. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun aPickedMatchGoesBackWithTheCallersExtras() {
        val app = RuntimeEnvironment.getApplication()
        // The base URL is stored before the activity is built, so its requests go to the stub
        // backend.
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // The test expects "position" 2 back in the result. The "mode" value is only passed in.
        val intent = Intent(app, SearchActivity::class.java).putExtra("type", "employers").putExtra("mode", 423).putExtra("position", 2)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

        activity.binding.searchBar.searchInput.setText("oil")
        // Matches arrive after the text changes. The loop runs the main looper and sleeps 20 ms,
        // up to 100 rounds, until the adapter has items.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.adapter.itemCount > 0) break
            Thread.sleep(20)
        }
        // The custom option repeats the typed text, so the member can pick it when nothing
        // matches.
        assertEquals("oil", activity.binding.customOption.customOptionText.text.toString())
        val list = activity.binding.recyclerView
        // RecyclerView creates its row views only during layout, so the test measures and lays it
        // out at 800×1200 before taking child 0.
        list.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1200)
        list.getChildAt(0).performClick()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("Central Oil Corporation", result.resultIntent.getStringExtra("selection_text"))
        assertEquals("002", result.resultIntent.getStringExtra("selected_id"))
        // The default -1 would show that "position" was not passed back.
        assertEquals(2, result.resultIntent.getIntExtra("position", -1))
    }
}
