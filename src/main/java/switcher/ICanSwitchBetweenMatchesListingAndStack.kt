package switcher

import journey.EventJourney

/** A parent that shows the matches as a list or as a stack. */
interface ICanSwitchBetweenMatchesListingAndStack : SwitcherHost {
    fun switchToListing()
}

/** The switcher's view of the stack screen: the journey it tracks with. */
interface SwitcherCallbacks {
    fun getEventJourney(): EventJourney
}
