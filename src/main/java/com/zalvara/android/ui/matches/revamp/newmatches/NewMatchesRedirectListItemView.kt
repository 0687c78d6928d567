/*
 * A list-item view that renders NewMatchesRedirectState by swapping a freshly inflated layout into
 * binding.container through a transition Scene. Loading shows the loading layout. Error shows the
 * error layout and then fires onRedirectMessageShown. Any other state leaves the container as it
 * is. A RedirectClicked event invokes redirectToMyMatches, and other events are ignored. Both
 * callbacks are optional and do nothing when unset.
 */
package com.zalvara.android.ui.matches.revamp.newmatches

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.transition.Scene
import com.assameseshaadi.android.R
import com.shaaditech.helpers.view.BaseFrameLayout
import databinding.LayoutNewMatchesRedirectItemBinding
import databinding.NewMatchesErrorStateBinding
import databinding.NewMatchesLoadingStateBinding
import redirectitem.NewMatchesRedirectEvent
import redirectitem.NewMatchesRedirectState
import statefulview.StatefulView

class NewMatchesRedirectListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFrameLayout<LayoutNewMatchesRedirectItemBinding>(context, attrs, defStyleAttr),
    StatefulView<NewMatchesRedirectState, NewMatchesRedirectEvent> {


    override fun getLayoutId(): Int {
        return R.layout.layout_new_matches_redirect_item
    }

    var redirectToMyMatches: (() -> Unit)? = null
    var onRedirectMessageShown: (() -> Unit)? = null

    override fun render(state: NewMatchesRedirectState) {
        if (state == NewMatchesRedirectState.Loading) {
            showLoadingState()
        } else if (state == NewMatchesRedirectState.Error) {
            showErrorState()
            // Fires on every Error render, after the error layout is in place, so repeated Error
            // renders fire it repeatedly.
            onRedirectMessageShown?.invoke()
        }
    }

    fun showLoadingState() {
        // attachToRoot is false because Scene.enter clears the container's current children and
        // adds this root itself.
        val layout = NewMatchesLoadingStateBinding.inflate(LayoutInflater.from(context), binding.container, false)
        Scene(binding.container, layout.root).enter()
    }

    fun showErrorState() {
        val layout = NewMatchesErrorStateBinding.inflate(LayoutInflater.from(context), binding.container, false)
        Scene(binding.container, layout.root).enter()
    }

    override fun onEvent(event: NewMatchesRedirectEvent) {
        if (event == NewMatchesRedirectEvent.RedirectClicked) {
            redirectToMyMatches?.invoke()
        }
    }

}
