/*
 * Inflates expiring_card and stores five view states in one array: each setter writes its slot and
 * each getter reads it back. A gender flag is kept beside them. None of these values reaches the
 * views here; expiryText is exposed for a caller to fill.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/**
 * Binding of expiring_card: a pending interest's card with its expiry text. One state fills the
 * card, profile, CTA, partner and view slots.
 */
class ExpiringCardLayout(root: View) : CtaBinding(root) {
    val expiryText: TextView = root.requireViewById(R.id.expiry_text)
    /**
     * The slots are card 0, profile 1, CTA 2, partner 3 and view 4. A getter and its setter must
     * use the same index, and every slot is null until it is set.
     */
    private val states = arrayOfNulls<CtaViewState>(5)
    val cardState get() = states[0]
    val profileState get() = states[1]
    val ctaState get() = states[2]
    val partnerState get() = states[3]
    val viewState get() = states[4]
    var male = false
        private set

    fun setCardState(state: CtaViewState?) { states[0] = state }
    fun setProfileState(state: CtaViewState?) { states[1] = state }
    fun setCtaState(state: CtaViewState?) { states[2] = state }
    fun setPartnerState(state: CtaViewState?) { states[3] = state }
    fun setViewState(state: CtaViewState?) { states[4] = state }
    fun setMale(male: Boolean) { this.male = male }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExpiringCardLayout(inflateCta(inflater, R.layout.expiring_card, parent, attachToParent))
    }
}
