package com.zalvara.android.ui.payment.pp2_modes.new_emi.di

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface NewEmiDelegateComponent
