package com.zalvara.android.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Plays a short sound resource once, as soon as it is built: the sound is loaded into its own
 * pool and played when it has loaded. A kept instance plays it again on each [playSound] until
 * it is released.
 */
class SoundUtils(context: Context, soundRes: Int) {
    private val pool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    private var loadedSample = 0

    init {
        pool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            if (status == 0) {
                loadedSample = sampleId
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
            soundPool.setOnLoadCompleteListener(null)
        }
        pool.load(context, soundRes, 1)
    }

    fun playSound() {
        if (loadedSample != 0) pool.play(loadedSample, 1f, 1f, 1, 0, 1f)
    }

    fun release() = pool.release()
}
