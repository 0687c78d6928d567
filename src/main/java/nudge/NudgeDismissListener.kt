package nudge

/** Told when an onboarding nudge shown over it has been dismissed. */
interface NudgeDismissListener {
    fun onNudgeDismissed()
}
