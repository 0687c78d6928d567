package ro0

import android.view.View
import kotlinx.coroutines.CoroutineScope
import viewscope.ViewScopes

/** The view's coroutine scope, cancelled when the view is detached from its window. */
fun View.viewScope(): CoroutineScope = ViewScopes.scope(this)
