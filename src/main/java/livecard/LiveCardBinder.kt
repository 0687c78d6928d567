/*
 * Inflates a live-event card into the given parent for one content state, fills its texts and
 * circular profile image, and runs a staged entrance. The stages go in order: a view animation on
 * the third image, then a MotionLayout transition to its end state, then a fade-in of the timer
 * and buttons. After the fade, the timer view gets the seconds left until the state's end time.
 * Each bind also builds its own CountdownTimer, whose update callback writes the call-to-action
 * text and whose reset callback sends a Started event to the view model. That timer is cancelled
 * when the card's root detaches.
 */
package livecard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import app.timer.CountdownTimer
import app.timer.TimeFormatter
import com.bumptech.glide.Glide
import countdown.CountdownEvent
import countdown.CountdownViewModel
import countdown.ScreenState
import insets.doOnApplyWindowInsets
import java.util.concurrent.TimeUnit
import resources.Animations
import resources.Placeholders
import resources.ViewIds
import ui.binding.LiveEventContainerBinding

/**
 * Keeps only the view model and a formatter; every view, timer and listener belongs to one bind
 * call, so nothing carries over between cards.
 */
class LiveCardBinder(private val viewModel: CountdownViewModel) {

    /**
     * Splits remaining milliseconds into minute and second parts; the update callback zero-pads
     * each to two digits, so parts 1 and 5 read "Connecting in 01:05".
     */
    private val helper = TimeFormatter()

    /**
     * Fades a view from transparent to opaque over 300 ms after a 500 ms delay; the timer view and
     * the buttons container each get their own animator so they fade together.
     */
    private fun createAlphaAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            startDelay = 500
            duration = 300
        }
    }

    /**
     * Builds a fresh card on every call; the binding is inflated without attaching, and it appears
     * only when the scene below enters the parent.
     */
    fun bind(state: ScreenState.Content, parent: ViewGroup) {
        val binding = LiveEventContainerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val rootView = binding.root
        // Pads the MotionLayout by the system bars' top inset and the navigation bar's bottom
        // inset, with zero left and right, so content clears both bars.
        rootView.doOnApplyWindowInsets { _, insets, _ ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.motionLayout.setPadding(0, systemBars.top, 0, bottom)
        }
        binding.topBar.firstImage.setOnClickListener(::onCloseClick)
        binding.topBar.secondImage.visibility = View.GONE

        // Declared before the detach listener so its callback can cancel the timer assigned just
        // below; it stays null if detach comes first.
        var cardTimer: CountdownTimer? = null
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself before cancelling, so the cleanup runs for the first
                // detach only.
                binding.root.removeOnAttachStateChangeListener(this)
                cardTimer?.cancel()
            }
        })

        // Each bind makes this card's own timer for this state's end time.
        cardTimer = CountdownTimer(
            millisInFuture = state.timer.endTimeSeconds,
            onReset = {
                viewModel.onEvent(CountdownEvent.Started(state.profile, state.timer))
            },
            onUpdate = { remainingMillis ->
                val minutes = helper.minutesPart(remainingMillis)
                val seconds = helper.secondsPart(remainingMillis)
                val formattedTime =
                    "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
                binding.ctaText.text = "Connecting in $formattedTime"
            }
        )

        binding.subtitleText.text = state.profile.name
        binding.countdownText.text = state.profile.countdown
        binding.skipText.text = state.profile.skipLabel
        // A null location leaves an empty tail: age 29 with no location reads "29 yrs, ".
        binding.titleText.text = "${state.profile.age} yrs, ${state.profile.location ?: ""}"
        binding.statusText.text = state.profile.status


        // Loads the image cropped to a circle; the male placeholder is used only when gender is
        // exactly "male", and any other value gets the female one.
        binding.root.context?.let {
            Glide.with(it)
                .load(state.profile.imageUrl)
                .placeholder(if (state.profile.gender == "male") Placeholders.maleImage else Placeholders.femaleImage)
                .circleCrop()
                .into(binding.thirdImage)
        }

        // Entering the scene swaps the parent's current children for this card's root.
        val transition = Scene(parent, rootView)
        transition.enter()

        // This view animation on the third image starts the chain, and the MotionLayout moves to
        // its end state only when it ends.
        val enterAnimation = AnimationUtils.loadAnimation(
            binding.root.context,
            Animations.cardEntrance
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {}

                override fun onAnimationEnd(anim: Animation) {
                    binding.motionLayout.transitionToState(ViewIds.endState)
                    // The completion callback checks the id, so only arriving at the end state
                    // starts the fade.
                    binding.motionLayout.setTransitionListener(object :
                        MotionLayout.TransitionListener {
                        override fun onTransitionStarted(
                            motionLayout: MotionLayout?,
                            startId: Int,
                            endId: Int
                        ) {
                        }

                        override fun onTransitionChange(
                            motionLayout: MotionLayout?, startId: Int,
                            endId: Int,
                            progress: Float
                        ) {
                        }

                        override fun onTransitionCompleted(
                            motionLayout: MotionLayout?,
                            currentId: Int
                        ) {
                            if (currentId == ViewIds.endState) {
                                val animation = AnimatorSet().apply {
                                    playTogether(
                                        createAlphaAnimator(binding.timerView),
                                        createAlphaAnimator(binding.buttonsContainer)
                                    )
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animator: Animator) {}

                                        override fun onAnimationEnd(animator: Animator) {
                                            // Whole seconds are compared: with an end of 1,000 s
                                            // and a now of 940,500 ms (940 s), the timer view gets
                                            // 60.
                                            val currentTime = System.currentTimeMillis()
                                            val currentTimeSeconds =
                                                TimeUnit.MILLISECONDS.toSeconds(currentTime)
                                            // A difference of exactly zero still reaches the timer
                                            // view.
                                            val difference =
                                                state.timer.endTimeSeconds - currentTimeSeconds
                                            // Only start the timer while the end time is still ahead
                                            if (difference >= 0) {
                                                binding.timerView.setRemainingSeconds(difference)
                                            }
                                        }

                                        override fun onAnimationCancel(animator: Animator) {}

                                        override fun onAnimationRepeat(animator: Animator) {}
                                    })
                                }
                                animation.start()
                            }

                        }

                        override fun onTransitionTrigger(
                            motionLayout: MotionLayout?,
                            triggerId: Int,
                            positive: Boolean,
                            progress: Float
                        ) {
                        }

                    })
                }

                override fun onAnimationRepeat(anim: Animation) {}
            })
        }

        // Without this call no transition, fade or timer-view update runs.
        binding.thirdImage.startAnimation(enterAnimation)
    }

    /**
     * The clicked view is ignored; every close click sends the same event.
     */
    private fun onCloseClick(view: View) {
        viewModel.onEvent(CountdownEvent.CloseClicked)
    }
}
