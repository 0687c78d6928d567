/*
 * Builds the data-bound view for a free-access relationship state, choosing among connected,
 * locked, recently joined and connect-with-tip layouts from the state's flags and access type.
 * findCached keeps the last binding and a key from buildCacheKey, and calls find again only when
 * that key changes. In the connect layout, the connect button is debounced for one second before
 * the state's connect action runs. The tip checkbox builds its top and bottom balloons lazily,
 * sets their text from profileIsFemale, and shows whichever fits the checkbox's position on
 * screen.
 */
package relationship.layout.factory

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import databinding.FreeAccessConnectBinding
import databinding.FreeAccessLockedBinding
import databinding.FreeAccessProfileBinding
import databinding.RecentlyJoinedBinding3
import viewstate.AccessViewState

class FreeAccessTipBinder(
    private val profileIsFemale: Boolean
) : BaseRelationshipViewManager.SceneFinder<AccessViewState> {

    /**
     * Binding and key from the last findCached call that inflated; the two are always set
     * together.
     */
    private var cachedBinding: ViewDataBinding? = null
    private var cachedKey: String? = null

    override fun find(
        context: Context, viewState: AccessViewState, sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Order matters: a connected state picks profile or locked by its unlock state, then a
        // locked recently joined state gets its own layout, then any other locked state gets the
        // connect layout with the tip, and an unlocked state that is not connected gets the
        // profile layout. For example, not connected, FREE_ACCESS and locked falls through to the
        // third branch.
        return when {
            viewState.isConnected() -> {
                if (viewState.isUnlocked()) {
                    FreeAccessProfileBinding.inflate(
                        LayoutInflater.from(context), sceneRoot, false
                    ).apply {
                        setViewState(viewState)
                    }
                } else {
                    FreeAccessLockedBinding.inflate(
                        LayoutInflater.from(context), sceneRoot, false
                    ).apply {
                        setViewState(viewState)
                    }
                }
            }
            viewState.accessType == AccessType.RECENTLY_JOINED && !viewState.isUnlocked() -> {
                RecentlyJoinedBinding3.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
            !viewState.isUnlocked() -> {
                // Lazy, so the balloons are built only on the first tip tap; later taps on the
                // same binding reuse those two instances.
                val tooltipTop = lazy {
                    BalloonUtils.getCustomBalloonForFreeAccessTopListing(context)
                }
                val tooltipBottom = lazy {
                    BalloonUtils.getCustomBalloonForFreeAccessBottomListing(context)
                }
                FreeAccessConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .apply {
                        setViewState(viewState)
                        setUnlocked(viewState.isUnlocked())
                        setFreeAccess(viewState.accessType == AccessType.FREE_ACCESS)

                        connectButton.setOnClickListener {
                            onConnectClick(this, viewState, it)
                        }
                        tipCheckBox.setOnClickListener {
                            onTipClick(context, tooltipTop, tooltipBottom, it)
                        }
                    }
            }
            else -> {
                FreeAccessProfileBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
        }
    }

    override fun findCached(
        context: Context, viewState: AccessViewState, sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Inflate again only when the flags that pick the layout have changed
        if (cachedBinding == null || buildCacheKey(viewState) != cachedKey) {
            cachedBinding = find(context, viewState, sceneRoot)
            cachedKey = buildCacheKey(viewState)
        }
        return cachedBinding!!
    }

    private fun resolveTopBalloon(top: Lazy<Balloon>): Balloon {
        return top.value
    }

    private fun resolveBottomBalloon(bottom: Lazy<Balloon>): Balloon {
        return bottom.value
    }

    private fun onConnectClick(
        binding: FreeAccessConnectBinding, viewState: AccessViewState, it: View
    ) {
        // Disabled first and re-enabled 1000 ms later through the button's own message queue, so
        // taps in that window cannot call connect again; connect runs after the re-enable is
        // scheduled.
        binding.connectButton.isEnabled = false
        binding.connectButton.postDelayed(
            { enableConnectButton(binding) }, 1000
        )
        viewState.connect()
    }

    private fun enableConnectButton(binding: FreeAccessConnectBinding) {
        binding.connectButton.isEnabled = true
    }

    private fun onTipClick(
        context: Context,
        tooltipTop: Lazy<Balloon>,
        tooltipBottom: Lazy<Balloon>,
        it: View
    ) {
        // Both balloons get their text on every tap before one is chosen; resolving the same Lazy
        // again returns the instance already built.
        setTipText(context, resolveTopBalloon(tooltipTop))
        setTipText(context, resolveBottomBalloon(tooltipBottom))
        val mTopTooltip: Balloon = resolveTopBalloon(tooltipTop)
        // Index 1 of the anchor's coordinates is compared with the app bar height to choose below
        // or above. Context must be an Activity and the tapped view must be a CheckBox, or the
        // casts throw.
        val mBottomTooltip: Balloon = resolveBottomBalloon(tooltipBottom)
        // Anchors close to the app bar get the balloon shown below them
        if (BalloonUtils.getViewLocationCoordinates(it)[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(
                context as Activity
            )
        ) {
            mBottomTooltip.showAlignBottom(it)
            showVerificationDialog(context, mBottomTooltip, it as CheckBox)
        } else {
            mTopTooltip.showAlignTop(it)
            showVerificationDialog(context, mTopTooltip, it as CheckBox)
        }
    }

    private fun setTipText(
        context: Context,
        tooltip: Balloon
    ) {
        // Sets the text view with id tooltip_txt inside the balloon's content view to the her or
        // him wording, chosen by profileIsFemale and read from the context's resources on each
        // call.
        tooltip.getContentView().findViewById<TextView>(R.id.tooltip_txt).text =
            if (profileIsFemale) context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect) else context.getString(
                R.string.You_can_Contact_him_for_free_after_sending_a_Connect
            )
    }

    fun buildCacheKey(viewState: AccessViewState): String {
        // Covers every input find branches on: connected, unlocked and access type, in that order
        // after a fixed prefix. For example, not connected, locked and FREE_ACCESS give the
        // prefix, then "falsefalse", then the access type's string form. Switching to
        // RECENTLY_JOINED changes the key and so forces a new inflate.
        return "NCS" + viewState.isConnected() + viewState.isUnlocked() + viewState.accessType
    }
}
