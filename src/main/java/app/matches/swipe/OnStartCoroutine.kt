/*
 * Invokes the container's eventJourneyCallback and stores the result in eventJourney only if
 * neither the callback nor its result is null.
 */
package app.matches.swipe

suspend fun OnStartCoroutine(
    belteVanContainerViewModel: BelteVanContainerViewModel
) {

    val callback = belteVanContainerViewModel.eventJourneyCallback

    if (callback != null) {

        val eventJourney = callback.invoke()
        if (eventJourney != null) {
            belteVanContainerViewModel.eventJourney =
                eventJourney
        }
    }

}
