package nudge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The launcher's nudge for a fragment, called with the fragment's own child fragment manager. */
fun NudgeOnBoardingLauncher.launch(
    childFragmentManager: FragmentManager,
    nudgeData: NudgeData,
    parentFragment: Fragment,
    actionIfShown: () -> Unit
) = launch(
    fragmentManager = childFragmentManager,
    nudgeData = nudgeData,
    parentFragment = parentFragment,
    actionIfShown = actionIfShown
)
