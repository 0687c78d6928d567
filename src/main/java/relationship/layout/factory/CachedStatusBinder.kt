/*
 * Builds the data-bound view for a cached relationship state, picking one of three layouts from
 * the state's flags. find always inflates a new binding, while findCached keeps the last binding
 * with a key from buildCacheKey and calls find again only when that key changes. In the connect
 * layout, a tap disables the button for one second before the state's connect action runs, so
 * quick repeat taps do not repeat it.
 */
package relationship.layout.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.CachedConnectBinding
import databinding.CachedFreeBinding
import databinding.CachedOtherBinding
import viewstate.CachedViewState

class CachedStatusBinder(
    showTip: Boolean
) : BaseRelationshipViewManager.SceneFinder<CachedViewState> {

    private var cachedBinding: ViewDataBinding? = null
    private var cachedKey: String? = null

    /**
     * Free is checked before the other status, and a state that is neither gets the connect
     * layout, the only one given a click listener; every layout is inflated without attaching it
     * to sceneRoot.
     */
    override fun find(
        context: Context, viewState: CachedViewState, sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when {
            viewState.isFree() -> {
                CachedFreeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
            viewState.isOtherStatus() -> {
                CachedOtherBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
            else -> {
                CachedConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)

                    connectButton.setOnClickListener {
                        onConnectClick(this, viewState, it)
                    }
                }
            }
        }
    }

    override fun findCached(
        context: Context, viewState: CachedViewState, sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Inflate again only when the flags that pick the layout have changed
        if (cachedBinding == null || buildCacheKey(viewState) != cachedKey) {
            cachedBinding = find(context, viewState, sceneRoot)
            cachedKey = buildCacheKey(viewState)
        }
        // Non-null here because the block above sets it whenever it was null.
        return cachedBinding!!
    }

    private fun onConnectClick(
        binding: CachedConnectBinding, viewState: CachedViewState, it: View
    ) {
        binding.connectButton.isEnabled = false
        binding.connectButton.postDelayed(
            { enableConnectButton(binding) }, 1000
        )
        viewState.connect()
    }

    private fun enableConnectButton(binding: CachedConnectBinding) {
        binding.connectButton.isEnabled = true
    }

    /**
     * Uses the same two flags that find checks. For example, isOtherStatus true and isFree false
     * give the prefix plus "truefalse". Each key leads to exactly one layout.
     */
    fun buildCacheKey(viewState: CachedViewState): String {
        return "NCSP" + viewState.isOtherStatus() + viewState.isFree()
    }
}
