package com.zalvara.android.feature.home_screen.presentation.home.activity

import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.utils.constants.AppConstants
import home.bottomnav.HomeBottomNavController

/** The live-event badge: the dot on the My Zalvara tab. */
internal fun HomeBottomNavController.fenteRioBadge(): View = myZalvaraDot

/** The dot on the chat tab, shown while members are online and no chat is there yet. */
internal fun HomeBottomNavController.chatOnlineBadge(): View = chatTab.findViewById(R.id.lblChatDot)

/** The offline panel's retry button, the one view that acts while offline. */
internal fun HomeBottomNavController.retryView(): View? = myZalvaraTab.rootView.findViewById(R.id.btn_retry)

/** The daily recommendations are the sub-tab now: the matches tab's count is brought up to date. */
internal fun HomeBottomNavController.onDaily10Selected() {
    setSubTab(AppConstants.SUBTAB.DAILY10)
    updateMatchesCount()
}

/** Selects the matches tab on its daily recommendations. */
internal fun HomeBottomNavController.selectDaily10() {
    setSubTab(AppConstants.SUBTAB.DAILY10)
    selectTab(1)
}
