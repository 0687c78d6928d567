package experiment

/** Tells whether the member's experiment bucket turns a feature on. */
interface ExperimentGate {
    fun isEnabled(): Boolean
}
