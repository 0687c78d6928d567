/*
 * Fills two tooltip balloons, one built for showing above a view and one for below, with the same
 * verification proof strings, then shows only one of them against the clicked view. The choice
 * depends on where a second view sits on screen: its Y coordinate is compared with the app bar
 * height worked out for the display. Both balloons are filled before that check because the choice
 * is made only afterwards. The shown balloon is then passed to BalloonUtils.handleToolTipDismiss
 * with the same context.
 */
package com.zalvara.android.ui.inbox.stack

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

class VerificationPopHelper {

    fun showVerificationProofsPopup(
            context: Context,
            proofs: List<String>,
            viewNotToOverlap: View,
            viewClicked: View
    ) {
        val balloonTop = BalloonUtils.getCustomListBalloonForVerificationTop(context)
        val balloonBottom = BalloonUtils.getCustomListBalloonForVerificationBottom(context)
        // Each index is written into both balloons; indices past 3 match no branch in
        // handleToolTipUi and are dropped, and an empty list makes no row visible.
        for (i in proofs.indices) {
            handleToolTipUi(balloonTop, i, proofs)
            handleToolTipUi(balloonBottom, i, proofs)
        }

        val location = BalloonUtils.getViewLocationCoordinates(viewNotToOverlap)
        Utils.showLog("ProfileCardView2 X ${location[0]} Y ${location[1]}")
        // The context is cast to Activity here, so a context that is not an Activity throws
        // ClassCastException at this point.
        val height = BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)
        // Near the top of the screen the popup goes below the clicked view, otherwise above it
        if (location[1] <= height) {
            // For example, a Y of 100 against an app bar height of 150 satisfies 100 <= 150, so
            // the balloon opens below the clicked view.
            balloonBottom.showAlignBottom(viewClicked)
            BalloonUtils.handleToolTipDismiss(context, balloonBottom)
        } else {
            balloonTop.showAlignTop(viewClicked)
            BalloonUtils.handleToolTipDismiss(context, balloonTop)
        }
    }

    /**
     * Maps index 0 to 3 onto four fixed TextViews in the balloon content, sets the text and makes
     * that row visible; rows it never reaches keep whatever visibility the layout gives them.
     */
    private fun handleToolTipUi(balloon: Balloon, i: Int, proofs: List<String>) {
        val vg = balloon.getContentView()
        val viewGroupL1 = vg.findViewById<TextView>(R.id.tv_verification1)
        val viewGroupL2 = vg.findViewById<TextView>(R.id.tv_verification2)
        val viewGroupL3 = vg.findViewById<TextView>(R.id.tv_verification3)
        val viewGroupL4 = vg.findViewById<TextView>(R.id.tv_verification4)
        when (i) {
            0 -> {
                viewGroupL1.text = proofs[i]
                viewGroupL1.visibility = View.VISIBLE
            }
            1 -> {
                viewGroupL2.text = proofs[i]
                viewGroupL2.visibility = View.VISIBLE
            }
            2 -> {
                viewGroupL3.text = proofs[i]
                viewGroupL3.visibility = View.VISIBLE
            }
            3 -> {
                viewGroupL4.text = proofs[i]
                viewGroupL4.visibility = View.VISIBLE
            }
        }
    }
}
