package com.zalvara.payments.presentation.pp1.ui.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.singletons.ProductsState
import com.zalvara.payments.data.api.model.ProductItem
import com.zalvara.payments.presentation.pp2.adapter.AdapterFactory
import com.zalvara.payments.tracking.PaymentProductTracker
import payments.R

/**
 * The plan picker's content: a toolbar, the product cards, the selected product's benefits (a
 * benefit with a tooltip opens it when tapped) and the button asking for an advisor's call.
 * Built only from code.
 */
@SuppressLint("ViewConstructor")
class ProductDetailView(
    context: Context,
    name: String,
    state: ProductsState.Products,
    onProductItemSelected: (ProductItem) -> Unit,
    private val showToolTip: () -> Unit,
    configureToolbar: (Toolbar, Boolean, Boolean) -> Unit,
    adapterFactory: AdapterFactory,
    private val paymentProductTracker: PaymentProductTracker,
    requestConsultation: (String) -> Unit,
) : LinearLayout(context) {

    private val products = state.products
    private val adapter = adapterFactory.products(onProductItemSelected)
    private val benefits = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        tag = name
        val toolbar = Toolbar(context).apply { title = context.getString(R.string.choose_plan_title) }
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(RecyclerView(context).apply {
            id = R.id.product_list
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProductDetailView.adapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(benefits, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(Button(context).apply {
            id = R.id.request_consultation
            setText(R.string.request_consultation)
            setOnClickListener { requestConsultation(METRICS_SOURCE) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        configureToolbar(toolbar, state.showBackArrow, state.showSkipButton)
        update(state.selection)
    }

    /** Marks [selection] among the cards and lists its benefits. */
    fun update(selection: ProductItem?) {
        adapter.submit(products, selection)
        benefits.removeAllViews()
        selection ?: return
        paymentProductTracker.productViewed(selection)
        selection.productBenefits.forEach { benefit ->
            benefits.addView(TextView(context).apply {
                text = if (benefit.showTooltip) "\u2022 ${benefit.title} \u24D8" else "\u2022 ${benefit.title}"
                if (benefit.showTooltip) setOnClickListener { showToolTip() }
            })
        }
    }

    private companion object {
        const val METRICS_SOURCE = "product_detail"
    }
}
