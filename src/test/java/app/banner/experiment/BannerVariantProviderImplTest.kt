/*
 * Checks that BannerVariantProviderImpl maps bucket A to variant A and every other
 * ExperimentBucket constant to variant B.
 */
package app.banner.experiment

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Test

class BannerVariantProviderImplTest {
    @Test
    fun onlyBucketAGetsVariantA() {
        fun variant(bucket: ExperimentBucket) = BannerVariantProviderImpl(bucket).resolve(BannerVariantRequest()).variant
        assertEquals(BannerVariant.BannerVariantA, variant(ExperimentBucket.A))
        // Because the test iterates values(), any bucket added later is expected to get B.
        ExperimentBucket.values().filter { it != ExperimentBucket.A }.forEach { assertEquals(BannerVariant.BannerVariantB, variant(it)) }
    }
}
