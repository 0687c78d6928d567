package app.banner.experiment

/** A request for the live-event banner variant; the variant depends on the bucket alone. */
class BannerVariantRequest
