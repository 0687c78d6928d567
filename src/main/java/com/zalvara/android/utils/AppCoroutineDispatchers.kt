package com.zalvara.android.utils

import kotlinx.coroutines.CoroutineDispatcher

/** The app's dispatchers: network calls, disk work, CPU work and the main thread. */
class AppCoroutineDispatchers(
    val networkIO: CoroutineDispatcher,
    val diskIO: CoroutineDispatcher,
    val background: CoroutineDispatcher,
    val main: CoroutineDispatcher
)
