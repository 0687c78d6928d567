package nudge

/** Told when an onboarding nudge that it asked for has been closed. */
interface NudgeListener {
    fun onNudgeClosed()

    /** The nudge it asked for is now shown. */
    fun onNudgeShown() {}
}
