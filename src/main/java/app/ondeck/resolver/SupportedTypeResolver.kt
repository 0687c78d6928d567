/*
 * Routes an on-deck item to a view handler chosen by the special promo name in its JSON. resolve
 * parses the JSON with StopPageParser and finds the SupportedTypes entry whose value equals that
 * name. handleType then maps the entry to a handler. Only the premium proposition and promotional
 * web stoppage handlers are called. Any other type, or a name with no matching entry, returns
 * false.
 */
package app.ondeck.resolver

import com.zalvara.android.feature.ondeck.view.resolver.SupportedTypes
import ondeck.ContextProvider
import ondeck.OnDeckViewHandler
import parser.StopPageParser
import item.OnDeckItem

class SupportedTypeResolver(
    private val trailingConnectsViewHandler: OnDeckViewHandler<String>,
    private val acceptCelebrationOnDeckViewHandler: OnDeckViewHandler<String>,
    private val photoUploadOnDeckViewHandler: OnDeckViewHandler<Map<String, Any>>,
    private val premiumPropositionViewHandler: OnDeckViewHandler<Map<String, Any>>,
    private val promotionalStoppageWebOnDeckViewHandler: OnDeckViewHandler<String>,
    private val numberVerificationOnDeckViewHandler: OnDeckViewHandler<String>,
    private val batteryOptimizationOnDeckViewHandler: OnDeckViewHandler<String>,
    private val suryavanshiOnBoardingOnDeckViewHandler: OnDeckViewHandler<String>,
    private val suryavanshiSettingOnDeckViewHandler: OnDeckViewHandler<String>,
    private val paymentOnDeckViewHandler: OnDeckViewHandler<String>,
) : OnDeckViewResolver<OnDeckItem> {

    private fun handleType(
        types: SupportedTypes,
        contextProvider: ContextProvider,
        promoName: String,
    ): Boolean {
        when(types) {
            // This handler receives a new empty map, not data taken from the item.
            SupportedTypes.PremiumPropositionStoppage -> premiumPropositionViewHandler.handle(LinkedHashMap(), contextProvider.context)
            // The three CSAT types and the webview stoppage all go to the web handler, which is
            // passed the whole JSON string as promoName.
            SupportedTypes.FreeCsat,
            SupportedTypes.PremiumCsat,
            SupportedTypes.SelectCsat,
            SupportedTypes.PremiumPropositionWebviewStoppage -> promotionalStoppageWebOnDeckViewHandler.handle(promoName, contextProvider.context)
            else -> { return false }
        }
        // Reached only after one of the two handlers ran; unlisted types returned false above.
        return true
    }

    override fun resolve(data: OnDeckItem, contextProvider: ContextProvider): Boolean {
        val json = data.content().json
        // A null parse result or a missing name becomes an empty string before matching.
        val parsedStopPageData = StopPageParser.parse(json)?.specialpromoname ?: ""
        val findType = SupportedTypes.values().find { parsedStopPageData == it.value }
        // With no matching type, no handler is called.
        return if (findType != null) {
            handleType(findType, contextProvider, json)
        } else {
            false
        }
    }
}
