/*
 * Lays out a toolbar, a RecyclerView and a consultation button, top to bottom, all built in init.
 * The RecyclerView holds a single carousel row of the state's products. PlanListDelegate reads the
 * rows through the same items list that the adapter gets, and tracks the default plan after the
 * list's first layout. The caller's callbacks handle plan choice, tooltips, toolbar setup and the
 * consultation request, while update reports a selection as viewed.
 */
package com.zalvara.payments.presentation.pp1.ui.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payments.plans.PlanListDelegate
import app.singletons.ProductsState
import com.zalvara.payments.data.api.model.ProductItem
import com.zalvara.payments.presentation.pp1.DisplayableItem
import com.zalvara.payments.presentation.pp2.adapter.AdapterFactory
import com.zalvara.payments.tracking.PaymentProductTracker
import payments.R

/**
 * The plan picker's content: a toolbar, the plan carousel (each card with its benefits, a benefit's
 * tooltip opens when tapped) and the button asking for an advisor's call. Built only from code.
 */
@SuppressLint("ViewConstructor")
class ProductDetailView(
    context: Context,
    name: String,
    state: ProductsState.Products,
    onProductItemSelected: (ProductItem) -> Unit,
    showToolTip: () -> Unit,
    configureToolbar: (Toolbar, Boolean, Boolean) -> Unit,
    adapterFactory: AdapterFactory,
    private val paymentProductTracker: PaymentProductTracker,
    requestConsultation: (String) -> Unit,
) : LinearLayout(context) {

    /**
     * There is only one row: every plan sits in a single MembershipProducts item on a white
     * background.
     */
    private val items = listOf(DisplayableItem.MembershipProducts(BACKGROUND, state.products))
    /**
     * The delegate reads items through a lambda, so it always sees this same list. Items is
     * initialised first, so the list exists before the delegate can read it.
     */
    private val plans = PlanListDelegate(
        paymentProductTracker, ContextCompat.getColor(context, R.color.app_theme_color),
        onProductItemSelected, { items }, showToolTip
    )

    init {
        orientation = VERTICAL
        // Tags the view with the caller's name, so findViewWithTag can find it.
        tag = name
        val toolbar = Toolbar(context).apply { title = context.getString(R.string.choose_plan_title) }
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(RecyclerView(context).apply {
            id = R.id.product_list
            layoutManager = LinearLayoutManager(context)
            adapter = adapterFactory.products(plans, items)
            // Once laid out, the carousel has bound its default plan, which starts the tracking.
            doOnLayout { plans.trackDefaultPlan() }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(Button(context).apply {
            id = R.id.request_consultation
            setText(R.string.request_consultation)
            setOnClickListener { requestConsultation(METRICS_SOURCE) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The toolbar is configured only after all three views are added, using the state's
        // back-arrow and skip-button flags.
        configureToolbar(toolbar, state.showBackArrow, state.showSkipButton)
        // The initial selection is reported as viewed during construction. A null selection tracks
        // nothing.
        update(state.selection)
    }

    /** Notes [selection] as a product the member looked at. */
    fun update(selection: ProductItem?) {
        selection?.let(paymentProductTracker::productViewed)
    }

    private companion object {
        const val METRICS_SOURCE = "product_detail"
        const val BACKGROUND = "#FFFFFFFF"
    }
}
