/*
 * A hand-written binding for the loading layout. inflate parses pre_otp_view_state with no parent,
 * and the constructor looks up progress_bar. requireViewById throws if that id is missing.
 */
package com.zalvara.payments.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import payments.R

/** Binding of pre_otp_view_state: the spinner shown while a payment screen loads. */
class PreOtpViewState(root: View) : ViewDataBinding(null, root, 0) {
    val progressBar: ProgressBar = root.requireViewById(R.id.progress_bar)

    init {
        // Tags the root view so that data binding can find this binding from it.
        setRootTag(root)
    }

    /**
     * The layout has no bound variables, so these overrides do nothing.
     */
    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = PreOtpViewState(inflater.inflate(R.layout.pre_otp_view_state, null, false))
    }
}
