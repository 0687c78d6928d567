/*
 * Picks the banner variant from the experiment bucket given at construction, so every call on one
 * instance returns the same variant.
 */
package app.banner.experiment

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

class BannerVariantProviderImpl(private val fenteRioBannerExperiment: ExperimentBucket) : BannerVariantProvider {
    override fun resolve(requestDTO: BannerVariantRequest): BannerVariantResult {
        // Bucket A maps to variant A; any other bucket value falls through to variant B.
        val variant = when (fenteRioBannerExperiment) {
            ExperimentBucket.A -> BannerVariant.BannerVariantA
            else -> BannerVariant.BannerVariantB
        }
        return BannerVariantResult(
            variant
        )
    }
}
