package com.zalvara.android.ui.chat.meet.di

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ZalvaraMeetComponent
