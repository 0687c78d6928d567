package com.zalvara.android.feature.ondeck.view.resolver

/** Stop-page promo names ("specialpromoname") that an on-deck message can carry. */
enum class SupportedTypes(val value: String) {
    PremiumPropositionStoppage("premium-proposition-stoppage"),
    PremiumPropositionWebviewStoppage("premium-proposition-webview-stoppage"),
    FreeCsat("free-csat"),
    PremiumCsat("premium-csat"),
    SelectCsat("select-csat"),
    NotSupported("not-supported"),
}
