package com.zalvara.android.utils.stringloader

/** Resolves string resource ids, so view models can build texts without a Context. */
interface IStringLoader {
    fun getStringResource(id: Int): String
}
