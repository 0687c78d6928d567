/*
 * Contract that turns a banner variant request into a variant result.
 */
package app.banner.experiment

interface BannerVariantProvider {
    fun resolve(requestDTO: BannerVariantRequest): BannerVariantResult
}
