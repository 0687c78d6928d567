/*
 * Picks the premium or standard membership layout from viewState.isPremium and inflates it under
 * the scene root without attaching it. It passes the one view state object to each state variable
 * set on the binding and returns the binding. The constructor's enabled flag reaches the standard
 * layout only.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MembershipPremiumBinding
import databinding.MembershipStandardBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.AcceptedMemberChatViewState

class ExpiryBannerFactory(
    val enabled: Boolean
) : SceneFinder<AcceptedMemberChatViewState> {

    override fun find(
        context: Context,
        viewState: AcceptedMemberChatViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding
    {
        return if (viewState.isPremium)
        {
            MembershipPremiumBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .apply {
                    setViewState(viewState)
                    setExpiryState(viewState)
                    setActionState(viewState)
                }
        } else {

            MembershipStandardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .apply {
                    setViewState(viewState)
                    setChatState(viewState)
                    setExpiryState(viewState)
                    setProfileState(viewState)

                    // Only the standard branch receives enabled; the premium binding gets no such
                    // variable here.
                    setIsEnabled(enabled)
                }
        }

    }
}
