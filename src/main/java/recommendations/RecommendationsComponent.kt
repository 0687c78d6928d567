/*
 * Declares members-injection methods for three recommendation fragments. A component implementing
 * this fills a fragment's injected fields when its method is called, so the call has to come
 * before those fields are read.
 */
package recommendations

import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment.SwipeDRContainerFragment
import com.zalvara.android.feature.velsara.presentation.velsara_component.fragment.DRStackComponentFragment
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface RecommendationsComponent {
    fun injectSwipeDRContainerFragment(fragment: SwipeDRContainerFragment)

    fun injectDRStackComponentFragment(fragment: DRStackComponentFragment)

    fun injectDRRedesignFragment(fragment: DRRedesignFragment)
}
