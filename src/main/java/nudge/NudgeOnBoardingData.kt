package nudge

/** The cards' name for what an onboarding nudge is about. */
typealias NudgeOnBoardingData = NudgeData
