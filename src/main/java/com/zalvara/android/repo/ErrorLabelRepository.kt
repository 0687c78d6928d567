package com.zalvara.android.repo

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** The app's texts for the server's error short codes, saved when the labels are downloaded. */
@Singleton
class ErrorLabelRepository @Inject constructor() {
    data class ErrorLabel(val header: String?, val message: String?)

    private val labels = ConcurrentHashMap<String, ErrorLabel>()

    fun save(labels: Map<String, ErrorLabel>) {
        this.labels.putAll(labels)
    }

    fun getLabel(shortCode: String): ErrorLabel? = labels[shortCode]
}
