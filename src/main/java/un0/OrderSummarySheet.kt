/*
 * Shows a bottom-sheet order summary dialog that lists the selected product, addons and
 * informational rows, lets the user toggle items, and hands the continue tap to
 * OrderSummaryViewModel. Construction injects dependencies, inflates the layout and shows the
 * dialog at once, but rendering starts only from the show listener. Two flows then drive the view:
 * states either build the cart rows or refresh them, and one-shot actions switch between loading,
 * error and navigation, each acknowledged after handling. Funnel events mark the move from order
 * summary into checkout and, on dismissal without payment, into cancel.
 */
package un0

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zalvara.payments.data.api.model.AddonsProducts
import com.zalvara.payments.data.api.model.ProductItem
import com.zalvara.payments.tracking.PPEventType

import ho0.FunnelEvent
import ho0.FunnelStep
import ho0.FunnelTracker

import io0.TooltipBuilder

import javax.inject.Inject

import payments.R

import kotlin.math.absoluteValue

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import spans.span

import qn0.BasicItemBinding
import qn0.CartItemBinding
import qn0.OrderSummaryBinding

import rn0.ComponentProvider
import rn0.SheetComponent

import ro0.viewScope

import sn0.Pp2ActivityIntentProvider

import tn0.RenderAction
import tn0.RenderState
import tn0.RenderState.Content.CartItem

import vn0.OrderSummaryViewModel

/**
 * Entry point for Order Summary UI.
 * Responsible for:
 * - Creating dialog
 * - Injecting dependencies
 * - Passing UI events to ViewModel
 */
class OrderSummarySheet(
    private val context: Context,
    selectedProduct: ProductItem,
    addonsProducts: AddonsProducts,
    paymentSource: String,
    private val themeColor: String,
    private val funnelTracker: FunnelTracker,
    private val pp2ActivityIntentProvider: Pp2ActivityIntentProvider,
    private val onDismiss: () -> Unit
) {

    /**
     * Assigned once showDialog builds the dialog, and null only before that.
     */
    var dialog: Dialog? = null
        private set

    /**
     * Set when a Navigate action launches the next screen, so the dismiss listener skips the
     * Cancel funnel event.
     */
    private var paymentCompleted : Boolean = false

    /**
     * Filled by SheetComponent.inject in showDialog, and it must be set before vm is first read.
     */
    @Inject
    lateinit var orderSummaryViewModelFactory: OrderSummaryViewModel.Factory

    /**
     * Runs during construction. The lazy vm delegate below is created after this block, so
     * showDialog must not read vm; only render does, from the show listener.
     */
    init {
        // Build dependency graph and show dialog
        showDialog()
    }

    /**
     * Created on first read in render, without synchronization, so reads must stay on one thread.
     */
    private val vm by lazy(LazyThreadSafetyMode.NONE) {
        orderSummaryViewModelFactory.create(selectedProduct, addonsProducts, paymentSource)
    }

    /**
     * Assigned in showDialog before the dialog is built, and read by every render and row method.
     */
    lateinit var binding: OrderSummaryBinding

    /**
     * Creates and displays the dialog.
     */
    private fun showDialog() {
        // The cast throws ClassCastException if the provider returns another component type.
        val component = ComponentProvider.find(context) as SheetComponent
        component.inject(this)
        // Inflated with no parent; the dialog's content view becomes its parent.
        binding = OrderSummaryBinding.inflate(LayoutInflater.from(context), null, false)

        Dialog(context, R.style.bottom_sheet_dialog).apply {
            setContentView(this@OrderSummarySheet.binding.root)
            setCancelable(true)

            // Full width with content height, pinned to the bottom of the screen.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.BOTTOM)

            setOnShowListener {
                // Render order summary once the dialog is shown
                render(binding)
            }

            setOnCancelListener { onDismiss() }
            setOnDismissListener { onDismiss() }
        }.also {
            dialog = it
            // Creating the sheet ends the OrderSummary funnel step and starts Checkout, and both
            // events are sent before show().
            funnelTracker.track(
                FunnelEvent.StepEvent(
                    step = FunnelStep.OrderSummary,
                    type = PPEventType.EventEnd
                )
            )
            funnelTracker.track(
                FunnelEvent.StepEvent(
                    step = FunnelStep.Checkout,
                    type = PPEventType.EventStart
                )
            )
            // Dismissal always ends Checkout, but Cancel starts only if no Navigate action set
            // paymentCompleted first.
            dialog?.setOnDismissListener {
                funnelTracker.track(
                    FunnelEvent.StepEvent(
                        step = FunnelStep.Checkout,
                        type = PPEventType.EventEnd
                    )
                )
                if (!paymentCompleted){
                    funnelTracker.track(
                        FunnelEvent.StepEvent(
                            step = FunnelStep.Cancel,
                            type = PPEventType.EventStart
                        )
                    )
                }
            }

            dialog?.show()
        }
    }

    /**
     * Loads data, binds initial click, and observes ViewModel.
     */
    private fun render(binding: OrderSummaryBinding) {
        // Load order summary
        vm.loadOrderSummary()
        // Default click → Open Guarantee activity
        bindGuaranteeClick(binding)
        this.binding.root.viewScope().launch {
            // lastState lets each Content emission choose between building rows and refreshing
            // them. Loading followed by Content builds the full summary, while a Content that
            // differs from the previous one only updates totals and colours. If the first emission
            // is already Content, lastState is null, so renderCart runs and no rows are inflated.
            var lastState: RenderState? = null
            vm.states.collectLatest { state ->
                state.toString()
                when (state) {
                    // Full Order Summary (Title, subtitle, items, totals)
                    is RenderState.Content -> {
                        if(lastState is RenderState.Loading)renderOrderSummary(state) else if(lastState != state) renderCart(state)
                    }
                    RenderState.Loading -> {
                    }
                    else -> Unit
                }
                // Recorded after every emission, Loading included, so the next Content knows what
                // preceded it.
                lastState =state
            }
        }

        // distinctUntilChanged drops an action equal to the one before it, so a repeated identical
        // action is handled once; acknowledge then tells the ViewModel each delivered action was
        // consumed.
        vm.actions
            .distinctUntilChanged()
            .onEach { action ->
                when (action) {
                    // Close dialog + launch next screen
                    is RenderAction.Navigate -> {
                        val intent = pp2ActivityIntentProvider.createIntent(context , action.payload)
                        context.startActivity(intent)
                        // Set before dismiss so the dismiss listener sees it and skips the Cancel
                        // event.
                        paymentCompleted = true
                        onDismiss()
                        dialog?.dismiss()
                    }
                    // Loader state
                    is RenderAction.ShowLoading -> {
                        // Removing the listener blocks repeat taps while the request runs, and the
                        // cleared text leaves only the loader visible.
                        binding.continueButton.setOnClickListener(null)
                        binding.continueButton.text = ""
                        binding.loading.visibility = View.VISIBLE
                    }
                    // Error state → Toast message
                    is RenderAction.ShowError -> {
                        // Restores the tap handler and button label that ShowLoading removed.
                        bindGuaranteeClick(binding)
                        binding.continueButton.text = context.getString(R.string.continue_button_text)
                        binding.loading.visibility = View.GONE
                        Toast.makeText(context, action.message, Toast.LENGTH_LONG).show()
                    }
                }
                // Consume single-time action
                vm.acknowledge()
            }.launchIn(binding.root.viewScope())
    }

    /**
     * Default click behavior → open Guarantee activity.
     */
    private fun bindGuaranteeClick(binding: OrderSummaryBinding) {
        // Each tap asks the ViewModel to open the guarantee screen with the localized title and
        // themeColor, and the outcome arrives through vm.actions.
        binding.continueButton.setOnClickListener {
            val title = context.getString(R.string.guarantee_description2)
            vm.openGuarantee(title, themeColor)
        }

    }

    private fun showTooltip(anchorView: View, text: String) {
        // A new non-modal tooltip is built on every call, with an overlay on the anchor view.
        TooltipBuilder(context)
            .content(R.layout.tooltip, text)
            .position(0)
            .backgroundColor(ContextCompat.getColor(context, R.color.tooltip_background))
            .anchor(anchorView)
            .overlay(true, anchorView)
            .modal(false)
            .padding(24, 14)
            .build()
            .show()
    }

    /**
     * index counts only SummaryItems in state order and is used directly as a child position in
     * cartContents, which holds the product and addon rows. The colour changes only when that
     * child's id equals the absolute hash of the item's key; for example, a key hashing to -42
     * matches a row whose id is 42.
     */
    private fun updateItemTextColor(index: Int, item: CartItem.SummaryItem) {
        val rowView = binding.cartContents.getChildAt(index)
        if (rowView.id == item.key.hashCode().absoluteValue) {
            val rowBinding = CartItemBinding.bind(rowView)

            if (item.selected) {
                rowBinding.priceText.setTextColor(Color.parseColor("#72727D"))
            } else {
                rowBinding.priceText.setTextColor(Color.parseColor("#b1b3b9"))
            }
        }
    }

    private fun renderCart(state: RenderState.Content) {
        // Refreshes the total and price colours on existing rows without inflating, so repeated
        // Content states do not duplicate rows.
        binding.totalText.text = state.total

        state.items.filterIsInstance<CartItem.SummaryItem>().forEachIndexed { index, item ->
            updateItemTextColor(index, item)
        }
    }

    private fun bindAddonCheckbox(
        checkbox: CheckBox,
        item: CartItem.AddonItem
    ) {
        // Toggling only sends the key to the ViewModel, and the view changes when the next Content
        // state arrives.
        checkbox.setOnCheckedChangeListener { _, checked ->
            if (checked) vm.selectAddon(item.key) else vm.deselectAddon(item.key)
        }
    }

    private fun bindProductCheckbox(
        checkbox: CheckBox,
        item: CartItem.ProductItem
    ) {
        // Same pattern as addons, routed to the product select and deselect calls.
        checkbox.setOnCheckedChangeListener { _, checked ->
            if (checked) vm.selectProduct(item.key) else vm.deselectProduct(item.key)
        }
    }

    /**
     * Creates one addon row in cart list.
     */
    private fun addAddonRow(cartContainer: ViewGroup, item: CartItem.AddonItem) {
        val inflater = LayoutInflater.from(cartContainer.context)
        val rowBinding = CartItemBinding.inflate(inflater, cartContainer, true)

        // The row id is the absolute key hash, the value updateItemTextColor compares against to
        // find this row.
        rowBinding.root.id = item.key.hashCode().absoluteValue
        rowBinding.titleText.text = item.title
        rowBinding.priceText.text = item.price
        // isChecked is set before the listener is attached, so the initial state does not call
        // selectAddon.
        rowBinding.cbAddToCart.isChecked = item.selected

        if (item.selected) {
            rowBinding.priceText.setTextColor(Color.parseColor("#72727D"))
        } else {
            rowBinding.priceText.setTextColor(Color.parseColor("#b1b3b9"))
        }

        // checkbox behavior
        bindAddonCheckbox(rowBinding.cbAddToCart, item)

        // tooltip behavior
        rowBinding.ivTooltip.visibility = if (item.tooltip.isNotEmpty()) View.VISIBLE else View.GONE
        // The listener is set even when the icon is hidden, but a GONE view receives no clicks.
        rowBinding.ivTooltip.setOnClickListener {
            showTooltip(rowBinding.ivTooltip, item.tooltip)
        }
    }


    private fun addBasicRow(cartContainer: ViewGroup, item: CartItem.BasicItem) {
        val inflater = LayoutInflater.from(cartContainer.context)
        // Basic rows go into cartContentsBasic, so they do not shift the child positions in
        // cartContents that updateItemTextColor relies on.
        val rowBinding = BasicItemBinding.inflate(inflater, cartContainer, true)
        rowBinding.title.text = item.label
        // Bold items get both bold style and the highlight colour, while others are plain text.
        rowBinding.description.text = span {
            if (item.bold) {
                bold { foregroundColor(ContextCompat.getColor(cartContainer.context, R.color.basic_item_highlight)) { append(item.text) } }
            } else {
                append(item.text)
            }
        }.build()
    }


    /**
     * Draws complete order summary in dialog:
     * - Title
     * - Subtitle
     * - Total
     * - Cart item rows
     */
    private fun renderOrderSummary(state: RenderState.Content) {
        // Runs only for Content that follows Loading, and rows are appended to whatever children
        // the containers already hold.
        binding.titleText.text = state.title
        binding.subtitleText.text = state.subtitle
        binding.totalText.text = state.total

        // SummaryItems produce no row here; renderCart uses them to recolour existing rows.
        state.items.forEach { cartItem ->
            when (cartItem) {
                is CartItem.ProductItem -> addProductRow(binding.cartContents, cartItem)
                is CartItem.AddonItem -> addAddonRow(binding.cartContents, cartItem)
                is CartItem.BasicItem -> addBasicRow(binding.cartContentsBasic, cartItem)
                is CartItem.SummaryItem -> {}
            }
        }
    }


    /**
     * Creates one product row (non-addon) in cart list.
     */
    private fun addProductRow(cartContainer: ViewGroup, item: CartItem.ProductItem) {
        val inflater = LayoutInflater.from(cartContainer.context)
        val rowBinding = CartItemBinding.inflate(inflater, cartContainer, true)

        // The same key hash id as addon rows, so updateItemTextColor can match product rows too.
        rowBinding.root.id = item.key.hashCode().absoluteValue
        rowBinding.titleText.text = item.title
        rowBinding.priceText.text = item.price
        // Checked before bindProductCheckbox attaches its listener, so the initial state does not
        // call selectProduct.
        rowBinding.cbAddToCart.isChecked = item.selected
        if (item.selected) {
            rowBinding.priceText.setTextColor(Color.parseColor("#72727D"))
        } else {
            rowBinding.priceText.setTextColor(Color.parseColor("#b1b3b9"))
        }

        // checkbox behavior
        bindProductCheckbox(rowBinding.cbAddToCart, item)

        // tooltip behavior
        rowBinding.ivTooltip.visibility = if (item.tooltip.isNotEmpty()) View.VISIBLE else View.GONE
        rowBinding.ivTooltip.setOnClickListener {
            showTooltip(rowBinding.ivTooltip, item.tooltip)
        }
    }

}
