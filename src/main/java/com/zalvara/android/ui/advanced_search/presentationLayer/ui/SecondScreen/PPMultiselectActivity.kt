/*
 * Builds its screen in code as a list above a Done button. It fetches the option's values on a
 * single background thread, then fills the list on the UI thread and ticks the preselected values.
 * The choice mode and row layout both follow SINGLE_CHOICE, so codes 21, 22, 23 and 30 allow one
 * tick. finishWithSelection reads the ticked rows back through the adapter, so Done pressed before
 * the values arrive closes without setting a result. onDestroy stops the background thread.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui.SecondScreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.Caste_
import profilesearch.SearchRepository
import app.di.InjectorHolder
import java.io.Serializable
import java.util.concurrent.Executors

/**
 * The search form's picker: lists the values of the criterion given by "optionClicked" (from the
 * backend's lookups), ticks those in "selectedList", and on Done hands the ticked values back as
 * "checklist" with the same "optionClicked". Castes come back as [Caste_] items, each with the
 * first religion of "parentList". Income bounds and the currency allow one value.
 */
class PPMultiselectActivity : AppCompatActivity() {

    private lateinit var list: ListView
    private var option = 0
    private val io = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        option = intent.getIntExtra("optionClicked", 0)
        list = ListView(this).apply {
            choiceMode = if (option in SINGLE_CHOICE) ListView.CHOICE_MODE_SINGLE else ListView.CHOICE_MODE_MULTIPLE
        }
        val done = Button(this).apply {
            setText(R.string.pp_multiselect_done)
            setOnClickListener { finishWithSelection() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(done)
        })
        // A code missing from LOOKUP_TYPES, such as 0 when the extra is absent or 5, fetches
        // nothing and leaves the list empty.
        val type = LOOKUP_TYPES[option] ?: return
        val repository = SearchRepository(InjectorHolder.injector.getRetrofitClient())
        io.execute {
            // Searches the type with an empty query and keeps each result's data; a null data list
            // gives no rows.
            val values = repository.search(type, "").data.orEmpty().map { it.data }
            // Skips filling the list once the screen is closing.
            runOnUiThread { if (!isFinishing) show(values) }
        }
    }

    override fun onDestroy() {
        io.shutdownNow()
        super.onDestroy()
    }

    private fun preselected(): List<String> {
        @Suppress("UNCHECKED_CAST")
        val selected = intent.getSerializableExtra("selectedList") as? List<Any?> ?: return emptyList()
        // Caste_ items match by their caste name only; any other entry counts only if it is a
        // String, so nulls and other types are dropped.
        return selected.mapNotNull { if (it is Caste_) it.caste else it as? String }
    }

    private fun show(values: List<String>) {
        val row = if (option in SINGLE_CHOICE) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_multiple_choice
        list.adapter = ArrayAdapter(this, row, values)
        val chosen = preselected()
        // Each row is ticked when its text equals a preselected value; for example, values [A, B,
        // C] with chosen [C] tick only row 2.
        values.forEachIndexed { i, value -> list.setItemChecked(i, value in chosen) }
    }

    private fun finishWithSelection() {
        val adapter = list.adapter ?: return finish()
        // Keeps list order: ticked rows 0 and 2 of [A, B, C] give [A, C].
        val checked = (0 until adapter.count).filter { list.isItemChecked(it) }.map { adapter.getItem(it) as String }
        val data = Intent().putExtra("optionClicked", option)
        if (option == CASTE) {
            // Every returned caste gets the first parent religion, or null when parentList is
            // missing or empty.
            val religion = intent.getStringArrayListExtra("parentList")?.firstOrNull()
            data.putExtra("checklist", ArrayList(checked.map { Caste_(religion, it) }) as Serializable)
        } else {
            data.putStringArrayListExtra("checklist", ArrayList(checked))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private companion object {
        const val CASTE = 3
        val SINGLE_CHOICE = setOf(21, 22, 23, 30)
        /** Option code to the lookup list it picks from. */
        val LOOKUP_TYPES = mapOf(
            1 to "marital_status", 2 to "religion", 3 to "caste", 4 to "mother_tongue", 6 to "country",
            7 to "state", 8 to "city", 9 to "country", 10 to "children", 11 to "education", 12 to "working_with",
            13 to "industry", 14 to "industry_occupation", 15 to "diet", 21 to "income", 22 to "income",
            23 to "currency", 24 to "photograph", 25 to "education_area", 26 to "smoke", 27 to "drink",
            28 to "body_type", 29 to "complexion", 30 to "horoscope", 31 to "profile_created_by",
            32 to "manglik", 33 to "residency_status"
        )
    }
}
