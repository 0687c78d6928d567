package com.zalvara.android.ui.chat.meet

import javax.inject.Inject
import javax.inject.Singleton

/** Starts the video-call (meet) SDK for the signed-in member, once the calls' permissions are held. */
interface IZalvaraMeetManager {
    /** Starts the SDK; [onReady] hears when it is up. Starting it again does nothing. */
    fun initialize(onReady: (() -> Unit)?)

    fun isInitialized(): Boolean
}

/**
 * The meet SDK (a calling engine) is not part of this build: this manager marks the SDK as up for
 * the app's code and tells [initialize]'s caller at once.
 */
@Singleton
class ZalvaraMeetManager @Inject constructor() : IZalvaraMeetManager {
    @Volatile
    private var initialized = false

    override fun initialize(onReady: (() -> Unit)?) {
        if (initialized) return
        initialized = true
        onReady?.invoke()
    }

    override fun isInitialized(): Boolean = initialized
}
