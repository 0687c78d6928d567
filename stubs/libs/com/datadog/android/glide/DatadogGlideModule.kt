package com.datadog.android.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource

/**
 * Stand-in for Datadog's Glide integration (dd-sdk-android-glide, which no registry here serves):
 * an app Glide module that reports every failed image load to RUM as an error. [firstPartyHosts]
 * are the hosts whose requests the real module traces; nothing is traced here.
 */
open class DatadogGlideModule(val firstPartyHosts: List<String> = emptyList()) : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.addGlobalRequestListener(object : RequestListener<Any> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                GlobalRum.get().addError("Glide failed to load $model", RumErrorSource.SOURCE, e, emptyMap())
                return false
            }

            override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean) = false
        })
    }
}
