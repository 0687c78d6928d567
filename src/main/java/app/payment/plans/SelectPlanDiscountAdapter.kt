/*
 * Shows a SelectPlanDiscountData item as a two-column grid of plan cards, keeps track of the
 * chosen plan, and starts payment for it. onBindViewHolder stores the item and calls the holder's
 * bind, which wires the proceed and consultation taps and fills the nested grid through
 * setupPlansList. A card tap changes selectedPlanIndex and refreshes the whole grid. A proceed tap
 * goes through onPlanClicked, which either waits on the injected UpgradeViewState's load state
 * with a forever observer or calls proceedToPayment at once. proceedToPayment builds a
 * PaymentProcessor when addonsProducts has been set, and otherwise opens PaymentModesActivity.
 */
package app.payment.plans

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.payments.data.api.model.AddonsProducts

import app.di.InjectorHolder

import items.DisplayItem

import planmodel.SelectPlanDiscountData

import ho0.FunnelTracker

import com.zalvara.android.utils.AppCoroutineDispatchers

import cart.SubmitCartApi

import databinding.PlanRowBinding
import databinding.SceneBinderDefaults

import ordersummary.PaymentConfig
import ordersummary.PaymentArgs
import ordersummary.PaymentProcessor

import recyclerdsl.DslListAdapter
import recyclerdsl.DslLists

import spans.span

import javax.inject.Inject

class SelectPlanDiscountAdapter(
    private val context: Context,
    private val paymentSource: String,
    private val requestConsultation: (String) -> Unit
) : AdapterDelegate<List<DisplayItem>>() {
    /**
     * Assigned in onBindViewHolder just before bind, so it holds the most recently bound item. The
     * payment path reads layerColor, currency and mode from it when a tap happens later.
     */
    private lateinit var selectPlanDiscountData: SelectPlanDiscountData
    /**
     * Stays unset until updateAddonsProducts runs. proceedToPayment checks isInitialized to choose
     * between the in-place PaymentProcessor and PaymentModesActivity.
     */
    lateinit var addonsProducts: AddonsProducts
    /**
     * Set once the PaymentProcessor path is taken and cleared only by onDismissOrderSummary. While
     * it is true, further proceed taps build no new processor.
     */
    private var paymentInProgress = false

    /**
     * Holds the binding from the latest onCreateViewHolder call only. showConsultationThankYou
     * acts on this one binding.
     */
    private lateinit var itemProductSelectPlanDiscountBinding: SceneBinderDefaults

    /**
     * The observer registered by observeStateForPayment that is still waiting, or null when none
     * is waiting.
     */
    private var stateObserver: Observer<UpgradeViewState.LoadState>? = null

    @Inject
    lateinit var zalvaraCaresAPIStateManager: UpgradeViewState

    /**
     * Compared with ExperimentBucket.B in onPlanClicked to decide whether a tap made during
     * ErrorState2 waits for the load state to change.
     */
    @Inject
    lateinit var experimentImprovePP1Performance: ExperimentBucket

    @Inject
    lateinit var funnelTracker: FunnelTracker

    @Inject
    lateinit var appCoroutineDispatchers: AppCoroutineDispatchers

    /**
     * Passed straight into PaymentConfig and not read anywhere else here.
     */
    @Inject
    lateinit var pp2PerformanceExperiment: ExperimentBucket

    @Inject
    lateinit var submitCartApi: SubmitCartApi

    /**
     * Shared by every bound item and kept across binds. The click handlers index plans with it; a
     * bind lowers it to the bound list's last index, so a lone plan is the selected one.
     */
    var selectedPlanIndex = 1

    init {
        InjectorHolder.injector.injectSelectPlanDiscountAdapter(this)
    }

    /**
     * Fallback used when no add-on products are known. The booster and care flags are always sent
     * as false, and totalAmount is the plan's price, not its saleprice.
     */
    private fun startPaymentModesActivity(
        premium_memberships: Premium_memberships, layerColor: String
    ) {
        val sintent = Intent(context, PaymentModesActivity::class.java)
        sintent.putExtra("productcode", premium_memberships.product_code)
        sintent.putExtra("discountcode", premium_memberships.discount_code)
        sintent.putExtra("totalAmount", premium_memberships.price)
        sintent.putExtra("isBoosterSelected", false)
        sintent.putExtra("isZalvaraCareSelected", false)
        sintent.putExtra("layer_color", layerColor)
        context.startActivity(sintent)
    }

    // this will be called only if ErrorState2 occurs.
    private fun observeStateForPayment(premiumMembership: Premium_memberships) {
        // Only the first LoadingState2 emission starts payment; the observer then removes itself.
        // An observer left from an earlier tap is removed before a new one is registered.
        stateObserver?.let {
            zalvaraCaresAPIStateManager.loadState.removeObserver(it)
        }
        stateObserver =
            Observer<UpgradeViewState.LoadState> { result ->
                when (result) {
                    is UpgradeViewState.LoadState.LoadingState2 -> {
                        // Removing itself before paying makes the observer one-shot, so a later
                        // LoadingState2 cannot start a second payment.
                        stateObserver?.let {
                            zalvaraCaresAPIStateManager.loadState.removeObserver(it)
                        }
                        stateObserver = null
                        proceedToPayment(
                            context, selectPlanDiscountData.layerColor, premiumMembership
                        )
                    }

                    else -> {
                        // ignore
                    }
                }
            }

        // observeForever is not tied to a lifecycle. It stays registered until it fires or
        // onViewDetachedFromWindow removes stateObserver.
        stateObserver?.also {
            zalvaraCaresAPIStateManager.loadState.observeForever(it)
        }
    }

    private fun proceedToPayment(
        context: Context?,
        layerColor: String,
        premiumMembership: Premium_memberships?
    ) {
        // A null context or plan ends the call with nothing launched and paymentInProgress
        // unchanged.
        if (context == null || premiumMembership == null) return

        if (::addonsProducts.isInitialized) {
            if (!paymentInProgress)
                // The processor is built but not stored. Its dismiss callback is
                // onDismissOrderSummary, the only place paymentInProgress goes back to false.
                PaymentProcessor(
                    context,
                    funnelTracker,
                    PaymentConfig(
                        PaymentArgs.Selection(
                            plan = premiumMembership,
                            discountCode = premiumMembership.discount_code,
                            currencySymbol = ZalvaraUtils.getFormattedCurrency(selectPlanDiscountData.currency),
                            addOnProducts = addonsProducts,
                            paymentSource = paymentSource,
                            sourceTag = selectPlanDiscountData.mode,
                            layerColorString = layerColor
                        ),
                        appCoroutineDispatchers,
                        pp2PerformanceExperiment,
                        submitCartApi
                    ),
                    onDismiss = ::onDismissOrderSummary
                )

            paymentInProgress = true
        } else {
            startPaymentModesActivity(
                premiumMembership,
                selectPlanDiscountData.layerColor
            )
        }
    }

    private fun onDismissOrderSummary() {
        paymentInProgress = false
    }

    private fun onPlanClicked(premiumMembership: Premium_memberships) {
        // Example: ErrorState2 with bucket A, or any other state with bucket B, both go straight
        // to proceedToPayment. Only ErrorState2 together with bucket B defers payment to the
        // observer and asks for the Processing screen state.
        if (zalvaraCaresAPIStateManager.loadState.value == UpgradeViewState.LoadState.ErrorState2
            && experimentImprovePP1Performance == ExperimentBucket.B
        ) {
            observeStateForPayment(premiumMembership)
            zalvaraCaresAPIStateManager.setScreenState(UpgradeViewState.ScreenState.Processing)
        } else {
            proceedToPayment(context, selectPlanDiscountData.layerColor, premiumMembership)
        }
    }

    /**
     * Once set, the value stays set for the adapter's lifetime, so every later payment takes the
     * PaymentProcessor path.
     */
    fun updateAddonsProducts(addonsProducts: AddonsProducts) {
        this.addonsProducts = addonsProducts
    }

    fun setZalvaraCareData(data: ZalvaraCareData) {
        // The care data is not used by this item.
    }


    fun updateZalvaraCareData(zalvaraCareData: ZalvaraCareData) {
        setZalvaraCareData(zalvaraCareData)
    }

    /**
     * Whatever value is passed, each call hides the help group and shows the thank-you group on
     * the most recently created holder's binding.
     */
    fun showConsultationThankYou(value: Boolean) {
        itemProductSelectPlanDiscountBinding.apply {
            this.needMoreHelpGroup.visibility = View.GONE
            this.consultationThankYouGroup.visibility = View.VISIBLE
        }
    }


    /**
     * Each new holder overwrites itemProductSelectPlanDiscountBinding, so the field tracks only
     * the latest holder created.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        itemProductSelectPlanDiscountBinding =
            SceneBinderDefaults.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectPlanViewHolder(itemProductSelectPlanDiscountBinding)
    }

    inner class SelectPlanViewHolder(private val binding: SceneBinderDefaults) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The row view's context, used for resources and the grid layout manager. It is separate
         * from the adapter's constructor context, which launches payment.
         */
        val context: Context
            get() = itemView.context

        @SuppressLint("NotifyDataSetChanged")
        fun bind(item: SelectPlanDiscountData): Unit = with(binding) {
            // Example: with selectedPlanIndex 1 and a one-plan list, lastIndex is 0, so the index
            // drops to 0. With an empty list, lastIndex is -1 and the index becomes -1.
            selectedPlanIndex = selectedPlanIndex.coerceAtMost(item.plans.lastIndex)

            // Few cases doesn't have any discounts
            binding.apply {
                // The discount banner follows the plan at index 1, not the selected plan. With
                // fewer than two plans, getOrNull returns null and the group is hidden.
                val defaultIndex = 1
                val plan = item.plans.getOrNull(defaultIndex)
                if (plan?.allow_discount == true) {
                    discountGroup.visibility = View.VISIBLE
                    discountText.text = item.plans.getOrNull(defaultIndex)?.discount_text
                } else {
                    discountGroup.visibility = View.GONE
                }
            }

            // selectedPlanIndex is read at tap time, so the plan chosen after binding is used. The
            // copy clears coupon_code without changing the plan held in the list.
            binding.proceedButton.setOnClickListener {
                onPlanClicked(item.plans[selectedPlanIndex].copy(coupon_code = ""))
            }

            // Both consultation targets send the product_code of the plan selected at the moment
            // of the tap.
            binding.requestConsultationText.setOnClickListener {
                requestConsultation(item.plans[selectedPlanIndex].product_code)
            }

            binding.consultationIcon.setOnClickListener {
                requestConsultation(item.plans[selectedPlanIndex].product_code)
            }

            var listViewModel: DslListAdapter<Premium_memberships>
            // attach returns the nested list's adapter. The local variable is captured by the
            // selection lambda so that a card tap can refresh every row.
            DslLists.attach(binding.selectPlansListRecyclerView, item.plans).also {
                listViewModel = it
                setupPlansList(listViewModel, { premiumMembership ->
                    selectedPlanIndex = item.plans.indexOf(premiumMembership)
                    listViewModel.notifyDataSetChanged()
                }, item)
            }
        }


        /**
         * Registers a single row layout for all plans, since the predicate always returns true,
         * and lays the rows out in a two-column grid.
         */
        private fun setupPlansList(
            listViewModel: DslListAdapter<Premium_memberships>,
            updateSelect: (Premium_memberships) -> Unit,
            item: SelectPlanDiscountData
        ): Unit = with(listViewModel) {
            map(
                R.layout.item_product_select_plan_row_discount, { _, _ -> true }
            ) { product ->
                // The receiver of this block is the row view.
                val binding = PlanRowBinding.bind(this)

                binding.apply {
                    productSubtext.text = product.product_subtext

                    // The struck-through amount is the plan's price. The prominent amount below it
                    // is saleprice.
                    if (product.allow_discount) {
                        discountAmountTextView.apply {
                            visibility = View.VISIBLE
                            text = span {
                                strikethrough {
                                    append(ZalvaraUtils.getFormattedCurrency(ZalvaraUtils.getFormattedAmount(product.price), item.currency))
                                }
                            }.build()
                        }
                    } else {
                        discountAmountTextView.apply {
                            visibility = View.GONE
                        }
                    }

                    salePriceTextView.text = ZalvaraUtils.getFormattedCurrency(
                        ZalvaraUtils.getFormattedAmount(
                            product.saleprice
                        ), item.currency
                    )

                    // The English suffix is appended after the currency formatting, so it always
                    // follows the formatted amount.
                    val perMonthPrice = ZalvaraUtils.getFormattedCurrency(
                        ZalvaraUtils.getFormattedAmount(
                            product.pricepermonth
                        ), item.currency
                    ) + " per month"
                    perMonthTextView.text = perMonthPrice

                    // A tap anywhere on the card selects it through updateSelect, which comes from
                    // bind.
                    binding.root.setOnClickListener {
                        updateSelect(product)
                    }

                    // Each row bind compares the row's index in item.plans with selectedPlanIndex.
                    // Each branch sets elevation, border, top bar and all three text colors, so a
                    // recycled card never keeps styling from the other state.
                    if (selectedPlanIndex == item.plans.indexOf(product)) {
                        binding.cardView.elevation = 12f
                        binding.cardView.translationZ = 12f
                        binding.borderLayout.background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.select_plan_border_selected
                            )
                        binding.topBar.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.select_plan_top
                            )
                        )
                        binding.productSubtext.setTextColor(
                            ContextCompat.getColor(
                                context,
                                android.R.color.white
                            )
                        )
                        binding.salePriceTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.select_plan_top
                            )
                        )

                        binding.perMonthTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.select_plan_top
                            )
                        )
                    } else {
                        binding.cardView.elevation = 0f
                        binding.cardView.translationZ = 0f
                        binding.borderLayout.background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.select_plan_border_unselected
                            )
                        binding.topBar.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.border_above_edittext
                            )
                        )

                        binding.productSubtext.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_38
                            )
                        )

                        binding.salePriceTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_38
                            )
                        )

                        binding.perMonthTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_38
                            )
                        )
                    }
                }
            }
                .layoutManager(GridLayoutManager(this@SelectPlanViewHolder.context, 2))
        }
    }

    /**
     * Claims exactly the positions whose item is a SelectPlanDiscountData.
     */
    override fun isForViewType(items: List<DisplayItem>, position: Int): Boolean =
        items[position] is SelectPlanDiscountData

    override fun onBindViewHolder(
        items: List<DisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast relies on isForViewType. payloads are not read, so every update is a full
        // rebind.
        val item = items[position] as SelectPlanDiscountData
        // Stored before bind so that the payment path, which runs on a later tap, sees this item's
        // layer color, currency and mode.
        selectPlanDiscountData = item
        val viewHolder = holder as SelectPlanDiscountAdapter.SelectPlanViewHolder
        viewHolder.bind(item)
    }

    /**
     * Detaching any holder removes the waiting payment observer, so a deferred payment does not
     * start after the item leaves the window. The field keeps its reference, and the next
     * observeStateForPayment removes it again before registering a new one.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        stateObserver?.let {
            zalvaraCaresAPIStateManager.loadState.removeObserver(it)
        }
    }
}
