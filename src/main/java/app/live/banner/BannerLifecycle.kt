package app.live.banner

/** The matches banner's scenes are live-event cards like the others. */
typealias BannerLifecycle = renderer.CardRenderer
