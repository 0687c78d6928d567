package com.zalvara.android.ui.monetization_of_accept.premium

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.PrimiumAcceptWithCelebration

/**
 * The premium member's "it's a match" screen after an accept. The accept event that led here is
 * left in pendingCelebration before the screen starts and is cleared when it closes.
 */
class ItsAMatchPremiumActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_its_a_match_premium)
        val profileId = intent.getStringExtra(EXTRA_PROFILE_ID)
            ?: pendingCelebration?.input?.profileId.orEmpty()
        findViewById<TextView>(R.id.txt_match_profile).text = getString(R.string.its_a_match_with, profileId)
        findViewById<TextView>(R.id.btn_match_continue).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) pendingCelebration = null
    }

    companion object {
        const val EXTRA_PROFILE_ID = "profile_id"
        const val EXTRA_EVENT_REFERRER = "event_referrer"

        /** The accept being celebrated, set by the relationship buttons just before navigating. */
        @JvmStatic
        var pendingCelebration: PrimiumAcceptWithCelebration? = null
    }
}
