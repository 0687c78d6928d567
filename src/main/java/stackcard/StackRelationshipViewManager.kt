package stackcard

import app.matches.RelationshipSceneSwitcher
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction

/** The relationship area of a matches stack card: the stack's scene switcher. */
typealias StackRelationshipViewManager = RelationshipSceneSwitcher

/** The card's listener for the scenes' Connect and Ignore; set before any state arrives. */
fun RelationshipSceneSwitcher.setOnStackCardActionListener(listener: (InternalStackCardAction) -> Unit) {
    stateListener = listener
}
