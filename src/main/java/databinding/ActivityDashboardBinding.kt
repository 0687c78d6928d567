package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import com.assameseshaadi.android.R
import com.zalvara.android.wellavel.presentation.wellavel_ribbon.FenteRioRibbonView
import ui.binding.SimpleBinding

/**
 * Binding of activity_dashboard, the home screen: the content holding the panels' frame and the
 * bottom bar with its shadow, the live-event ribbon, the overlay container and the progress layout.
 */
class ActivityDashboardBinding(component: DataBindingComponent?, root: View) : SimpleBinding(component, root, 0) {
    @JvmField val mainContent: View = root.requireViewById(R.id.main_content)
    @JvmField val fenteRioRibbon: FenteRioRibbonView = root.requireViewById(R.id.fente_rio_ribbon)
    @JvmField val llBottomMenu: LinearLayout = root.requireViewById(R.id.ll_bottom_menu)
    @JvmField val llBottomMenuShadow: View = root.requireViewById(R.id.ll_bottom_menu_shadow)
    @JvmField val overlayContainer: FrameLayout = root.requireViewById(R.id.overlay_container)
    @JvmField val progressLayout: View = root.requireViewById(R.id.progress_layout)

    init {
        setRootTag(root)
    }
}
