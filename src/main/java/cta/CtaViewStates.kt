package cta

import com.zalvara.android.ui.profile.card.ProfileCardView
import viewstate.CtaViewState

/**
 * The relationship CTA of [card] moved on (e.g. after a connect or a cancel): the card binds its
 * profile again, which reloads the menu whose entries (cancel, remind, decline) follow the CTA.
 */
fun handleCtaViewState(card: ProfileCardView, state: CtaViewState) {
    card.viewModel.onProfileLoaded(card.currentProfile)
}
