package com.zalvara.android.ui.matches

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import gamification.ContactStatusInput
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationPermission
import journey.EventJourney
import payments.PaymentsFlowLauncher

/**
 * The banner at the bottom of a matches list. After the member connects with a profile it asks
 * them to add a photo (when the photo gate applies to that contact status) or to upgrade; after
 * the member returns from similar profiles it names the profiles just seen. A tap on an upgrade
 * banner opens the payment flow. [visibleOnAttach] shows the banner as soon as it is attached.
 */
class MatchesPromoBanner(
    private val activity: Activity?,
    private val listener: MatchesPromoListener,
    private val visibleOnAttach: Boolean,
    private val photoPermission: ProfilePhotoGamificationPermission,
    private val paymentsFlowLauncher: PaymentsFlowLauncher,
) {
    private var bannerView: TextView? = null
    private var upgradeOnClick = true

    fun attach(view: View) {
        val container = view as? ViewGroup ?: return
        val padding = (view.resources.displayMetrics.density * 12).toInt()
        val banner = TextView(view.context).apply {
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.color.app_theme_color)
            gravity = Gravity.CENTER
            visibility = View.GONE
            setOnClickListener { onClicked() }
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        container.addView(banner, params)
        bannerView = banner
        banner.setText(R.string.promo_banner_upgrade)
        setVisible(visibleOnAttach)
    }

    fun setVisible(visible: Boolean) {
        val banner = bannerView ?: return
        val wasVisible = banner.visibility == View.VISIBLE
        banner.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && !wasVisible) listener.onBannerShown()
        if (!visible && wasVisible) listener.onBannerHidden()
    }

    /** Names the profiles just seen, starting from the one at [position]. */
    fun showProfiles(profiles: List<MiniProfileData>, position: Int) {
        val banner = bannerView ?: return
        if (profiles.isEmpty()) return
        val start = position.coerceIn(0, profiles.size - 1)
        val names = (profiles.subList(start, profiles.size) + profiles.subList(0, start))
            .map { it.display_name }
            .filter { it.isNotEmpty() }
        banner.text = banner.context.getString(R.string.promo_banner_recent, names.joinToString(", "))
        upgradeOnClick = false
        setVisible(true)
    }

    /** Reacts to a relationship action: a connect brings up the photo or the upgrade prompt. */
    fun update(response: ActionResponse) {
        val banner = bannerView ?: return
        if (response.actions != ACTIONS.CONNECT) return
        val photoGate = photoPermission.check(ContactStatusInput(response.contactStatus))
        if (photoGate == ProfilePhotoGamificationAllowed) {
            banner.setText(R.string.promo_banner_add_photo)
            upgradeOnClick = false
        } else {
            banner.setText(R.string.promo_banner_upgrade)
            upgradeOnClick = true
        }
        setVisible(true)
    }

    private fun onClicked() {
        listener.onBannerClicked()
        val host = activity ?: return
        if (upgradeOnClick) {
            paymentsFlowLauncher.launch(host, mapOf("source" to SOURCE), EventJourney(SOURCE))
        }
    }

    private companion object {
        const val SOURCE = "matches_promo_banner"
    }
}
