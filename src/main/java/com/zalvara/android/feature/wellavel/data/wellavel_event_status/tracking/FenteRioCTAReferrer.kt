package com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking

/** The live-event surface a call to action was tapped on, as its tracking value. */
enum class FenteRioCTAReferrer(val value: String) {
    /** The live banner on the matches lists. */
    WELLAVEL_RAT("wellavel_rat"),

    /** The live events page. */
    MULTIEVENT("multievent")
}
