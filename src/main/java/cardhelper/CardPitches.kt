package cardhelper

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2
import com.zalvara.android.utils.PaymentUtils
import viewstate.CtaViewState

/**
 * The pitch a listing card shows once the member and its profile are connected: a dialog naming
 * the profile. The card's banner shows while the pitch is built ([ProfileCardView2.onLoadStart])
 * and goes when it is shown ([ProfileCardView2.onSuccess]).
 */
class CardPitch internal constructor(
    private val card: ProfileCardView2,
    private val message: String,
    private val upgradeSource: String?
) {
    fun show() {
        card.onLoadStart()
        val builder = AlertDialog.Builder(card.context)
            .setMessage(message)
            .setNegativeButton(android.R.string.ok, null)
        // Only a free member's pitch offers the plans, through the payment flow.
        upgradeSource?.let { source ->
            builder.setPositiveButton(R.string.card_pitch_view_plans) { _, _ ->
                card.paymentsFlowLauncher.launch(
                    card.context,
                    source,
                    PaymentUtils.getPaymentReferralModel(card.eventJourney),
                    card.currentProfile.id
                )
            }
        }
        builder.show()
        card.onSuccess()
    }
}

/** A premium member may now call or message the profile directly. */
fun ProfileCardView2.premiumMemberPitch(): CardPitch =
    CardPitch(this, context.getString(R.string.card_pitch_premium, currentProfile.basic.displayName), null)

/** A free member is asked to upgrade to contact the profile directly. */
fun ProfileCardView2.freeMemberPitch(): CardPitch =
    CardPitch(this, context.getString(R.string.card_pitch_free, currentProfile.basic.displayName), "app_card_premiumpitch")

/** The relationship CTA moved on (e.g. after a connect): the status line of the old state goes. */
fun ProfileCardView2.onCtaViewChanged(cta: CtaViewState) {
    binding.flContactStatusLayer.removeAllViews()
    binding.flContactStatusLayer.visibility = View.GONE
}
