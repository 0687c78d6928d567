package com.zalvara.android.ui.matches

import androidx.fragment.app.Fragment
import journey.EventJourneyFactory
import meettracking.ZalvaraMeetTracker
import voip.MeetTrackerVOIP
import javax.inject.Inject

/** Base of the matches and inbox list screens, with the trackers they share. */
abstract class MatchesFragment : Fragment() {
    @Inject
    lateinit var eventJourneyFactory: EventJourneyFactory

    @Inject
    lateinit var zalvaraMeetTracker: ZalvaraMeetTracker

    @Inject
    lateinit var meetTrackerVOIP: MeetTrackerVOIP
}
