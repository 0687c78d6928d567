package com.zalvara.android.repo

import java.util.concurrent.ConcurrentHashMap

/** The app's texts for the server's error short codes, saved when the labels are downloaded. */
class ErrorLabelRepository {
    data class ErrorLabel(val header: String?, val message: String?)

    private val labels = ConcurrentHashMap<String, ErrorLabel>()

    fun save(labels: Map<String, ErrorLabel>) {
        this.labels.putAll(labels)
    }

    fun getLabel(shortCode: String): ErrorLabel? = labels[shortCode]
}
