/*
 * Shows a promo page for an on-deck item, but only while a campaign is active. The item's JSON is
 * parsed into stop-page data and wrapped in a PromoPageModel. A PromoPageController is then built
 * from that model, a navigator, the context cast to Activity, and the injected onboarding repo and
 * payments launcher. The item counts as resolved only when the controller reports a promo to show;
 * the event is then tracked and the promo shown. In every other case, including a JSON syntax
 * error, false is returned.
 */
package app.ondeck.resolver

import android.app.Activity
import com.google.gson.JsonSyntaxException
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
import com.zalvara.android.ui.main.PromoPageController
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import navigation.MyShaadiNavigator
import ondeck.ContextProvider
import payments.PaymentsFlowLauncher
import parser.StopPageParser
import item.OnDeckItem
import campaign.CampaignDictionary
import promo.PromoPageModel

class PromoPageResolver(
    private val onboardingRepo: OnboardingRepo,
    private val rateAndWinExperimentBucket: ExperimentBucket,
    private val ondeckTracking: IOnDeckTracking,
    private val campaignDictionary: CampaignDictionary,
    private val paymentsFlowLauncher: PaymentsFlowLauncher,
) : OnDeckViewResolver<OnDeckItem> {

    override fun resolve(data: OnDeckItem, contextProvider: ContextProvider): Boolean {
        val campaign = campaignDictionary.activeCampaign()
        // Without an active campaign, the JSON is never parsed and nothing is shown.
        if (campaign == null) {
            return false
        }
        val json = data.content().json
        try {
            val stopPageData = StopPageParser.parse(json)
            val promoPageModel = PromoPageModel(stopPageData, null, null, null)
            val myZalvaraNavigator = MyShaadiNavigator(contextProvider.context)
            // The context must be an Activity: any other Context throws ClassCastException, which
            // this method does not catch. The last argument is true only when the rate-and-win
            // bucket is B.
            val promoPageController = PromoPageController(
                promoPageModel,
                myZalvaraNavigator,
                contextProvider.context as Activity,
                this.onboardingRepo,
                paymentsFlowLauncher,
                ExperimentBucket.B == rateAndWinExperimentBucket,
            )
            if (promoPageController.hasPromoToShow()) {
                // The event is tracked before the promo is shown. The promo name is sent as an
                // empty string when the parsed data or its name is null.
                ondeckTracking.trackEvent(
                    IOnDeckTracking.TrackEvent.SelfHandledLayerShown.name,
                    stopPageData?.specialpromoname.orEmpty()
                )
                promoPageController.showPromo()
                return true
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return false
    }
}
