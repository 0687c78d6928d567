package videoplayer

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Holds one player for a screen's videos: built on first use with the video set last; reset forgets
 * a player that its view released, release frees the one held.
 */
class VideoPlayerManager(private val context: Context) {

    private var exoPlayer: SimpleExoPlayer? = null
    private var videoUrl: String? = null

    fun setVideoUrl(url: String?) {
        videoUrl = url
        exoPlayer?.let { setMedia(it) }
    }

    fun player(): SimpleExoPlayer =
        exoPlayer ?: SimpleExoPlayer.Builder(context).build().also {
            exoPlayer = it
            setMedia(it)
        }

    fun reset() {
        exoPlayer = null
    }

    fun release() {
        exoPlayer?.release()
        exoPlayer = null
    }

    private fun setMedia(player: SimpleExoPlayer) {
        videoUrl?.let { player.setMediaItem(MediaItem.fromUri(it)) }
    }
}
