/*
 * Shows an onboarding nudge as a bottom sheet with a title, a description, a couple image, and
 * close and call-to-action buttons. newInstance puts the profile id and nudge type into the
 * arguments. onCreate injects dependencies and reads those arguments back, and onViewCreated fills
 * the views from the stored nudge preference, wires the buttons and records a displayed event.
 * Either button records a tracking event prefixed with the nudge type, calls the callback the host
 * set and dismisses the sheet. The texts and the image fall back to bundled resources whenever the
 * remote content is absent or blank.
 */
package com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.inbox.stack.custom.GlideApp
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.Nudges
import com.zalvara.android.ui.matches.revamp.onboarding.tracking.NudgeLayerTrackEvents
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import databinding.FragmentThirdNudgeWithPhotoBottomSheetBinding
import app.di.InjectorHolder
import javax.inject.Inject
import nudge.NudgeBottomSheetData
import tracking.MatchesOnBoardingTracking

class ThirdNudgeWithPhotoBottomSheetDialogFragment : BaseBottomSheetDialogFragment<FragmentThirdNudgeWithPhotoBottomSheetBinding>() {

    override fun getLayoutId() = R.layout.fragment_third_nudge_with_photo_bottom_sheet

    /**
     * The callbacks live only in memory, unlike profileId and nudgeType, which come from the
     * arguments. When a callback is null, its button only tracks the click and dismisses.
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
     * Maps the tab name to a Nudges constant. An unknown name such as "foo" throws
     * IllegalArgumentException and is treated as third. Only third reads thirdNudgeContent, so any
     * other constant yields null and gets the bundled strings.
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
            // Both texts are replaced together, so a remote title paired with a blank description
            // still shows the bundled title.
            Pair(
                getString(R.string.third_nudge_type_1_title), getString(R.string.third_nudge_type_1_description)
            )
        } else {
            texts
        }
    }

    private fun loadCoupleImage(view: ImageView) {
        // A null preference, missing third-nudge content or a blank url all lead to the bundled
        // drawable instead of the remote image.
        val url = iPreferenceHelper.getMatchesOnBoardingNudgePreference().get()?.thirdNudgeContent?.img_url
        if (url.isNullOrBlank()) {
            GlideApp.with(view.context).load(R.drawable.nudge3_couple_image).into(view)
        } else {
            GlideApp.with(view.context).load(url).into(view)
        }
    }

    private fun onCloseClicked(view: View) {
        // With nudgeType "third" this sends "third_nudge_close_clicked". The event is sent before
        // the callback runs and before the dismissal.
        iMatchesOnBoardingTracking.trackStateEvents("${nudgeType}_${NudgeLayerTrackEvents.nudge_close_clicked.name}", profileId)
        closeListener?.invoke()
        dismiss()
    }

    private fun onCtaClicked(view: View) {
        iMatchesOnBoardingTracking.trackStateEvents("${nudgeType}_${NudgeLayerTrackEvents.nudge_cta_clicked.name}", profileId)
        ctaListener?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        // Must run before onViewCreated touches the lateinit tracker and preference helper,
        // otherwise reading them throws UninitializedPropertyAccessException.
        InjectorHolder.injector.doFragmentInjection(this)
        arguments?.run {
            // The keys match those written by newInstance. Without arguments the defaults stay in
            // place: an empty profile id and "third".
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
            loadCoupleImage(foreverTogetherCoupleImageView)
            firstNudgeClose.setOnClickListener(::onCloseClicked)
            firstNudgeCta.setOnClickListener(::onCtaClicked)
        }
        // For type third this records "third_nudge_displayed_with_photo". The suffix separates
        // this sheet from the variant without a photo.
        iMatchesOnBoardingTracking.trackStateEvents(
            "${nudgeType}_${NudgeLayerTrackEvents.nudge_displayed.name}_with_photo",
            profileId
        )
    }

    companion object {
        /**
         * Passes only the profile id and the enum name through the arguments, so both values can
         * be read back in onCreate.
         */
        fun newInstance(nudgeBottomSheetData: NudgeBottomSheetData) = ThirdNudgeWithPhotoBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString("profile_id", nudgeBottomSheetData.profileId)
                putString("NUDGE_TYPE", nudgeBottomSheetData.nudgeType.name)
            }
        }
    }
}
