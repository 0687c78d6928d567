package com.zalvara.android.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Plays a short sound resource once, as soon as it is built: the sound is loaded into its own
 * pool and played when it has loaded.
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

    init {
        pool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            if (status == 0) soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
            soundPool.setOnLoadCompleteListener(null)
        }
        pool.load(context, soundRes, 1)
    }
}
