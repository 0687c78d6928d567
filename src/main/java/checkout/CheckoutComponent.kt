package checkout

import app.payment.plans.CMainUpgradePlansPresenterSoa
import app.payment.plans.SelectPlanAdapter
import app.payment.plans.SelectPlanDiscountAdapter

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface CheckoutComponent {
    fun injectCMainUpgradePlansPresenterSoa(presenter: CMainUpgradePlansPresenterSoa)
    fun injectSelectPlanAdapter(adapter: SelectPlanAdapter)
    fun injectSelectPlanDiscountAdapter(adapter: SelectPlanDiscountAdapter)
}
