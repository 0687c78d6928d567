package com.zalvara.android.ui.inbox.stack.di

import javax.inject.Scope

/** One instance per StackInboxComponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StackInboxScope
