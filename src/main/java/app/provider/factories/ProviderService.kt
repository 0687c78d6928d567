package app.provider.factories

/** The service that ProviderFactory builds. */
class ProviderService
