/*
 * Shows the photo-less version of an onboarding nudge as a bottom sheet, with a title, a
 * description, and close and call-to-action buttons. newInstance stores the profile id and nudge
 * type as arguments, and onCreate injects the tracker and preference helper and then reads them
 * back. onViewCreated resolves the texts, wires both buttons and records a displayed event with a
 * "_without_photo" suffix. Each button tracks an event prefixed with the nudge type, runs its host
 * callback if one is set, and dismisses.
 */
package com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.Nudges
import com.zalvara.android.ui.matches.revamp.onboarding.tracking.NudgeLayerTrackEvents
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import databinding.FragmentThirdNudgeWithoutPhotoBottomSheetBinding
import app.di.InjectorHolder
import javax.inject.Inject
import nudge.NudgeBottomSheetData
import tracking.MatchesOnBoardingTracking

class ThirdNudgeWithoutPhotoBottomSheetDialogFragment : BaseBottomSheetDialogFragment<FragmentThirdNudgeWithoutPhotoBottomSheetBinding>() {

    override fun getLayoutId() = R.layout.fragment_third_nudge_without_photo_bottom_sheet

    /**
     * Set by the host through the setters below. These are not saved in the arguments, so a null
     * callback means the button only tracks and dismisses.
     */
    private var ctaListener: (() -> Unit)? = null

    private var closeListener: (() -> Unit)? = null

    @Inject
    lateinit var iMatchesOnBoardingTracking: MatchesOnBoardingTracking

    @Inject
    lateinit var iPreferenceHelper: IPreferenceHelper

    private var profileId: String = ""

    private var nudgeType: String = Nudges.third.name

    fun setOnCtaClickListener(listener: (() -> Unit)?) {
        ctaListener = listener
    }

    fun setOnCloseClickListener(listener: (() -> Unit)?) {
        closeListener = listener
    }

    /**
     * An unparsable tab name falls back to third through the caught exception. Only third pulls
     * title and description from thirdNudgeContent; every other constant produces null.
     */
    private fun resolveTexts(tab: String): Pair<String?, String?> {
        val content = iPreferenceHelper.getMatchesOnBoardingNudgePreference().get()
        val nudge = try {
            Nudges.valueOf(tab)
        } catch (_: IllegalArgumentException) {
            Nudges.third
        }
        val texts = when (nudge) {
            Nudges.third -> {
                content?.thirdNudgeContent?.let {
                    Pair(it.title, it.description)
                }
            }
            else -> null
        }
        // Falls back to the bundled copy when the remote title or description is missing or blank
        return if (texts == null || texts.first.isNullOrBlank() || texts.second.isNullOrBlank()) {
            // Uses the type_2 strings, and replaces both texts whenever either remote value is
            // null or blank.
            Pair(
                getString(R.string.third_nudge_type_2_title), getString(R.string.third_nudge_type_2_description)
            )
        } else {
            texts
        }
    }

    private fun onCloseClicked(view: View) {
        iMatchesOnBoardingTracking.trackStateEvents("${nudgeType}_${NudgeLayerTrackEvents.nudge_close_clicked.name}", profileId)
        closeListener?.invoke()
        dismiss()
    }

    private fun onCtaClicked(view: View) {
        // With nudgeType "third" this records "third_nudge_cta_clicked" before invoking the
        // callback and closing the sheet.
        iMatchesOnBoardingTracking.trackStateEvents("${nudgeType}_${NudgeLayerTrackEvents.nudge_cta_clicked.name}", profileId)
        ctaListener?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        // Injection precedes the first read of the lateinit fields in onViewCreated and in the
        // click handlers.
        InjectorHolder.injector.doThreeNudgeFragmentInjection(this)
        arguments?.run {
            // Reads the same keys that newInstance writes. Missing values leave profileId empty
            // and nudgeType as "third".
            profileId = getString("profile_id", "")
            nudgeType = getString("NUDGE_TYPE", Nudges.third.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (profileId.isBlank()) dismiss()
        with(getBinding()) {
            val (title, description) = resolveTexts(nudgeType)
            firstNudgeTitle.text = title
            firstNudgeDescription.text = description
            firstNudgeClose.setOnClickListener(::onCloseClicked)
            firstNudgeCta.setOnClickListener(::onCtaClicked)
        }
        // For type third the event name is "third_nudge_displayed_without_photo".
        iMatchesOnBoardingTracking.trackStateEvents(
            "${nudgeType}_${NudgeLayerTrackEvents.nudge_displayed.name}_without_photo",
            profileId
        )
    }

    companion object {
        /**
         * Only the profile id and the nudge type's enum name go into the arguments, which onCreate
         * reads back.
         */
        fun newInstance(nudgeBottomSheetData: NudgeBottomSheetData) = ThirdNudgeWithoutPhotoBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString("profile_id", nudgeBottomSheetData.profileId)
                putString("NUDGE_TYPE", nudgeBottomSheetData.nudgeType.name)
            }
        }
    }

}
