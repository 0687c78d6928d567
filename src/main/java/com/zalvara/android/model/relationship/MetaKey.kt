package com.zalvara.android.model.relationship

import journey.EventJourney

/** Tags a relationship action with the journey it came from, for the server's tracking. */
data class MetaKey(val eventJourney: EventJourney, val profileId: String? = null)
