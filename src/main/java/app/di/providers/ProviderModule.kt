package app.di.providers

import app.ondeck.resolver.FallbackOnDeckResolver
import app.ondeck.resolver.OnDeckViewResolver
import app.ondeck.resolver.PromoPageResolver
import app.ondeck.resolver.SupportedTypeResolver
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
import ondeck.OnDeckItem
import tracking.ExperimentTracker
import ut.UtResult

/** Hands the on-deck resolvers out as the OnDeckViewResolver that their users take, and the on-deck tracking. */
class ProviderModule {
    fun provideFallbackOnDeckResolver(resolver: FallbackOnDeckResolver): OnDeckViewResolver<OnDeckItem> = resolver

    fun provideSupportedTypeResolver(resolver: SupportedTypeResolver): OnDeckViewResolver<OnDeckItem> = resolver

    fun provideOnDeckViewResolver(resolver: PromoPageResolver): OnDeckViewResolver<OnDeckItem> = resolver

    /** Each on-deck event goes to the tracking pipeline as its event type with its value (a promo name or campaign id). */
    fun provideOnDeckTracking(utRequest: ExperimentTracker): IOnDeckTracking = object : IOnDeckTracking {
        override fun trackEvent(event: String, value: String) =
            utRequest.track(mapOf("event_type" to event, "event_value" to value))
    }

    fun provideUtResult(utRequest: ExperimentTracker): UtResult = provideOnDeckTracking(utRequest)
}
