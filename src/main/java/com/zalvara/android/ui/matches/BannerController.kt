package com.zalvara.android.ui.matches

import android.app.Activity
import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData
import gamification.ProfilePhotoGamificationPermission
import payments.PaymentsFlowLauncher

/**
 * Shows and hides the banner above a listing (the view with id banner_layout under the attached
 * root), and tells the screen through [callbacks]. A banner hidden by a refine stays hidden until
 * the screen shows it again.
 */
class BannerController(
    private val activity: Activity?,
    private val callbacks: BannerCallbacks,
    private var visible: Boolean,
    private val photoPermission: ProfilePhotoGamificationPermission,
    private val paymentsLauncher: PaymentsFlowLauncher
) {
    private var bannerView: View? = null
    private var profiles: List<MiniProfileData> = emptyList()
    private var position = 0
    private var refineData: MatchesRefineData? = null

    fun attach(root: View) {
        bannerView = root.findViewById(R.id.banner_layout)
        bannerView?.setOnClickListener { callbacks.onBannerClicked() }
        apply()
    }

    fun setBannerVisible(visible: Boolean) {
        if (this.visible == visible) return
        this.visible = visible
        apply()
        if (visible) callbacks.onBannerShown() else callbacks.onBannerDismissed()
    }

    /** Shows the banner with the profiles the member just looked at, anchored at position. */
    fun showProfiles(profiles: List<MiniProfileData>, position: Int) {
        this.profiles = profiles
        this.position = position
        setBannerVisible(profiles.isNotEmpty())
    }

    /** A refined list has no banner. */
    fun onRefineApplied(data: MatchesRefineData) {
        refineData = data
        setBannerVisible(false)
    }

    private fun apply() {
        if (activity == null || activity.isFinishing) return
        bannerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
