/*
 * Builds a plain vertical layout in code: the settings title as text, then the raw section name
 * when the source extra is present.
 */
package com.zalvara.android.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/** The app's settings, opened at the section that the "source" extra names (none: the general settings). */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_title)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.settings_title) })
            // A null source, which createIntent may put, reads back as null and adds no second
            // line.
            intent.getStringExtra("source")?.let { section -> addView(TextView(context).apply { text = section }) }
        })
    }

    companion object {
        /**
         * Both extras are put every time, even when source is null.
         */
        fun createIntent(context: Context, source: String?, fromDeepLink: Boolean): Intent =
            Intent(context, SettingsActivity::class.java).putExtra("source", source).putExtra("from_deep_link", fromDeepLink)
    }
}
