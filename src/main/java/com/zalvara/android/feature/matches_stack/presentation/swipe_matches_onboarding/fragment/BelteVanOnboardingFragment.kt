/*
 * Builds a full-screen overlay in code: a dimmed, touch-absorbing panel holding the instructions
 * and a dismiss button. The profile type is read back from the arguments that newInstance stores,
 * and it is appended to both tracking event names. Pressing the button tracks the tap, then
 * removes the fragment through its parent's manager.
 */
package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.InjectorHolder
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import tracking.MatchesOnBoardingTracking
import javax.inject.Inject

/**
 * The swipe tutorial laid over a profile stack the first time it is shown: swipe right to
 * connect, left to skip. "Got it" removes the overlay; the tap and the display are tracked with
 * the stack's profile type.
 */
class BelteVanOnboardingFragment : Fragment() {

    @Inject
    lateinit var matchesOnBoardingTracking: MatchesOnBoardingTracking

    /**
     * Without arguments, the matches type name is used, so events still carry a suffix.
     */
    private val profileType: String
        get() = arguments?.getString(ARG_PROFILE_TYPE) ?: ProfileTypeConstants.matches.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectBelteVanOnboardingFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Semi-transparent black, so the stack stays visible under the text.
            setBackgroundColor(Color.parseColor("#B3000000"))
            // A clickable view consumes touches, so swipes on the overlay do not reach the cards
            // beneath it.
            isClickable = true
            addView(TextView(context).apply {
                text = "Swipe right to Connect\nSwipe left to Skip"
                setTextColor(Color.WHITE)
                textSize = 18f
                gravity = Gravity.CENTER
            })
            addView(Button(context).apply {
                text = "Got it"
                setOnClickListener { onGotItClicked() }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time the view is created, for example "stack_onboarding_displayed_matches".
        matchesOnBoardingTracking.track("stack_onboarding_displayed_$profileType")
    }

    private fun onGotItClicked() {
        matchesOnBoardingTracking.track("stack_onboarding_got_it_clicked_$profileType")
        // Allows state loss, so removal still goes through after the host's state is saved, where
        // a plain commit would throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val ARG_PROFILE_TYPE = "profile_type"

        fun newInstance(profileType: ProfileTypeConstants): BelteVanOnboardingFragment =
            BelteVanOnboardingFragment().apply {
                // The enum is stored by name, so profileType reads back a plain string such as
                // "matches".
                arguments = Bundle().apply { putString(ARG_PROFILE_TYPE, profileType.name) }
            }
    }
}
