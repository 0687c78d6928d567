/*
 * Plays a video from a URL given in the arguments, using an ExoPlayer from PlayerHolder, with a
 * play/pause icon, a buffering bar and controls that hide on their own. If the URL is missing,
 * onViewCreated shows a toast and removes the fragment or finishes the activity. Otherwise it sets
 * up the player and the taps. onResume and onPause resume and pause the player.
 * onSaveInstanceState stores the position, and setupPlayer seeks back to it. The `playing` flag,
 * set by startPlayback, pausePlayback and releasePlayer, decides whether a delayed hide in
 * controlsJob takes effect. Each new hide job replaces the one held in that field.
 */
package com.zalvara.android.wellavel.presentation.video_playback.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.shaaditech.helpers.fragment.BaseFragment
import ui.binding.VideoPlayerBinding
import insets.doOnApplyWindowInsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import playback.PlayerHolder
import resources.LayoutIds
import resources.PlaybackIcons

class ZalvaraVideoPlaybackFragment : BaseFragment<VideoPlayerBinding>() {

    /**
     * Tracks whether this fragment asked for playback. It is separate from the player's own
     * isPlaying and is read after the hide delay.
     */
    private var playing = false
    /**
     * Read once. The key must match the one newInstance writes.
     */
    private val videoUrl: String? by lazy {
        arguments?.getString("videoURL")
    }
    /**
     * Starts as a fresh Job, so cancel() can be called before any hide has been scheduled.
     */
    private var controlsJob: Job = Job()
    /**
     * Built on first use, so the fragment must be attached at that point or requireContext throws.
     */
    private val playerHolder: PlayerHolder by lazy { PlayerHolder(requireContext()) }

    override fun getLayoutId() = LayoutIds.videoPlayer
    private val hostFragmentManager: FragmentManager
        get() = parentFragment?.childFragmentManager ?: requireActivity().supportFragmentManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Catches both a missing argument and an empty URL.
        if (videoUrl.isNullOrEmpty()) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
            removeFromParent()
            parentFragment?.let {
                hostFragmentManager.commit {
                    remove(this@ZalvaraVideoPlaybackFragment)
                }
            }
        } else {
            // The !! holds because the check above ruled out null, and the lazy value does not
            // change.
            setupPlayer(videoUrl!!, savedInstanceState)
            bindClickListeners()
        }
    }

    override fun onDestroyView() {
        // Cancels the hide job and detaches the view from the player before the holder releases
        // the player, after super.
        releasePlayer()
        super.onDestroyView()
        playerHolder.release()
    }

    private fun setupPlayer(videoUrl: String, savedInstanceState: Bundle?) {
        getBinding().root.apply {
            // Pads the root by the system bar insets. For example, a top inset of 24 px gives a
            // top padding of 24 px.
            doOnApplyWindowInsets { _, insets, _ ->
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                getBinding().root.setPadding(0, top, 0, bottom)
            }
        }
        val exoPlayer = playerHolder.exoPlayer()
        exoPlayer.apply {
            // The URL goes to the holder before prepare() is called on its player.
            playerHolder.setVideoUrl(videoUrl)
            prepare()
        }
        getBinding().playerView.player = exoPlayer
        // "position" exists only if onSaveInstanceState ran before. The seek happens after prepare
        // and before playback starts.
        savedInstanceState?.let {
            if (it.containsKey("position")) {
                exoPlayer.seekTo(it.getLong("position"))
            }
        }
        startPlayback(exoPlayer)
        (getBinding().playerView.player as SimpleExoPlayer).addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        //show all necessary control buttons
                        getBinding().controls.visibility = View.VISIBLE
                        //show controls for 3 seconds
                        setControlsVisible(false)
                        getBinding().pbBuffering.visibility = View.GONE

                        //show pause button or play button based on playing state
                        if (exoPlayer.playWhenReady) {
                            getBinding().aciv.setImageResource(PlaybackIcons.pause)
                        } else {
                            getBinding().aciv.setImageResource(PlaybackIcons.play)
                        }
                    }

                    Player.STATE_BUFFERING -> {
                        //show loading bar and hide other controls
                        getBinding().pbBuffering.visibility = View.VISIBLE
                        getBinding().controls.visibility = View.GONE
                    }
                    // Controls keep their visibility here. The play icon matches the aciv
                    // handler's STATE_ENDED branch, which replays from 0.
                    Player.STATE_ENDED -> {
                        //Reset the button to play button.
                        getBinding().aciv.setImageResource(PlaybackIcons.play)
                    }
                }
            }
        })
    }

    private fun releasePlayer() {
        controlsJob.cancel()
        playing = false
        // Only detaches the view from the player. The player itself is released through the
        // holder.
        getBinding().playerView.player = null
        // The thumbnail shows again until an aciv tap in STATE_READY starts playback.
        getBinding().imgThumbNail.visibility = View.VISIBLE
    }

    /**
     * When nested, removes this fragment through the parent's child manager. Otherwise it finishes
     * the hosting activity.
     */
    private fun removeFromParent() {
        val parentFr = parentFragment
        if (parentFr != null) {
            parentFr.childFragmentManager.beginTransaction()
                .apply {
                    remove(this@ZalvaraVideoPlaybackFragment)
                }.commit()
        } else {
            activity?.let { activity -> activity.finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        playerHolder.exoPlayer().play()
    }

    override fun onPause() {
        super.onPause()
        playerHolder.exoPlayer().pause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that setupPlayer reads when the view is recreated.
        outState.putLong("position", playerHolder.exoPlayer().currentPosition)
    }

    private fun bindClickListeners() {
        getBinding().coverImage.setOnClickListener { requireActivity().onBackPressed() }
        getBinding().root.setOnClickListener(::handleRootTap)
        getBinding().aciv.setOnClickListener {
            // Ignores the tap when no player is attached, for example after releasePlayer.
            val player = getBinding().playerView.player ?: return@setOnClickListener
            // Taps in other states, such as BUFFERING or IDLE, do nothing.
            when (player.playbackState) {
                Player.STATE_READY -> {
                    if (player.playWhenReady) {
                        pausePlayback(player)
                    } else {
                        getBinding().imgThumbNail.visibility = View.GONE
                        startPlayback(player)
                    }
                }

                Player.STATE_ENDED -> {
                    player.seekTo(0L)
                    startPlayback(player)
                }
            }
        }
    }

    // Toggles the controls only while playing or when they are currently hidden
    private fun handleRootTap(v: View) {
        val isPlaying = (getBinding().playerView.player as SimpleExoPlayer).isPlaying
        if (!isPlaying && getBinding().controls.visibility != View.GONE) return
        // Cancels any pending hide so it cannot undo this toggle.
        controlsJob.cancel()
        // The next state is the opposite of the controls' current visibility. For example, if the
        // controls are GONE, they become VISIBLE.
        val shouldBeVisible = getBinding().controls.visibility != View.VISIBLE
        getBinding().controls.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        // Schedules a hide after 3 s only when the controls become visible. The hide then applies
        // only while `playing` is true.
        if (shouldBeVisible) {
            setControlsVisible(false)
        }
    }

    private fun startPlayback(player: Player) {
        playing = true
        (player as? SimpleExoPlayer)?.playWhenReady = true
        setControlsVisible(false)
    }

    private fun pausePlayback(player: Player) {
        playing = false
        (player as? SimpleExoPlayer)?.playWhenReady = false
    }

    // Applies the controls visibility after a delay, only while playback is running
    private fun setControlsVisible(show: Boolean) {
        // Worked example: a tap at t=0 shows the controls. If `playing` is still true at t=3 s,
        // they fade out over 350 ms. If playback was paused at t=2 s, the check fails and they
        // stay. The job runs in the fragment's lifecycleScope and is cancelled by releasePlayer
        // and handleRootTap.
        controlsJob = lifecycleScope.launch(Dispatchers.Main.immediate) {
            delay(3000L)
            if (isPlaying() != true) return@launch
            TransitionManager.beginDelayedTransition(
                getBinding().root as ViewGroup,
                Fade().apply {
                    duration = 350L
                })
            getBinding().controls.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun isPlaying(): Boolean = playing

    companion object {
        /**
         * Stores the URL under "videoURL", the key videoUrl reads. A null URL passes through and
         * leads to the error path in onViewCreated.
         */
        fun newInstance(videoUrl: String?): ZalvaraVideoPlaybackFragment =
            ZalvaraVideoPlaybackFragment().apply {
                arguments = bundleOf(
                    "videoURL" to videoUrl
                )
            }
    }
}
