package databinding

import android.view.View

/**
 * The scene layouts whose entrance pops three buttons in and then fades three labels in (see
 * app.relationship.scene.animateLayoutOne and its siblings). Each layout binding implements the
 * one its scene animates with.
 */
interface PopInLayout {
    val popInFirst: View
    val popInSecond: View
    val popInThird: View
    val fadeInFirst: View
    val fadeInSecond: View
    val fadeInThird: View
}

interface LayoutOneBinding : PopInLayout

interface LayoutTwoBinding : PopInLayout

interface LayoutThreeBinding : PopInLayout

interface LayoutFourBinding : PopInLayout

interface LayoutFiveBinding : PopInLayout

interface LayoutSixBinding : PopInLayout
