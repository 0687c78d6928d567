package beltevan

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.BelteVanContainerFragment

/** Injection entry points of the matches stack; AppComponent extends it. */
interface BelteVanComponent {
    fun injectBelteVanContainerFragment(fragment: BelteVanContainerFragment)

    fun injectStackProfileCardView(view: StackProfileCardView)
}
