/*
 * Registers the app-wide Glide module, extending DatadogGlideModule with an empty list.
 */
package com.zalvara.android.ui.inbox.stack.custom

import com.bumptech.glide.annotation.GlideModule
import com.datadog.android.glide.DatadogGlideModule

@GlideModule
class ZalvaraGlideAppModule: DatadogGlideModule(emptyList())
