package com.zalvara.android.wellavel.presentation.wellavel_ribbon

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioEndStateReferrer

/**
 * The ribbon at the top of a screen that invites the member into a live event while one is on.
 * It stays hidden until an event goes live (setEventLive).
 */
class FenteRioRibbonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The screen the ribbon is on, sent with its events. */
    var referrer: FenteRioEndStateReferrer? = null
        private set

    private var eventLive = false

    init {
        visibility = GONE
    }

    fun initialize(referrer: FenteRioEndStateReferrer, lifecycleOwner: LifecycleOwner) {
        this.referrer = referrer
    }

    fun isEventLive(): Boolean = eventLive

    /** Shows the ribbon while an event is live and hides it otherwise. */
    fun setEventLive(live: Boolean) {
        eventLive = live
        visibility = if (live) VISIBLE else GONE
    }
}
