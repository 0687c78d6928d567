/*
 * Makes journey's EventJourneyFactory usable under this package's name.
 */
package journeyfactory

typealias EventJourneyFactory = journey.EventJourneyFactory
