package nudge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the nudge for [nudgeData] over [parentFragment] (through its [childFragmentManager])
 * unless a nudge was shown before; [actionIfShown] runs once it is shown.
 */
fun NudgeOnBoardingLauncher.launch(
    childFragmentManager: FragmentManager,
    nudgeData: NudgeData,
    parentFragment: Fragment,
    actionIfShown: () -> Unit
) {
    if (childFragmentManager.isStateSaved || !parentFragment.isAdded) return
    if (!claimFirstShow()) return
    NudgeBottomSheet.newInstance(nudgeData).show(childFragmentManager, NudgeBottomSheet.TAG)
    actionIfShown()
}
