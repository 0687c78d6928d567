package checkout

import app.payment.plans.CMainUpgradePlansPresenterSoa

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface CheckoutComponent {
    fun injectCMainUpgradePlansPresenterSoa(presenter: CMainUpgradePlansPresenterSoa)
}
