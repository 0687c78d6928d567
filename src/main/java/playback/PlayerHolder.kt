package playback

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Holds the one player of a playback screen: built on first use, given its video by URL, and
 * released with the screen; a use after release or reset builds a fresh player.
 */
class PlayerHolder(private val context: Context) {
    private var player: SimpleExoPlayer? = null

    fun exoPlayer(): SimpleExoPlayer =
        player ?: SimpleExoPlayer.Builder(context).build().also { player = it }

    fun setVideoUrl(videoUrl: String) {
        exoPlayer().setMediaItem(MediaItem.fromUri(videoUrl))
    }

    /** Forgets a player that was already released elsewhere (through its view), so the next use builds anew. */
    fun reset() {
        player = null
    }

    fun release() {
        player?.release()
        player = null
    }
}
