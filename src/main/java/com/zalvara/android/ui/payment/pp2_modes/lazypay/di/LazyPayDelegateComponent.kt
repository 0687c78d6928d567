package com.zalvara.android.ui.payment.pp2_modes.lazypay.di

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface LazyPayDelegateComponent
