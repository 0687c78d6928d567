package com.zalvara.android.ui.base.mvp

/** A presenter that drives a screen of type [V]. */
interface MvpPresenter<V : MvpView>
