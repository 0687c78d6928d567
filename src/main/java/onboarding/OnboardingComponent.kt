package onboarding

import com.zalvara.android.ui.matches.revamp.onboarding.WelcomeLayerBottomSheetDialogFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface OnboardingComponent {
    fun injectWelcomeLayerBottomSheetDialogFragment(fragment: WelcomeLayerBottomSheetDialogFragment)
}
