package fenterio.banner.viewmodel

/** What the live banner on the matches list asks of its view model. */
sealed class FenteRioMatchesBannerAction {
    /** The banner is on screen: follow the member's current event. */
    object Show : FenteRioMatchesBannerAction()

    object HideBanner : FenteRioMatchesBannerAction()

    /** Join now on event eventId, tapped at time (epoch milliseconds). */
    data class JoinNowClicked(val eventId: Int, val time: Long) : FenteRioMatchesBannerAction()

    /** A tick of the banner's timer at now, for the event running from start to end. */
    data class EventWindow(val eventId: Int, val now: Long, val start: Long, val end: Long) :
        FenteRioMatchesBannerAction()
}
