package com.zalvara.android.ui.base

/** A screen's presenter: starts its work when the screen starts and stops it when the screen stops. */
interface BasePresenter {
    fun start()
    fun stop()
}
