/*
 * Reports the gate as enabled only for bucket B; any other bucket counts as disabled.
 */
package brarerel

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import experiment.ExperimentGate

class LiveWaitingExperiment(
    private val fenteRioWaitingExperiment: ExperimentBucket
) : ExperimentGate {
    override fun isEnabled(): Boolean = fenteRioWaitingExperiment == ExperimentBucket.B
}
