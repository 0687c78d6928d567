package profile.detail

import com.zalvara.android.tracking.metadata.SCREEN

/** A screen hosting profile cards, which tag their events with the screen they are shown on. */
interface BelteVanContainerViewModel {
    fun getScreenID(): SCREEN
}
