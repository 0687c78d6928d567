package zalvara.countdown

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import insets.doOnApplyWindowInsets
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import app.timer.CountdownTimer
import app.timer.TimeFormatter
import resources.ViewIds
import resources.Anims
import resources.Drawables
import resources.Strings
import countdown.CountdownEvent
import countdown.CountdownViewModel
import countdown.ScreenState
import java.util.concurrent.TimeUnit
import ui.binding.TimerMotionBinding

/**
 * Presenter layer for the countdown screen.
 *
 * This class is responsible for:
 * - Inflating and binding the countdown UI
 * - Managing UI state transitions (block mode)
 * - Handling user interactions and emitting UI events
 * - Running and updating the countdown timer
 */
internal class CountdownPresenter(private val viewModel: CountdownViewModel) {

    private var timer: CountdownTimer? = null
    /**
     * Views from the last full bind. Block-mode binds update these views in place, and detaching
     * the root clears this.
     */
    private var binding: TimerMotionBinding? = null

    // Timer duration: 5 minutes in milliseconds
    private val TIME = 5 * 60 * 1000L

    // Utility for formatting time values
    private val timeUtil = TimeFormatter()

    /**
     * Renders the countdown UI into the given container.
     *
     * @param screenState current state containing timer and profile info
     * @param container parent view group where the UI will be inflated
     * @param isBlock whether the screen is currently in "block" mode
     */
    fun bind(
        screenState: ScreenState.Countdown,
        container: ViewGroup,
        isBlock: Boolean = false
    ) {
        // Block mode does not inflate anything. It retitles the existing views and restarts the
        // timer. If nothing was bound yet, or the root was detached, the null binding makes this a
        // no-op.
        if (isBlock) {
            // Update UI texts when transitioning between block and normal modes
            binding?.run {
                subtitleText.setText(Strings.blockSubtitle)
                ctaText.setText(Strings.blockCta)

                // Calculate remaining time in seconds
                val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val endTimeSec = TimeUnit.MILLISECONDS.toSeconds(screenState.endTimeMillis)
                // Whole seconds left, for example an end of 1,000,300 s at 1,000,000 s now gives
                // 300. If the end has passed, the result is negative.
                val remainingSec = endTimeSec - currentTimeSec

                // Initialize the timer view with remaining time
                timer.setRemainingSeconds(remainingSec)

                // Start the timer with an updated screen state
                startTimer(this, endTimeSec) {
                    // On finish, rebinding in block mode with a new end of now plus 300,000 ms
                    // keeps the countdown repeating for as long as the views stay bound.
                    bind(
                        screenState.copy(
                            endTimeMillis = System.currentTimeMillis() + TIME
                        ),
                        container, isBlock = true
                    )
                }
            }
            return
        }

        // Inflate the countdown UI layout
        val inflater = LayoutInflater.from(container.context)
        // Not attached to the container here. The scene below adds it.
        val countdownBinding = TimerMotionBinding.inflate(inflater, container, false)
        val root: View = countdownBinding.root

        // Inset values become the top and bottom padding of the motion layout. Left and right
        // padding stay 0.
        root.doOnApplyWindowInsets { _, insets, _ ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            countdownBinding.motionLayout.setPadding(
                /* left = */ 0,
                /* top = */ topInset,
                /* right = */ 0,
                /* bottom = */ bottomInset
            )
        }

        // Register click listeners for delegating actions to the ViewModel
        countdownBinding.topBar.firstImage.setOnClickListener { onPrimaryClick(it) }
        countdownBinding.topBar.secondImage.setOnClickListener { onSecondaryClick(it) }

        // Clean up the timer when the view is detached
        countdownBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Detaching cancels the timer so it stops writing to these views. Clearing the
                // binding makes a later block-mode bind do nothing.
                countdownBinding.root.removeOnAttachStateChangeListener(this)
                timer?.cancel()
                binding = null
            }
        })

        // Set gender-specific avatar background
        val bgRes = if (screenState.gender.equals("female", true)) Drawables.femaleAvatarBackground
        else Drawables.defaultAvatarBackground
        // The gender check ignores case, so "Female" matches. Any other value, including an empty
        // one, gets the default background.
        countdownBinding.thumbnail.setBackgroundResource(bgRes)

        // Show the countdown view as the container's scene
        Scene(container, countdownBinding.root).enter()

        // Run intro animation, then show countdown timer texts
        animateIn(countdownBinding) {
            // Calculate remaining time in seconds
            val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            val endTimeSec = TimeUnit.MILLISECONDS.toSeconds(screenState.endTimeMillis)
            // Computed only after the entrance animation ends, so any time spent animating is
            // already subtracted.
            val remainingSec = endTimeSec - currentTimeSec

            // Initialize the timer view with remaining time
            countdownBinding.timer.setRemainingSeconds(remainingSec)

            // Start the timer with an updated screen state
            startTimer(countdownBinding, endTimeSec) {
                // The same restart as in block mode. From here on, later binds skip inflation.
                bind(
                    screenState.copy(
                        endTimeMillis = System.currentTimeMillis() + TIME
                    ),
                    container, isBlock = true
                )
            }
        }

        // Store reference to bound UI for later access
        binding = countdownBinding

    }

    // Utility to create a fade-in animator for a given view
    private fun createFadeAnimator(view: View): ObjectAnimator {
        // Fades from fully transparent to opaque, starting 500 ms after start() and lasting 300
        // ms, so the view is fully shown at 800 ms.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            startDelay = 500
            duration = 300
        }
        return animator
    }

    /**
     * Handles primary action button clicks.
     */
    private fun onPrimaryClick(button: View) {
        viewModel.onEvent(CountdownEvent.PrimaryClick)
    }

    /**
     * Handles secondary action button clicks.
     */
    private fun onSecondaryClick(button: View) {
        viewModel.onEvent(CountdownEvent.SecondaryClick)
    }

    /**
     * Plays the initial entrance animation for the UI.
     * Once finished, triggers fade-in animation on timer and content views.
     */
    private fun animateIn(countdownBinding: TimerMotionBinding, onAnimation: () -> Unit) {
        val fadeInTransition = AnimationUtils.loadAnimation(
            countdownBinding.root.context, Anims.thumbnailEnter
        )

        // The listener is set before the animation is started on the thumbnail below, so its end
        // is never missed.
        fadeInTransition.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Programmatically transition to the final state
                countdownBinding.motionLayout.transitionToState(ViewIds.finalState)

                countdownBinding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, p1: Int) {
                        // Only reaching the final state starts the fades. Completions into any
                        // other state are ignored.
                        if (p1 == ViewIds.finalState) {
                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(
                                createFadeAnimator(countdownBinding.timer),
                                createFadeAnimator(countdownBinding.contentLayout)
                            )
                            animatorSet.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                // The timer starts only once both fades finish. A cancelled fade
                                // never starts it.
                                override fun onAnimationEnd(animation: Animator) { onAnimation() }
                                override fun onAnimationCancel(p0: Animator) {}
                                override fun onAnimationRepeat(p0: Animator) {}
                            })
                            animatorSet.start()
                        }
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout?,
                        p0: Int,
                        p1: Int,
                        p2: Float
                    ) {
                    }

                    override fun onTransitionStarted(motionLayout: MotionLayout?, p0: Int, p1: Int) {}

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        p0: Int,
                        p1: Boolean,
                        p2: Float
                    ) {
                    }
                })


            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })


        // Start the intro animation on the thumbnail view
        countdownBinding.thumbnail.startAnimation(fadeInTransition)
    }

    /**
     * Starts the countdown timer from a given end time.
     * Updates UI elements as time elapses and triggers `onFinished`
     * callback + ViewModel event when countdown reaches zero.
     */
    private fun startTimer(
        countdownBinding: TimerMotionBinding,
        endTimeMillis: Long,
        onFinished: () -> Unit
    ) {
        // Cancel existing timer if running
        timer?.cancel()

        // Any earlier timer is cancelled first, so only one ticks and only one finish fires. On
        // finish, the rebind runs before the TimerFinished event. Ticks pad both parts to two
        // digits, so 4 minutes 7 seconds shows "04:07".
        timer = CountdownTimer(
            millisInFuture = endTimeMillis,
            onReset = {
                onFinished()
                viewModel.onEvent(CountdownEvent.TimerFinished)
            },
            onUpdate = { millisRemaining ->
                // Format remaining time as MM:SS
                val minutes: String =
                    (timeUtil.minutesPart(millisRemaining)).toString()
                        .padStart(2, '0')


                val seconds: String =
                    (timeUtil.secondsPart(millisRemaining)).toString()
                        .padStart(2, '0')

                // Update timer display
                countdownBinding.titleText.setText("Connecting in $minutes:$seconds")
            }
        )

    }

}
