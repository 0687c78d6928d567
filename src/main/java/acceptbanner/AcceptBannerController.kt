package acceptbanner

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.monetization_of_accept.accept_recieved.BannerPreference

/**
 * The home screen's accept banner: when members accepted the member's invitations since it was
 * last shown, a strip at the top tells how many. A tap or a tab change hides it.
 */
class AcceptBannerController(private var activity: Activity?, private val preference: BannerPreference) {
    private var banner: TextView? = null

    fun show() {
        val host = activity ?: return
        if (banner != null || !preference.isBannerDue()) return
        val content = host.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = TextView(host).apply {
            text = host.getString(R.string.accept_banner_text, preference.acceptCount())
            setBackgroundColor(Color.rgb(0, 121, 107))
            setTextColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
            setOnClickListener { hide() }
        }
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner = view
        preference.markBannerShown()
    }

    fun isShowing(): Boolean = banner != null

    fun onTabChanged() = hide()

    fun release() {
        hide()
        activity = null
    }

    private fun hide() {
        banner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        banner = null
    }
}
