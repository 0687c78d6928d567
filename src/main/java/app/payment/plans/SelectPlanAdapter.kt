/*
 * Adapter delegate that renders a SelectPlansData item as a plan picker and turns its continue
 * button into a payment start. Binding puts the first plan's price in the subheading, preselects
 * that plan and shows all plans in a two-column grid. A tap while the grid is hidden only reveals
 * it; later taps take the last selected plan. The order then either waits for the injected load
 * state to reach LoadingState2 or goes straight to payment. Payment uses an order-summary
 * processor once addon products are known, and a payment-modes screen otherwise.
 */
package app.payment.plans

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import plandata.SelectPlansData
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.text.CustomTypefaceSpan
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.payments.data.api.model.AddonsProducts
import items.DisplayItem
import ho0.FunnelTracker
import com.zalvara.android.utils.AppCoroutineDispatchers
import cart.SubmitCartApi
import ordersummary.PaymentArgs
import ordersummary.PaymentConfig
import ordersummary.PaymentProcessor
import javax.inject.Inject

class SelectPlanAdapter(private val context: Context, private val paymentSource: String) :
    AdapterDelegate<List<DisplayItem>>(), View.OnClickListener {

    /**
     * Passed into PaymentConfig on the order-summary path.
     */
    @Inject
    lateinit var pp2PerformanceExperiment: ExperimentBucket

    @Inject
    lateinit var appCoroutineDispatchers: AppCoroutineDispatchers

    /**
     * Set on every bind; onClick and the payment path read it, so a tap before any bind makes
     * lateinit throw.
     */
    lateinit var selectPlansData: SelectPlansData
    /**
     * Only set through updateAddonsProducts. Whether it is initialized picks between the
     * order-summary processor and the payment-modes screen.
     */
    lateinit var addonsProducts: AddonsProducts

    /**
     * Set when a PaymentProcessor is created and cleared only by its dismiss callback, so taps in
     * between start no second order.
     */
    private var isOrderInProgress = false
    /**
     * Holds the most recently inflated row; onClick looks up its views here rather than in the
     * holder whose button was tapped.
     */
    lateinit var itemView: View

    /**
     * Bucket B, together with a load state of ErrorState2, routes a plan selection through waiting
     * for LoadingState2.
     */
    @Inject
    lateinit var experimentImprovePP1Performance: ExperimentBucket

    @Inject
    lateinit var zalvaraCaresAPIStateManager: UpgradeViewState

    @Inject
    lateinit var funnelTracker: FunnelTracker

    @Inject
    lateinit var submitCartApi: SubmitCartApi

    init {
        InjectorHolder.injector.injectSelectPlanAdapter(this)
    }

    /**
     * Used when addon products are unknown: it passes the plan's codes and price as extras, with
     * the booster and care flags always false.
     */
    private fun startPaymentActivity(plan: Premium_memberships, layerColorHex: String) {
        val intent = Intent(context, PaymentModesActivity::class.java)
        intent.putExtra("productcode", plan.product_code)
        intent.putExtra("discountcode", plan.discount_code)
        intent.putExtra("totalAmount", plan.price)
        intent.putExtra("isBoosterSelected", false)
        intent.putExtra("isZalvaraCareSelected", false)
        intent.putExtra("layer_color", layerColorHex)
        context.startActivity(intent)
    }

    fun updateAddonsProducts(products: AddonsProducts) {
        addonsProducts = products
    }

    fun updateZalvaraCareData(data: ZalvaraCareData) {
        applyZalvaraCareData(data)
    }

    /**
     * Handed to PaymentProcessor; clearing the flag lets the next continue tap start a new order.
     */
    private fun onDismissOrderSummary() {
        isOrderInProgress = false
    }

    /**
     * The previous observer is removed before the new one is stored, so at most one selection
     * waits on the load state and the newest plan replaces an older one.
     */
    private fun observePlanState(plan: Premium_memberships?) {
        val observer = Observer<UpgradeViewState.LoadState> { state ->
            handleState(plan, state)
        }
        stateObserver?.let { previous ->
            zalvaraCaresAPIStateManager.loadState.removeObserver(previous)
        }
        stateObserver = observer
        // observeForever is not tied to a lifecycle; the observer held in stateObserver stays
        // registered until it fires, a newer one replaces it or onViewDetachedFromWindow removes it.
        zalvaraCaresAPIStateManager.loadState.observeForever(observer)
    }

    /**
     * Only LoadingState2 acts. The observer unregisters itself before paying, so each wait pays
     * once, using the plan captured at tap time; any other state leaves it waiting.
     */
    private fun handleState(plan: Premium_memberships?, state: UpgradeViewState.LoadState) {
        if (state is UpgradeViewState.LoadState.LoadingState2) {
            stateObserver?.let { zalvaraCaresAPIStateManager.loadState.removeObserver(it) }
            stateObserver = null
            proceedToPayment(context, selectPlansData.layerColor, plan)
        }
    }

    /**
     * The single pending load-state observer, or null when none waits.
     */
    private var stateObserver: Observer<UpgradeViewState.LoadState>? = null

    private fun proceedToPayment(
        context: Context?,
        layerHex: String,
        selectedPlan: Premium_memberships?
    ) {
        // A missing context or no selected plan ends here without any action.
        if (context == null || selectedPlan == null) return
        // Addons set and no order open creates a processor; addons set with an order open does
        // nothing; addons never set opens the payment-modes screen whatever the flag says.
        if (::addonsProducts.isInitialized && !isOrderInProgress) {
            // The discount code comes from the same plan that is passed in.
            val selectArgs = PaymentArgs.Selection(
                plan = selectedPlan,
                discountCode = selectedPlan.discount_code,
                currencySymbol = ZalvaraUtils.getFormattedCurrency(selectPlansData.currency),
                addOnProducts = addonsProducts,
                paymentSource = paymentSource,
                sourceTag = selectPlansData.sourceTag,
                layerColorString = layerHex
            )
            val config = PaymentConfig(
                args = selectArgs,
                appDispatchers = appCoroutineDispatchers,
                pp2PerformanceExperiment = pp2PerformanceExperiment,
                submitCartApi = submitCartApi
            )
            // The instance is not stored; ::onDismissOrderSummary is handed over so
            // isOrderInProgress can be cleared when the summary is dismissed.
            PaymentProcessor(context, funnelTracker, config, ::onDismissOrderSummary)
            // Set right after creation, so a second tap before dismissal skips this branch.
            isOrderInProgress = true
        } else if (!::addonsProducts.isInitialized) {
            startPaymentActivity(selectedPlan, selectPlansData.layerColor)
        }
    }

    /**
     * Waits only when the load state currently holds ErrorState2 and the PP1 experiment is in
     * bucket B. The observer is registered before Processing is set, so a state posted after that
     * call reaches it. observeForever first delivers the current ErrorState2, which handleState
     * ignores.
     */
    private fun onPlanSelected(selectedPlan: Premium_memberships?) {
        val pp1PerformanceCondition =
            zalvaraCaresAPIStateManager.loadState.value == UpgradeViewState.LoadState.ErrorState2
        if (pp1PerformanceCondition && experimentImprovePP1Performance == ExperimentBucket.B) {
            observePlanState(selectedPlan)
            zalvaraCaresAPIStateManager.setScreenState(UpgradeViewState.ScreenState.Processing)
        } else {
            proceedToPayment(context, selectPlansData.layerColor, selectedPlan)
        }
    }

    fun applyZalvaraCareData(data: ZalvaraCareData) {
        // The care plan data is not used by this delegate.
    }

    override fun onClick(view: View?) {
        // With the grid hidden, a tap only reveals it and resets the button to plain text; with it
        // visible, a tap submits the selection.
        if (view?.id == R.id.btn_continue) {
            if (itemView.findViewById<RecyclerView>(R.id.rv_plans).visibility == View.GONE) {
                itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_button).text =
                    "Continue"
                itemView.findViewById<TextView>(R.id.tv_button)
                    .setCompoundDrawables(null, null, null, null)
                itemView.findViewById<RecyclerView>(R.id.rv_plans).visibility =
                    View.VISIBLE
            } else {
                // The last selected plan is used, or none if nothing is selected
                var selectedPlan: Premium_memberships? = null
                for (plan in selectPlansData.plans) {
                    if (plan.isSelected) {
                        selectedPlan = plan
                    }
                }
                // With nothing selected, null is passed on and proceedToPayment then does nothing,
                // even after a wait.
                onPlanSelected(selectedPlan)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_select_plan, parent, false)
        return PlansViewHolder(itemView)
    }

    /**
     * Removes any pending observer from the load state when the row leaves the window, so a
     * detached row stops waiting.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        stateObserver?.let { observer ->
            zalvaraCaresAPIStateManager.loadState.removeObserver(observer)
        }
    }


    /**
     * Claims a position only when its item is a SelectPlansData.
     */
    override fun isForViewType(items: List<DisplayItem>, position: Int): Boolean =
        items[position] is SelectPlansData

    override fun onBindViewHolder(
        items: List<DisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        if (items[position] is SelectPlansData) {
            selectPlansData = items[position] as SelectPlansData

            // Safety check: avoid crashes if plans list is empty
            if (selectPlansData.plans.isNotEmpty()) {
                // The subheading shows the first plan's amount, formatted together with the
                // currency.
                val price = ZalvaraUtils.getFormattedCurrency(
                    ZalvaraUtils.getFormattedAmount(selectPlansData.plans[0].price),
                    selectPlansData.currency
                )
                val text = "Experience Personalised Matchmaking\n starting at $price"
                val spannable = SpannableStringBuilder(text)

                // In the text above, offset 49 is where the price begins. end adds price.length,
                // so only the price is bold. Rewording the prefix moves the bold span.
                val start = 49
                val end = start + price.length

                val boldFont = ResourcesCompat.getFont(context, R.font.roboto_bold)
                spannable.setSpan(
                    CustomTypefaceSpan(boldFont),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                holder.itemView.findViewById<TextView>(R.id.tv_sub_heading).text =
                    spannable

                // Marks the first plan selected on every bind without clearing the other plans'
                // flags. onClick takes the last selected plan.
                selectPlansData.plans[0].isSelected = true

                // The cast holds because onCreateViewHolder only returns PlansViewHolder
                // instances.
                setupPlansList(selectPlansData.plans, holder as PlansViewHolder)
            }
        }
    }

    private fun setupPlansList(
        listOfPlans: List<Premium_memberships>,
        holder: PlansViewHolder
    ) {
        holder.plansRecyclerView.isNestedScrollingEnabled = true
        val layoutManager = GridLayoutManager(context, 2)
        holder.plansRecyclerView.layoutManager = layoutManager
        // The context must be an Activity or this cast throws; the grid has two columns.
        val plansAdapter = PlanCardsAdapter(context as Activity, listOfPlans, selectPlansData.currency)
        holder.plansRecyclerView.adapter = plansAdapter
    }

    /**
     * Inner so the outer adapter can be the continue button's click listener; that one listener
     * serves every row.
     */
    internal inner class PlansViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
        itemView) {
        val plansRecyclerView: RecyclerView = itemView.findViewById(R.id.rv_plans)

        init {
            itemView.findViewById<Button>(R.id.btn_continue).setOnClickListener(this@SelectPlanAdapter)
        }
    }
}
