/*
 * Reads the special promo name from the item's JSON with Gson and looks up the matching
 * SupportedTypes entry, using NotSupported when none matches. Whatever the type, the item then
 * goes to fallbackOnDeckViewResolver, and that resolver's result is returned unchanged.
 */
package app.ondeck.resolver

import com.google.gson.Gson
import com.zalvara.android.data.network.models.StopPageData
import com.zalvara.android.feature.ondeck.view.resolver.SupportedTypes
import ondeck.ContextProvider
import item.OnDeckItem

/**
 * Resolves an on-deck item by its supported type.
 *
 * Every type, including an unknown one, is currently delegated to fallbackOnDeckViewResolver;
 * newOnDeckViewResolver is held but not used.
 */
class FallbackOnDeckResolver(
    private val newOnDeckViewResolver: OnDeckViewResolver<OnDeckItem>,
    private val fallbackOnDeckViewResolver: OnDeckViewResolver<OnDeckItem>,
) : OnDeckViewResolver<OnDeckItem> {

    private fun delegateToFallback(
        types: SupportedTypes,
        contextProvider: ContextProvider,
        promoName: String,
        data: OnDeckItem,
    ): Boolean {
        return when (types) {
            // Both branches call the same resolver, so the type found in resolve does not change
            // the outcome.
            SupportedTypes.FreeCsat -> fallbackOnDeckViewResolver.resolve(data, contextProvider)
            else -> fallbackOnDeckViewResolver.resolve(data, contextProvider)
        }
    }

    override fun resolve(data: OnDeckItem, contextProvider: ContextProvider): Boolean {
        val json = data.content().json
        val parsedStopPageData = Gson().fromJson(json, StopPageData::class.java).specialpromoname
        // findType is null when no entry's value equals the parsed name; it then becomes
        // NotSupported below.
        val findType = SupportedTypes.values().find { parsedStopPageData == it.value }
        // The raw JSON string, not the parsed promo name, is passed as promoName, and
        // delegateToFallback does not read it.
        return delegateToFallback(
            findType ?: SupportedTypes.NotSupported,
            contextProvider,
            json,
            data,
        )
    }
}
