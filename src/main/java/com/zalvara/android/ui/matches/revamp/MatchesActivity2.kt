package com.zalvara.android.ui.matches.revamp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * One profile list on a screen of its own: the matches listing of the "profile_type" extra (server
 * name; the matches list when absent), opened from another listing when "from_listing" is set.
 * A "profile_id" extra names the profile the listing starts from.
 */
class MatchesActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matches2)
        if (savedInstanceState == null) {
            val type = intent.getStringExtra("profile_type")?.let(ProfileTypeConstants::valueOf) ?: ProfileTypeConstants.matches
            val fragment = MatchesFragment2.newInstance(
                type,
                intent.getStringExtra("profile_id"),
                intent.getBooleanExtra("from_listing", false)
            )
            intent.extras?.let { extras -> fragment.arguments?.putAll(extras) }
            supportFragmentManager.beginTransaction().replace(R.id.matches_container, fragment).commit()
        }
    }

    private var listShown = false

    /** The list loads when it is the visible page; alone on this screen it is, once its view exists. */
    @Suppress("DEPRECATION")
    override fun onResumeFragments() {
        super.onResumeFragments()
        if (listShown) return
        listShown = true
        supportFragmentManager.findFragmentById(R.id.matches_container)?.userVisibleHint = true
    }

    companion object {
        /** Opens the listing of [type] on its own screen. */
        fun createIntent(context: Context, type: ProfileTypeConstants): Intent =
            Intent(context, MatchesActivity2::class.java).putExtra("profile_type", type.name)
    }
}
