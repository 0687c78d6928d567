package app.di.providers

import app.ondeck.resolver.FallbackOnDeckResolver
import app.ondeck.resolver.OnDeckViewResolver
import app.ondeck.resolver.SupportedTypeResolver
import ondeck.OnDeckItem

/** Hands the on-deck resolvers out as the OnDeckViewResolver that their users take. */
class ProviderModule {
    fun provideFallbackOnDeckResolver(resolver: FallbackOnDeckResolver): OnDeckViewResolver<OnDeckItem> = resolver

    fun provideSupportedTypeResolver(resolver: SupportedTypeResolver): OnDeckViewResolver<OnDeckItem> = resolver
}
