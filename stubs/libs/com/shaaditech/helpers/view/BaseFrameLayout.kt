package com.shaaditech.helpers.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Stand-in for the maker's helper library's BaseFrameLayout (not available): a FrameLayout that,
 * when created, inflates [getLayoutId] into itself through data binding and keeps the [binding].
 */
abstract class BaseFrameLayout<B : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    open val TAG: String = javaClass.simpleName

    abstract fun getLayoutId(): Int

    protected val binding: B = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true)
}
