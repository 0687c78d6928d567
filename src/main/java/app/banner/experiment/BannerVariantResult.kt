package app.banner.experiment

/** The banner variant to show. */
data class BannerVariantResult(val variant: BannerVariant)
