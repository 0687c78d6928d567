/*
 * Drives two chained view animations on data-binding layouts, where each step starts the next from
 * its onStop callback. The connect-now chain fades the grouped views, pulses a primary view, grows
 * and fades a secondary view up to double size, plays the success drawable, then hides it. The
 * pre-connect chain runs the same pulse and success steps after three parallel fades. A nullable
 * LockHolder is released when a chain ends, and only the connect-now chain locks it first and
 * calls a postAnimation callback.
 */
package app.relationship.scene

import android.graphics.drawable.Animatable
import android.view.View
import animator.AnimatorSetBuilder
import databinding.ConnectNowBinding
import databinding.PreConnectBinding
import relationship.layout.factory.toggleVisibility
import viewstate.AccessViewState

/**
 * The lock is taken before anything moves and released only in finishAnimation. If each onStop
 * fires after its duration and delay, the lock covers about 150 + 100 + 250 + 450 + 100 = 1050 ms.
 */
fun ConnectNowBinding.animateNowAndConnect(
    lockHolder: LockHolder?,
    postAnimation: () -> Unit
) {

    lockHolder?.lock()
    val group = groupViewsForAnimation
    AnimatorSetBuilder.animate(group)
        .fadeOut()
        .duration(150)
        .onStop {
            showReadyView(lockHolder, postAnimation)
        }
        .start()
}

/**
 * Runs once the group fade-out ends, switches the group and the starting view out, and starts the
 * two-stage pulse.
 */
private fun ConnectNowBinding.showReadyView(
    lockHolder: LockHolder?,
    postAnimation: () -> Unit
) {

    val group = groupViewsForAnimation

    group.toggleVisibility()
    viewInitial.setVisibility(View.INVISIBLE)
    viewPulsePrimary.setVisibility(View.VISIBLE)

    // Short pulse on the first view, then the second view grows to double size while fading out
    AnimatorSetBuilder.animate(viewPulsePrimary)
        .scale(1.01f, 1.02f, 1.03f, 1.04f)
        .duration(100)
        .onStop {
            // The secondary pulse view becomes visible only when the primary pulse stops, just
            // before its own scale-and-fade runs.
            showSecondaryView()
        }
        .thenAnimate(viewPulseSecondary)
        .scale(
            1.1f, 1.12f, 1.15f, 1.17f,
            1.2f, 1.22f, 1.25f, 1.27f, 1.3f, 1.32f,
            1.35f, 1.37f, 1.4f, 1.42f, 1.45f, 1.47f,
            1.5f, 1.52f, 1.55f, 1.57f, 1.6f,
            1.7f, 1.8f, 1.9f, 2.0f
        )
        .fadeOut()
        .duration(250)
        .onStop {
            // The success step starts only after the secondary view's 250 ms fade.
            playSuccessAnimation(lockHolder, postAnimation)
        }
        .start()
}

private fun ConnectNowBinding.showSecondaryView() {
    viewPulseSecondary.setVisibility(View.VISIBLE)
}

private fun ConnectNowBinding.playSuccessAnimation(
    lockHolder: LockHolder?,
    postAnimation: () -> Unit
) {

    (viewSuccess.background as Animatable).start()
    // The success view is shown while its background drawable animates, and both pulse views are
    // hidden so that only it remains.
    viewSuccess.setVisibility(View.VISIBLE)
    viewPulsePrimary.setVisibility(View.INVISIBLE)
    viewPulseSecondary.setVisibility(View.INVISIBLE)

    // The 450 ms start delay lets the success drawable play before the 100 ms fade begins.
    AnimatorSetBuilder.animate(viewSuccess)
        .fadeOut()
        .duration(100)
        .startDelay(450)
        .onStop {
            finishAnimation(lockHolder, postAnimation)
        }
        .start()
}

private fun ConnectNowBinding.finishAnimation(
    lockHolder: LockHolder?,
    postAnimation: () -> Unit
) {
    // The success view is hidden and the lock released before postAnimation runs, so the callback
    // sees the lock already freed.
    viewSuccess.setVisibility(View.INVISIBLE)
    lockHolder?.release()
    postAnimation()
}

/**
 * Starts three 150 ms fades at once. Only the textViewConnectNow fade continues into the pulse and
 * success chain, and the other two just switch their view's visibility. No lock is taken here, and
 * finishPreConnectAnimation releases lockHolder.
 */
fun PreConnectBinding.startPreConnectAnimation(
    viewState: AccessViewState,
    lockHolder: LockHolder?
) {

    AnimatorSetBuilder.animate(textViewLikeThisProfileStatic)
        .fadeOut()
        .duration(150)
        .onStop { hideProfileStatus() }
        .start()

    AnimatorSetBuilder.animate(btnFreeAccess)
        .fadeOut()
        .duration(150)
        .onStop { hideFreeAccessCheckBox() }
        .start()

    AnimatorSetBuilder.animate(textViewConnectNow)
        .fadeOut()
        .duration(150)
        .onStop { showConnectNowStep(lockHolder) }
        .start()
}

private fun PreConnectBinding.hideProfileStatus() {
    textViewLikeThisProfileStatic.toggleVisibility()
}

private fun PreConnectBinding.hideFreeAccessCheckBox() {
    btnFreeAccess.toggleVisibility()
}

private fun PreConnectBinding.showConnectNowStep(
    lockHolder: LockHolder?
) {

    textViewConnectNow.toggleVisibility()
    viewInitial.setVisibility(View.INVISIBLE)
    viewPulsePrimary.setVisibility(View.VISIBLE)

    // Uses the same keyframes and timings as the connect-now pulse.
    AnimatorSetBuilder.animate(viewPulsePrimary)
        .scale(1.01f, 1.02f, 1.03f, 1.04f)
        .duration(100)
        .onStop { showSecondaryPreConnectView() }
        .thenAnimate(viewPulseSecondary)
        .scale(
            1.1f, 1.12f, 1.15f, 1.17f,
            1.2f, 1.22f, 1.25f, 1.27f, 1.3f, 1.32f,
            1.35f, 1.37f, 1.4f, 1.42f, 1.45f, 1.47f,
            1.5f, 1.52f, 1.55f, 1.57f, 1.6f,
            1.7f, 1.8f, 1.9f, 2.0f
        )
        .fadeOut()
        .duration(250)
        .onStop { playPreConnectSuccess(lockHolder) }
        .start()
}

private fun PreConnectBinding.showSecondaryPreConnectView() {
    viewPulseSecondary.setVisibility(View.VISIBLE)
}

private fun PreConnectBinding.playPreConnectSuccess(
    lockHolder: LockHolder?
) {

    (viewSuccess.background as Animatable).start()
    viewSuccess.setVisibility(View.VISIBLE)
    viewPulsePrimary.setVisibility(View.INVISIBLE)
    viewPulseSecondary.setVisibility(View.INVISIBLE)

    AnimatorSetBuilder.animate(viewSuccess)
        .fadeOut()
        .duration(100)
        .startDelay(450)
        .onStop { finishPreConnectAnimation(lockHolder) }
        .start()
}

private fun PreConnectBinding.finishPreConnectAnimation(
    lockHolder: LockHolder?
) {
    // Ends the chain with no callback.
    viewSuccess.setVisibility(View.INVISIBLE)
    lockHolder?.release()
}
