package com.zalvara.android.ui.base.mvp

/** A screen driven by a presenter. */
interface MvpView
