package cta

import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import viewstate.CtaViewState

/**
 * A daily recommendation page's relationship buttons changed (e.g. after a connect): the page
 * reloads its profile so its sections and banners show the new status.
 */
fun handleCtaChange(fragment: BaseDRFragment2, state: CtaViewState) {
    if (fragment.hasProfileId()) {
        fragment.viewModel.refreshProfile()
    }
}
