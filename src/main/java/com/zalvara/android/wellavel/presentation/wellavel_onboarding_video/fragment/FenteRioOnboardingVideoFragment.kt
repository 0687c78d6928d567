/*
 * Plays one onboarding video whose URL, thumbnail and position come from the fragment arguments.
 * After the view is created, the views are set up first, then the URL is given to the
 * PlayerHolder, whose player is prepared and attached to both the player view and the control
 * view. A state listener drives the buffering indicator, the play/pause icon and the controls
 * timeout, and tells a PlayerHost parent when the video ends. The wasPlaying flag links the tap
 * handler to that listener. The pause, resume and destroy-view callbacks pause, resume and release
 * the player.
 */
package com.zalvara.android.wellavel.presentation.wellavel_onboarding_video.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.shaaditech.helpers.fragment.BaseFragment
import app.timer.CountdownTimer
import app.timer.TimeFormatter
import ui.binding.PlayerControlsBinding
import di.AppInjector
import insets.doOnApplyWindowInsets
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listeners.BackPressListener
import listeners.PlayerHost
import res.LayoutIds
import res.PlayerDrawables
import playback.PlayerHolder

class FenteRioOnboardingVideoFragment : BaseFragment<PlayerControlsBinding>() {

    /**
     * getInt falls back to 0 when "position" is missing; the keys here must match those written in
     * newInstance.
     */
    private val position by lazy {
        requireArguments().getInt("position")
    }
    private val videoUrl by lazy {
        // A missing URL or thumbnail becomes an empty string rather than null.
        requireArguments().getString("videoURL", "")
    }

    private val thumbnail by lazy {
        requireArguments().getString("thumbnail", "")
    }

    /**
     * Holds only the latest countdown; each new duration cancels the previous one before replacing
     * it.
     */
    private var timer: CountdownTimer? = null
    private val timeFormatter = TimeFormatter()

    override fun getLayoutId(): Int = LayoutIds.onboardingVideoFragment

    // Shows and hides the play button and overlay together with the player controls
    private val controlVisibilityListener by lazy {
        StyledPlayerControlView.VisibilityListener { visibility ->
            setViewsVisibility(visibility)
        }
    }

    private val playerHelper: PlayerHolder by lazy {
        PlayerHolder(requireContext())
    }

    /**
     * The playWhenReady value from before the last play-button tap, read by the STATE_READY branch
     * to pick the controls timeout.
     */
    private var wasPlaying: Boolean = false

    companion object {
        fun newInstance(videoUrl: String, thumbnail: String, position: Int) =
            FenteRioOnboardingVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("videoURL", videoUrl)
                    putString("thumbnail", thumbnail)
                    putInt("position", position)
                }
            }
    }

    private fun setViewsVisibility(visibility: Int) {
        binding.iconButton.visibility = visibility
        binding.overlay.visibility = visibility
    }

    /**
     * Toggles only once the player is READY, so taps while buffering or idle do nothing.
     */
    private fun onPlayerClick(
        player: Player?,
        view: View
    ) {
        if (player?.playbackState == Player.STATE_READY) {
            wasPlaying = player.playWhenReady
            player.playWhenReady = !player.playWhenReady
        }
    }

    /**
     * Hides the controls only if they are fully shown while playing; while paused, any tap shows
     * them.
     */
    private fun onControlsClick(view: View) {
        if (binding.controlView.isFullyVisible && binding.exoplayer.player?.isPlaying == true) {
            binding.controlView.hide()
        } else {
            binding.controlView.show()
        }
    }

    /**
     * The player view is hidden before handing control to the parent.
     */
    private fun onExitClick(view: View) {
        binding.exoplayer.visibility = View.GONE
        (parentFragment as? BackPressListener)?.onBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()
        injectDependencies()
    }

    /**
     * Removing the listener, cancelling the timer and releasing the player all go through binding,
     * so they run before super.onDestroyView(); the holder is released afterwards.
     */
    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
        playerHelper.release()
    }

    override fun onPause() {
        super.onPause()
        playerHelper.exoPlayer().pause()
    }

    override fun onResume() {
        super.onResume()
        playerHelper.exoPlayer().play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        startPlayback()
    }

    fun setUpView() {
        registerBackPressHandler()
        // Pads the controls by the system bar insets so they stay clear of the status and
        // navigation bars.
        binding.root.doOnApplyWindowInsets { _, insets, _ ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.controlsLayout.setPadding(
                0,
                systemInsets.top,
                0,
                systemInsets.bottom
            )
        }

        binding.loadingOverlay.leftIcon.visibility = View.GONE
        binding.loadingOverlay.actionsLayout.visibility = View.VISIBLE

        binding.controlView.addVisibilityListener(controlVisibilityListener)

        Glide.with(requireContext()).load(thumbnail).into(binding.imageView)

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Null
        // emissions are ignored, and a parent that is not a PlayerHost gives no countdown.
        binding.container.setOnClickListener(::onControlsClick)
        (parentFragment as? PlayerHost)?.remainingTimeFlow()
            ?.onEach { duration ->
                if (duration != null) {
                    timer?.cancel()
                    timer = CountdownTimer(
                        millisInFuture = duration,
                        onReset = {},
                        onUpdate = { progress ->
                            binding.loadingOverlay.captionText.text = timeFormatter.format(progress)
                        }
                    )
                }
            }
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
        // The right icon of the loading overlay acts as the exit button.
        binding.loadingOverlay.rightIcon.setOnClickListener(::onExitClick)
    }

    private fun registerBackPressHandler() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While enabled, it
        // takes every back press in place of the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    binding.exoplayer.visibility = View.GONE
                    (parentFragment as? BackPressListener)?.onBackPress()

                }
            }
        )
    }

    private fun startPlayback() {
        playerHelper.setVideoUrl(videoUrl)
        val player = playerHelper.exoPlayer()
        // Listeners are attached before playWhenReady is set, so the first state changes after
        // start are caught.
        player.prepare()
        binding.exoplayer.setPlayer(player)
        // The control view takes the same player instance that the player view now holds.
        binding.controlView.setPlayer(binding.exoplayer.player)
        attachPlayerListeners()
        player.playWhenReady = true
    }

    private fun attachPlayerListeners() {
        val player = binding.exoplayer.player
        binding.iconButton.setOnClickListener { view ->
            onPlayerClick(player, view)
        }
        if (player != null) {
            player.addListener(object : Player.Listener {
                // This callback runs when either playWhenReady or the playback state changes. For
                // example, a tap while playing gives READY with playWhenReady false, which sets a
                // timeout of 0 and the PLAY icon. A tap while paused sets wasPlaying to false, so
                // the timeout becomes 2000 ms and the PAUSE icon is shown.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            binding.pbBuffering.visibility = View.VISIBLE
                        }

                        Player.STATE_READY -> {
                            if (binding.exoplayer.visibility != View.VISIBLE) {
                                binding.exoplayer.visibility = View.VISIBLE
                            }
                            binding.pbBuffering.visibility = View.GONE
                            if (playWhenReady) {
                                setControlShowTimeout(wasPlaying)
                                binding.iconButton.setImageResource(PlayerDrawables.PAUSE)
                            } else {
                                setControlShowTimeout(true)
                                binding.iconButton.setImageResource(PlayerDrawables.PLAY)
                            }
                        }

                        Player.STATE_ENDED -> {
                            binding.exoplayer.visibility = View.GONE
                            (parentFragment as? PlayerHost)?.onVideoEnded(true, position)
                            // The listener removes itself, so the end is reported to the parent
                            // only once.
                            player.removeListener(this)
                        }
                    }
                }
            })
        }
    }

    // A timeout of 0 keeps the controls shown until hidden explicitly
    private fun setControlShowTimeout(showIndefinitely: Boolean) {
        // true gives 0, which keeps the controls shown; false gives 2000, so they auto-hide after
        // two seconds.
        val time = if (showIndefinitely) {
            0
        } else {
            2000L
        }
        binding.controlView.showTimeoutMs = time.toInt()
    }

    private fun releaseResources() {
        binding.controlView.removeVisibilityListener(controlVisibilityListener)
        timer?.cancel()
        releasePlayer()
    }

    private fun injectDependencies() = AppInjector.from(this).inject(this)

    private fun releasePlayer() {
        // wasPlaying is cleared so a later playback starts with the auto-hide timeout.
        binding.exoplayer.player?.release()
        playerHelper.reset()
        wasPlaying = false
    }
}
