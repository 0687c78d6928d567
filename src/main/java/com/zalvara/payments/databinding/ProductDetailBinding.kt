/*
 * A hand-written binding of fragment_product_detail. It is built either on an existing view (bind)
 * or by inflating the layout (inflate). Both paths look up container and progress_bar, and
 * requireViewById throws if either id is missing.
 */
package com.zalvara.payments.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import payments.R

/** Binding of fragment_product_detail: the scene root's content container and its spinner. */
class ProductDetailBinding(root: View) : ViewDataBinding(null, root, 0) {
    val container: FrameLayout = root.requireViewById(R.id.container)
    val progressBar: ProgressBar = root.requireViewById(R.id.progress_bar)

    init {
        setRootTag(root)
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun bind(view: View) = ProductDetailBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ProductDetailBinding(inflater.inflate(R.layout.fragment_product_detail, parent, false).also {
                // The layout is inflated unattached, so the binding gets the layout's own root. It
                // is added to parent only when attachToParent is set, and a null parent leaves it
                // detached.
                if (attachToParent) parent?.addView(it)
            })
    }
}
