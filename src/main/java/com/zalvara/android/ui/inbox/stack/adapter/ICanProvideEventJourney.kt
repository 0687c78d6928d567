/*
 * Contract for any object that can supply an EventJourney from the tracking package on request.
 */
package com.zalvara.android.ui.inbox.stack.adapter

import tracking.EventJourney

interface ICanProvideEventJourney {

    fun provideEventJourney(): EventJourney
}
