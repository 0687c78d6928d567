/*
 * Shows a countdown screen before an event, with a video player for past-event clips, a list of
 * description, video, tips and matches items, and a tooltip that shows the match count.
 * onViewCreated first calls setupViews, which wires listeners, builds the tooltip, starts the
 * countdown from the arguments and dispatches LoadVideos. It then binds the view model. States
 * come back through render, which plays the chosen video and fills the list. Events come back
 * through onEvent, which updates the count and shows or hides the tooltip while pausing or
 * resuming playback. A parent implementing WaitingHost is told about countdown resets and ticks,
 * and it calls back through onWaitingInfoUpdated and removeWaitingScreen.
 */
package com.zalvara.android.wellavel.presentation.wellavel_waiting.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioTrackingEvents
import com.shaaditech.helpers.fragment.BaseFragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import container.WaitingHost
import container.WaitingScreenCallback
import ui.binding.LiveStreamBinding
import app.matches.delegates.WaitingItem
import app.matches.delegates.createDescriptionDelegate
import app.matches.delegates.createTipsDelegate
import app.matches.delegates.createVideosDelegate
import app.matches.delegates.createWaitingMatchesDelegate
import app.matches.delegates.getVectorDrawable
import di.FenteRioInjector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layers.MatchesLayersController
import adapters.DiffDelegationAdapter as DelegatesAdapter
import app.matches.provider.WaitingMatchesProvider
import mvi.MviView
import mvibinder.MviBinder
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import res.PluralsRes
import res.StringIds
import res.ViewIds
import app.timer.CountdownTimer
import app.timer.TimeFormatter
import videoplayer.VideoPlayerManager
import waiting.ShaadiLiveWaitingViewModel
import waiting.WaitingAction
import waiting.WaitingEvent
import waiting.WaitingState
import windowinsets.WindowInsetsHelper
import java.util.concurrent.TimeUnit

class FenteRioWaitingFragment :
    BaseFragment<LiveStreamBinding>(),
    MviView<WaitingState, WaitingEvent>,
    WaitingScreenCallback {

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate only calls
     * this factory lambda on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Handed to the matches delegate when matchesAdapter is first built in setupViews, so it must
     * be set before then.
     */
    lateinit var provideFenteRioMatchesContainer: WaitingMatchesProvider

    /**
     * Replaced on every startCountdown and cancelled in onDestroyView, so at most one timer held
     * here updates the top bar.
     */
    private var countdownTimer: CountdownTimer? = null
    private val timeFormatter = TimeFormatter()

    private var balloon: Balloon? = null
    /**
     * Starts from the "matches_count" argument in setupViews and is overwritten by
     * updateMatchesCount. onTimerReset passes it to the overlay and the host.
     */
    private var matchesCount: Int = 0
    private val viewModel: ShaadiLiveWaitingViewModel by viewModels { viewModelFactory }
    /**
     * Records whether playback was running at the last overlay tap, and the STATE_READY handler
     * uses it to pick the controls timeout. releasePlayer resets it to false.
     */
    private var wasPlaying = false
    /**
     * Holds the controller from the latest onTimerReset. updateMatchesCount forwards counts to it
     * only while timerContainer still has children.
     */
    private var overlayController: MatchesLayersController? = null

    /**
     * Given to CountdownTimer as its reset callback. Layers are removed by two paths, the
     * controller's own lambda and the delayed coroutine, and removeLayers makes the later of the
     * two do nothing.
     */
    private fun onTimerReset() {
        val overlayController = MatchesLayersController {
            removeLayers()
        }
        overlayController.show(requireBinding().timerContainer, matchesCount)
        this.overlayController = overlayController
        (parentFragment as? WaitingHost)?.onCountdownReset(matchesCount)
        // delay and hide animated layers
        lifecycleScope.launch {
            // 20_000 ms is 20 seconds. The coroutine runs in the fragment's lifecycleScope, and
            // removeLayers returns early if the fragment is not resumed at that moment.
            delay(20_000)
            removeLayers()
        }
    }

    /**
     * Frees the player attached to the view and resets the holder, so a later playVideo starts
     * from a fresh state with no remembered play flag.
     */
    private fun releasePlayer() {
        requireBinding().playerView.player?.release()
        playerHolder.reset()
        wasPlaying = false
    }

    /**
     * Skips the transition when the fragment is not resumed or the container is already empty,
     * which covers the second of the two removal calls.
     */
    private fun removeLayers() {
        if (lifecycle.currentState != Lifecycle.State.RESUMED || requireBinding().timerContainer.childCount == 0) {
            return
        }

        // The transition must begin before removeAllViews so that the removal animates as a 300 ms
        // slide toward the bottom instead of vanishing at once.
        TransitionManager.beginDelayedTransition(
            requireBinding().timerContainer,
            Slide(Gravity.BOTTOM).apply {
                setDuration(300L)
                addTarget(requireBinding().timerContainer)
                addTarget(ViewIds.slideTarget)
            },
        )
        requireBinding().timerContainer.removeAllViews()
    }

    /**
     * Falls back to an empty list when there are no arguments, but setupViews reads index 0, so
     * callers must pass at least one video.
     */
    private val onboardingVideos by lazy {
        arguments?.getParcelableArrayList<OnboardingVideoData>("glimpse_of_past_events") ?: emptyList()
    }

    /**
     * Is null only when the arguments bundle is missing, since Bundle.getLong returns 0 for an
     * absent key. setupViews unwraps it with !!.
     */
    private val waitTime by lazy {
        arguments?.getLong("wait_time")
    }

    /**
     * Throws on first access if "event_id" was not supplied. newInstance always puts it.
     */
    private val eventId by lazy { arguments?.getString("event_id")!! }

    private val playerHolder by lazy { VideoPlayerManager(requireContext()) }

    /**
     * Copies the controls' visibility onto the overlay icon and the loading view, so they appear
     * and hide together. It is lazy so that the same instance is added in setupViews and removed
     * in releaseResources.
     */
    private val playerControlsListener by lazy {
        StyledPlayerControlView.VisibilityListener { visibility ->
            requireBinding().overlayImage.visibility = visibility
            requireBinding().loadingView.visibility = visibility
        }
    }

    /**
     * Built once per fragment instance, so it can outlive a view. releaseResources detaches it
     * from the list before the view goes away.
     */
    private val matchesAdapter: DelegatesAdapter<WaitingItem> by lazy {
        DelegatesAdapter<WaitingItem>(
            DelegatesAdapter.createDifferConfig(itemCallback(), requireContext()),
            listOf(
                createDescriptionDelegate(),
                createVideosDelegate { selectedPosition ->
                    val videoData = onboardingVideos[selectedPosition]
                    // The tapped position indexes onboardingVideos directly, and the thumbnail is
                    // swapped right away alongside the dispatch.
                    viewModel.dispatch(WaitingAction.VideoSelected(videoData))
                    viewModel.trackEventByName("wellavel_glimpse_video_play_clicked", eventId)
                    Glide.with(requireContext())
                        .load(onboardingVideos[selectedPosition].thumbnailUrl)
                        .into(requireBinding().thumbnailImage)
                },
                createTipsDelegate { event ->
                    viewModel.trackEvent(event, eventId)
                },
                createWaitingMatchesDelegate(
                    // The adapter outlives a view, so each bind takes the lifecycle of the view then shown.
                    LifecycleOwner { viewLifecycleOwner.lifecycle },
                    eventId,
                    childFragmentManager,
                    provideFenteRioMatchesContainer,
                ) {
                    // The delegate supplies a raw event name, which is tracked against this
                    // event's id.
                    viewModel.trackEventByName(it, eventId)
                },
            ),
        )
    }

    /**
     * Tied to viewLifecycleOwner so it lives with the view. Any dismissal, whether by touching
     * outside or clicking, dispatches TooltipDismissed. Its text is filled later by
     * updateMatchesCount, so this must run first.
     */
    private fun setupBalloon() {
        balloon = Balloon.Builder(requireContext())
            .setLayout(LayoutIds.matchesBalloon)
            .setLifecycleOwner(viewLifecycleOwner)
            .setDismissWhenTouchOutside(true)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setElevation(4)
            .setCornerRadius(4f)
            .setDismissWhenClicked(true)
            .setOnBalloonDismissListener { viewModel.dispatch(WaitingAction.TooltipDismissed) }
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowDrawable(requireContext().getVectorDrawable(DrawableIds.balloonDrawable))
            .setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.balloonColor))
            .build()
    }

    /**
     * Runs from setupViews and again from playVideo, and reads the player attached at call time.
     * If no player is attached yet, overlay taps do nothing and no state listener is added. Each
     * call replaces the overlay's click listener.
     */
    private fun setupPlayerListeners() {
        val player = requireBinding().playerView.player
        requireBinding().overlayImage.setOnClickListener {
            val player = player ?: return@setOnClickListener
            // Taps act only while ready. Example: while playing, a tap sets wasPlaying=true and
            // playWhenReady=false, tracks the pause event and pauses.
            if (player.playbackState == Player.STATE_READY) {
                val isPlaying = player.isPlaying
                wasPlaying = isPlaying
                val playWhenReady = !isPlaying
                val playEvent = if (playWhenReady) {
                    FenteRioTrackingEvents.WAITING_SCREEN_VIDEO_PLAY_CLICKED
                } else {
                    FenteRioTrackingEvents.WAITING_SCREEN_VIDEO_PAUSE_CLICKED
                }
                viewModel.trackEvent(playEvent, eventId)
                player.playWhenReady = playWhenReady
            }
        }
        player?.addListener(
            object : Player.Listener {
                // While ready, the controls timeout depends on the tap that led here. After a
                // pause tap it is 0, with the paused icon. After a play tap from pause, wasPlaying
                // is false, so controls auto-hide after 2 s, with the playing icon. Idle states
                // are ignored.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            requireBinding().progressBar.isVisible = true
                        }

                        Player.STATE_READY -> {
                            if (!requireBinding().playerView.isVisible) {
                                requireBinding().playerView.isVisible = true
                            }
                            requireBinding().progressBar.isVisible = false
                            if (playWhenReady) {
                                updateControlsTimeout(wasPlaying)
                                requireBinding().overlayImage.setImageResource(DrawableIds.playingIcon)
                            } else {
                                updateControlsTimeout(true)
                                requireBinding().overlayImage.setImageResource(DrawableIds.pausedIcon)
                            }
                        }

                        Player.STATE_ENDED -> {
                            // Hides the player view when the clip finishes. It becomes visible
                            // again on the next STATE_READY.
                            requireBinding().playerView.isVisible = false
                        }
                    }
                }
            },
        )
    }

    /**
     * The player is attached to the view before setupPlayerListeners runs, because that method
     * reads playerView.player. playWhenReady is set last, once the listener is already in place.
     */
    private fun playVideo(videoData: OnboardingVideoData, shouldAutoPlay: Boolean) {
        playerHolder.setVideoUrl(videoData.videoUrl)
        playerHolder.player().apply {
            prepare()
            requireBinding().playerView.player = this
            requireBinding().playerControls.setPlayer(requireBinding().playerView.player)
            setupPlayerListeners()
            playWhenReady = shouldAutoPlay
        }
    }

    private fun startCountdown(binding: LiveStreamBinding, timeMillis: Long) {
        // Cancels any earlier timer so that two timers never write the same text.
        countdownTimer?.cancel()
        countdownTimer = CountdownTimer(
            TimeUnit.MILLISECONDS.toSeconds(timeMillis),
            ::onTimerReset,
            {
                // Builds the label followed by zero-padded parts, so a part of 5 is shown as "05".
                binding.liveWaitingTopBar.timerText.text =
                    "${requireContext().getString(StringIds.timerLabel)} " +
                    "${
                        timeFormatter.minutesPart(it).toString().padStart(2, '0')
                    }:" +
                    "${
                        timeFormatter.secondsPart(it).toString().padStart(2, '0')
                    }"

                // notify the host every ten seconds
                if (it / 1000 % 10 == 0L) {
                    (parentFragment as? WaitingHost)?.onCountdownTick()
                }
            },
        )
    }

    /**
     * Only Content is handled, and each Content state reloads the video and resets the list. When
     * the clip does not autoplay, the matches tooltip is requested after 1 second.
     */
    override fun render(state: WaitingState) {
        when (state) {
            is WaitingState.Content -> {
                playVideo(videoData = state.videoData, shouldAutoPlay = state.autoPlay)
                matchesAdapter.setItems(state.items)

                if (!state.autoPlay) {
                    lifecycleScope.launch {
                        delay(1_000)
                        viewModel.dispatch(WaitingAction.ShowMatchesTooltip)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Host callback. A start from the beginning restarts the countdown with remainingTime in
     * milliseconds and ignores matchesCount. Otherwise the new count goes through the view model
     * instead of straight to the UI.
     */
    override fun onWaitingInfoUpdated(
        matchesCount: Int,
        isFromStart: Boolean,
        remainingTime: Long,
    ) {
        if (isFromStart) {
            startCountdown(requireBinding(), remainingTime)
        } else {
            viewModel.dispatch(WaitingAction.UpdateMatchesCount(matchesCount))
        }
    }

    /**
     * The balloon must be built before the final updateMatchesCount so the tooltip text can be
     * set. The countdown starts here from the wait_time argument, and LoadVideos sends the whole
     * list to the view model.
     */
    fun setupViews() {
        setupPlayerListeners()
        setupBalloon()
        matchesCount = requireArguments().getInt("matches_count")
        requireBinding().let { binding ->
            binding.itemsList.run {
                adapter = matchesAdapter
            }
            binding.playerControls.addVisibilityListener(playerControlsListener)
            // Pads the root with the top system-bar inset and the bottom navigation-bar inset, so
            // content clears both bars.
            WindowInsetsHelper.doOnApplyWindowInsets(binding.root) { _, insets, _ ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                binding.root.setPadding(0, systemBarsInsets.top, 0, navBarInsets.bottom)
            }
            binding.timerContainer.setOnClickListener {
                // Controls are hidden only when they are visible and video is playing. Every other
                // tap, including taps while paused, shows them.
                if (binding.playerControls.isVisible() && binding.playerView.player?.isPlaying == true) {
                    binding.playerControls.hide()
                } else {
                    binding.playerControls.show()
                }
            }
            binding.liveWaitingTopBar.backButton.setOnClickListener {
                viewModel.trackEvent(FenteRioTrackingEvents.WAITING_SCREEN_GREEN_STRIP_BACK_CLICK, eventId)
                requireActivity().onBackPressed()
            }
            startCountdown(binding, waitTime!!)
            binding.liveWaitingTopBar.matchCountButton.setOnClickListener {
                viewModel?.trackEvent(
                    FenteRioTrackingEvents.WAITING_SCREEN_GREEN_STRIP_MATCH_COUNT_CLICKED,
                    eventId,
                )
                viewModel?.dispatch(WaitingAction.ShowMatchesTooltip)
            }
            Glide.with(requireContext())
                .load(onboardingVideos[0].thumbnailUrl)
                .into(binding.thumbnailImage)

            viewModel?.dispatch(
                WaitingAction.LoadVideos(onboardingVideos),
            )
            updateMatchesCount(matchesCount)
        }
    }

    /**
     * In the player library, a timeout of 0 keeps the controls shown until they are hidden
     * explicitly. The other value auto-hides them after 2 seconds.
     */
    private fun updateControlsTimeout(paused: Boolean) {
        val player = requireBinding()
        player.playerControls.setShowTimeoutMs(
            if (paused) 0 else 2_000,
        )
    }

    /**
     * Showing the tooltip anchors it above the badge icon with a y offset of 2 and pauses the
     * video. Hiding it dismisses the balloon, which also fires its dismiss listener, and resumes
     * the video.
     */
    override fun onEvent(event: WaitingEvent) {
        when (event) {
            is WaitingEvent.MatchesCountChanged -> {
                updateMatchesCount(event.matchesCount)
            }
            is WaitingEvent.ShowTooltip -> {
                balloon?.showAlignTop(requireBinding().liveWaitingTopBar.badgeIcon, 0, 2)
                playerHolder.player().pause()
            }
            is WaitingEvent.HideTooltip -> {
                balloon?.dismiss()
                playerHolder.player().play()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playerHolder.player().pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when a balloon exists and is not showing. If the balloon is null, the
        // comparison is false and nothing plays.
        if (balloon?.isShowing == false) {
            playerHolder.player().play()
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun updateMatchesCount(matchesCount: Int) {
        this.matchesCount = matchesCount
        requireBinding().liveWaitingTopBar.matchCountText.text = matchesCount.toString()
        val matchCountText = resources.getQuantityString(
            PluralsRes.matchesCountText,
            matchesCount,
            matchesCount,
        )
        // Before setupBalloon runs there is no content view, so the tooltip text is skipped.
        val tooltipTextView = balloon?.getContentView()?.findViewById<TextView>(ViewIds.balloonText)
        tooltipTextView?.text = formatText(matchCountText)

        if (requireBinding().timerContainer.childCount != 0) {
            overlayController?.updateMatchesCount(matchesCount)
        }
    }

    /**
     * Cleanup that reads the binding runs before super.onDestroyView, and the player holder is
     * released last.
     */
    override fun onDestroyView() {
        releaseResources()
        balloon?.dismiss()
        countdownTimer?.cancel()
        super.onDestroyView()
        playerHolder.release()
    }

    /**
     * Removes the same lazy listener instance that setupViews added, and detaches the long-lived
     * adapter from the list.
     */
    private fun releaseResources() {
        requireBinding().playerControls.removeVisibilityListener(playerControlsListener)
        requireBinding().itemsList.adapter = null
        releasePlayer()
    }

    override fun getLayoutId(): Int = LayoutIds.fenteRioWaitingFragment

    /**
     * Dependencies are injected here, before setupViews or any viewModel access reads the injected
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs before binding, so the balloon and adapter exist before the first render
        // or onEvent.
        setupViews()
        bindViewModel()
    }

    private fun injectDependencies() {
        FenteRioInjector.component(this).inject(this)
    }

    private fun bindViewModel() {
        MviBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    @SuppressLint("DEPRECATION", "InLinedApi")
    private fun formatText(text: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) // If the platform is Nougat or above, then use `FROM_HTML_MODE_LEGACY` mode.
        } else {
            Html.fromHtml(text) // If the model is not upped to Android-N yet, use this method.
        }

    /**
     * Removes this fragment through the parent's child manager. commit is asynchronous, and
     * nothing happens without a parent.
     */
    override fun removeWaitingScreen() {
        parentFragment?.let { parent ->
            val transaction = parent.childFragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
    }

    companion object {
        /**
         * The bundle keys here must match the ones read by the lazy properties and setupViews. The
         * video list is copied into an ArrayList before storing.
         */
        fun newInstance(
            onboardingVideoData: List<OnboardingVideoData>,
            eventId: String,
            waitTime: Long,
            matchCount: Int,
        ) = FenteRioWaitingFragment().apply {
            arguments = bundleOf(
                "glimpse_of_past_events" to ArrayList(onboardingVideoData),
                "wait_time" to waitTime,
                "matches_count" to matchCount,
                "event_id" to eventId,
            )
        }

        /**
         * Items with the same label count as the same row, and full equality decides whether a row
         * rebinds. For example, a matches item with an unchanged label but a new count is updated
         * in place rather than removed and reinserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<WaitingItem>() {
            override fun areItemsTheSame(oldItem: WaitingItem, newItem: WaitingItem): Boolean =
                oldItem.label == newItem.label

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: WaitingItem, newItem: WaitingItem): Boolean =
                oldItem == newItem
        }

        fun itemCallback() = diffCallback
    }
}
