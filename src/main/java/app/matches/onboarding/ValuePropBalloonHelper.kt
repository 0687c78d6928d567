/*
 * Shows onboarding overlays for the matches tabs. showValuePropBalloon maps a profile type to
 * texts, a width and a tracking suffix through the private lookups, then fills a balloon from
 * BalloonUtils. It wires the close and CTA clicks to tracking plus dismissal, and shows the
 * balloon once the anchor has been laid out. showWelcomeLayer instead adds a bottom sheet through
 * a fragment transaction.
 */
package app.matches.onboarding

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.assameseshaadi.android.R
import com.zalvara.android.ui.matches.revamp.onboarding.WelcomeLayerBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.onboarding.tracking.ValuePropLayerTrackEvents
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

import tracking.MatchesOnBoardingTracking

// ðŸ§© Width Map
private fun balloonWidthFor(type: ProfileTypeConstants): Float = when (type) {
    // This value is passed to TooltipConfig as the width percentage; matches falls to the else
    // branch and gets 0.5f.
    ProfileTypeConstants.daily_recommendations -> 0.6f
    ProfileTypeConstants.recently_joined -> 0.25f
    else -> 0.5f
}

// ðŸ§© Effective Type Mapping (for tracking suffix)
private fun trackingSuffixFor(type: ProfileTypeConstants): String = when (type) {
    // The suffix is appended to event names, so prop_displayed for daily_recommendations is
    // tracked as prop_displayed_dr.
    ProfileTypeConstants.daily_recommendations -> "_dr"
    ProfileTypeConstants.matches -> "_mymatches"
    ProfileTypeConstants.recently_joined -> "_newmatches"
    else -> ""
}

// ðŸ§© Fetch String Resources
private fun valuePropTextsFor(context: Context, type: ProfileTypeConstants): Triple<String, String, String> = when (type) {
    // The order is tab name, description, CTA label; any other type gets blanks, which makes
    // showValuePropBalloon return before building anything.
    ProfileTypeConstants.daily_recommendations -> Triple(
        context.getString(R.string.todays_matches),
        context.getString(R.string.todays_matches_value_prop_description),
        context.getString(R.string.view_todays_matches)
    )

    ProfileTypeConstants.matches -> Triple(
        context.getString(R.string.my_matches),
        context.getString(R.string.my_matches_value_prop_description),
        context.getString(R.string.view_my_matches)
    )

    ProfileTypeConstants.recently_joined -> Triple(
        context.getString(R.string.new_matches),
        context.getString(R.string.new_matches_value_prop_description),
        context.getString(R.string.view_new_matches)
    )

    else -> Triple("", "", "")
}

object ValuePropBalloonHelper {
// ðŸ§­ Helper: Show Balloon Tooltip
fun showValuePropBalloon(
    context: Context,
    profileTypeConstants: ProfileTypeConstants,
    anchorView: View,
    matchesOnBoardingTracking: MatchesOnBoardingTracking,
    callback: (() -> Unit)?
) {
    val effectiveType = profileTypeConstants
    val (name, description, shortCut) = valuePropTextsFor(context, effectiveType)

    // Stops when any text is blank, so unsupported types never show a balloon or send events.
    if (name.isBlank() || description.isBlank() || shortCut.isBlank()) {
        return
    }

    val widthPercentage = balloonWidthFor(effectiveType)

    // Create overlay balloon laid out at the bottom
    val overlayBalloon: Balloon = BalloonUtils.getOverlayViewForMatchesProp(
        context,
        BalloonUtils.Companion.TooltipConfig(widthPercentage, BalloonUtils.Companion.MainLayoutType.BOTTOM)
    ) { -> callback?.invoke() }

    // The view IDs must exist in the balloon's content view, or setting their text fails.
    overlayBalloon.getContentView().apply {
        findViewById<TextView>(R.id.prop_tab_name_text).text = name
        findViewById<TextView>(R.id.prop_description_text).text = description
        findViewById<TextView>(R.id.prop_view_tab_button).text = shortCut

        // Close and CTA each track an event with the type suffix before dismissing the same
        // balloon.
        findViewById<ImageView>(R.id.close_matches_prop_button).setOnClickListener {
            matchesOnBoardingTracking.trackEvent(ValuePropLayerTrackEvents.prop_close_clicked.name + trackingSuffixFor(effectiveType))
            overlayBalloon.dismiss()
        }
        findViewById<TextView>(R.id.prop_view_tab_button).setOnClickListener {
            matchesOnBoardingTracking.trackEvent(ValuePropLayerTrackEvents.prop_cta_clicked.name + trackingSuffixFor(effectiveType))
            overlayBalloon.dismiss()
        }
    }

    // Posting defers display until after the anchor's queued layout pass, and prop_displayed is
    // tracked only after showAlignBottom is called.
    anchorView.post {
        overlayBalloon.showAlignBottom(anchorView)
        matchesOnBoardingTracking.trackEvent(ValuePropLayerTrackEvents.prop_displayed.name + trackingSuffixFor(effectiveType))
    }
}

// ðŸ§­ Helper: Show Welcome BottomSheet
fun showWelcomeLayer(fragmentManager: FragmentManager, callback: (() -> Unit)?) {
    // The callback is registered before the transaction, so the sheet holds it from the moment it
    // is added.
    val sheetFragment = WelcomeLayerBottomSheetDialogFragment().apply {
        setDismissCallback(callback)
    }

    // The sheet is added with no container and tagged by its class simple name; commit is
    // asynchronous and throws if the host state is already saved.
    fragmentManager.beginTransaction()
        .add(sheetFragment, WelcomeLayerBottomSheetDialogFragment::class.java.simpleName)
        .commit()
}
}
