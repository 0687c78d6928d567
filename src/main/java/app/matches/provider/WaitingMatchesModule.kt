package app.matches.provider

/** The waiting screen's matches row: the count of the member's matches in the event. */
class WaitingMatchesModule {
    fun provideWaitingMatchesProvider(): WaitingMatchesProvider =
        WaitingMatchesProvider { eventId, referrer, tag -> EventMatchesCountFragment.newInstance(eventId, referrer, tag) }
}
