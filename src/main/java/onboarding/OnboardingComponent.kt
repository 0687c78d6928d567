/*
 * Members-injection entry points for three onboarding bottom sheets. Each takes one fragment and
 * fills its injected fields.
 */
package onboarding

import com.zalvara.android.ui.matches.revamp.onboarding.WelcomeLayerBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithPhotoBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithoutPhotoBottomSheetDialogFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface OnboardingComponent {
    fun injectWelcomeLayerBottomSheetDialogFragment(fragment: WelcomeLayerBottomSheetDialogFragment)
    /**
     * This takes the third nudge sheet shown with a photo, despite its generic name.
     */
    fun doFragmentInjection(fragment: ThirdNudgeWithPhotoBottomSheetDialogFragment)
    /**
     * This takes the third nudge sheet shown without a photo.
     */
    fun doThreeNudgeFragmentInjection(fragment: ThirdNudgeWithoutPhotoBottomSheetDialogFragment)
}
