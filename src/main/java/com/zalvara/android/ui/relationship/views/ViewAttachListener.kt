/*
 * Declares a callback that receives a ViewGroup through onAttachView.
 */
package com.zalvara.android.ui.relationship.views

import android.view.ViewGroup

interface ViewAttachListener {
    fun onAttachView(viewGroup: ViewGroup)
}
