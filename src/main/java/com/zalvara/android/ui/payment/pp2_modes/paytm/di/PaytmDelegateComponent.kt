package com.zalvara.android.ui.payment.pp2_modes.paytm.di

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface PaytmDelegateComponent
