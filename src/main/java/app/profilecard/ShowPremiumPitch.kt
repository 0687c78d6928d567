/*
 * ParentAction carrying a PremiumPitchType and a premium intent string.
 */
package app.profilecard

import com.zalvara.android.ui.relationship.views.PremiumPitchType

data class ShowPremiumPitch(val premiumPitchType: PremiumPitchType,val premiumIntent:String):ParentAction()
