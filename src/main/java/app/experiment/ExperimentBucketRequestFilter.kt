/*
 * Implements a RequestFilter whose answer depends only on the experiment bucket given at
 * construction. Every request is accepted when that bucket is B and rejected otherwise.
 */
package app.experiment

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

class ExperimentBucketRequestFilter(private val exp: ExperimentBucket, @Suppress("unused") private val preferenceHelper: IPreferenceHelper) :
        RequestFilter {
    private fun isBucketB() = exp == ExperimentBucket.B
    /**
     * The request argument is never read, so one instance gives the same answer for every request.
     */
    override fun accepts(requestDTO: RequestDto): Boolean {
        return isBucketB()
    }
}
