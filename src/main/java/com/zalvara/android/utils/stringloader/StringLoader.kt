package com.zalvara.android.utils.stringloader

import android.content.Context

/** Reads strings from the application's resources. */
class StringLoader(private val context: Context) : IStringLoader {
    override fun getStringResource(id: Int): String = context.getString(id)
}
