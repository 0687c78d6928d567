package com.zalvara.payments.presentation.pp2.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.payments.data.api.model.ProductItem
import javax.inject.Inject

/** Makes the payment screens' list adapters. */
class AdapterFactory @Inject constructor() {
    fun products(onSelected: (ProductItem) -> Unit): ProductsAdapter = ProductsAdapter(onSelected)
}

/** The product cards: name, price (the sale price when discounted); the selected one in bold. */
class ProductsAdapter(private val onSelected: (ProductItem) -> Unit) : RecyclerView.Adapter<ProductsAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<ProductItem> = emptyList()
    private var selected: String? = null

    fun submit(items: List<ProductItem>, selection: ProductItem?) {
        this.items = items
        selected = selection?.productCode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val price = if (item.allowDiscount) "${item.currency} ${item.salePrice} (was ${item.price})" else "${item.currency} ${item.price}"
        holder.text.text = "${item.name}  $price"
        holder.text.setTypeface(null, if (item.productCode == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.isSelected = item.productCode == selected
        holder.text.setOnClickListener { onSelected(item) }
    }

    override fun getItemCount() = items.size
}
