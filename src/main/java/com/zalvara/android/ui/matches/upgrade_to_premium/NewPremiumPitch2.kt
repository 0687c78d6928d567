/*
 * A premium pitch that reuses NewPremiumPitch and only swaps in its own title strings; create
 * fills the arguments through the base class's helper.
 */
package com.zalvara.android.ui.matches.upgrade_to_premium

import com.assameseshaadi.android.R
import com.zalvara.android.model.PaymentReferralModel

/** The second premium pitch design: the same pitch, titled with contacting the profile directly. */
class NewPremiumPitch2 : NewPremiumPitch() {

    /**
     * The female-named title resource comes first in the pair and the male-named one second.
     */
    override val titles = R.string.premium_pitch2_title_female to R.string.premium_pitch2_title_male

    companion object {
        fun create(
            paymentReferralModel: PaymentReferralModel, name: String, gender: String?, premiumIntent: String,
            image: String?, memberlogin: String, allowProfilePhotoGamification: Boolean = false
        ): NewPremiumPitch2 = NewPremiumPitch2().apply {
            // The arguments are set inside apply, before the fragment is returned or attached.
            arguments = arguments(paymentReferralModel, name, gender, premiumIntent, image, memberlogin, allowProfilePhotoGamification)
        }
    }
}
