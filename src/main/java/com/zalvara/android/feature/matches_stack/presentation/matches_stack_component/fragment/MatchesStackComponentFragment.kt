package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.matches.swipe.DismissCardEffect
import cardaction.ProfileCardAction
import cardid.CardIdentifier
import com.assameseshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.BelteVanContainerFragment
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listing.ProfileClickListener
import matchescard.ProfileCardListener
import stackcard.ProfileOpenListener
import stackcard.RollbackHandler
import stackcard.StackCardAction
import stackcard.StackCardActionListener
import stackcard.StackCardListener
import stackcard.SwipeController
import stackevents.CurrentCardProvider
import stackevents.StackScreenCallbacks
import undo.UndoMessage

/**
 * The matches stack: one profile card at a time (StackProfileCardView) from the container's list.
 * The swipe buttons under the card and the card's Connect and Not now act as right and left
 * swipes; swipes, card views, taps, block and report go to the container by its interfaces and its
 * view model.
 */
class MatchesStackComponentFragment : Fragment(), CurrentCardProvider, SwipeController, RollbackHandler {

    private var ids: List<String> = emptyList()
    private var position = 0
    private var card: StackProfileCardView? = null

    private val container get() = parentFragment as? BelteVanContainerFragment

    /** The card, with a button for each swipe under it. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val cardView = StackProfileCardView(context).apply {
            initialize(requireActivity(), this@MatchesStackComponentFragment.container?.getEventJourney() ?: EventJourney(), ProfileTypeConstants.matches)
            profileClickListener = ProfileClickListener { _, _ -> openProfile(this) }
            openAlbumViewListener = { bundle -> (parentFragment as? ProfileCardListener)?.openAlbum(bundle) }
            onCardActionListener = { onCardAction(it) }
        }
        card = cardView
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(cardView)
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER
                addView(Button(context).apply {
                    setText(R.string.stack_swipe_left)
                    setOnClickListener { swipe(positive = false) }
                })
                addView(Button(context).apply {
                    setText(R.string.stack_swipe_right)
                    setOnClickListener { swipe(positive = true) }
                })
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        card?.registerObservers()
        val viewModel = container?.viewModel ?: return
        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.getProfileIdsFlow().onEach { resource ->
            val list = resource.data?.data ?: return@onEach
            val current = currentId()
            val previous = ids
            ids = list
            // A longer list keeps the card shown; a new list starts from its top.
            position = if (current == null && previous.isNotEmpty() && list.take(previous.size) == previous) previous.size
            else ids.indexOf(current?.id).coerceAtLeast(0)
            showCard()
        }.launchIn(scope)
        // A card the view model finds no longer contactable leaves the stack.
        viewModel.effectFlow().onEach { if (it == DismissCardEffect) dismissCard() }.launchIn(scope)
    }

    override fun onDestroyView() {
        card?.unregisterObservers()
        card = null
        super.onDestroyView()
    }

    private fun currentId(): ProfileId? = ids.getOrNull(position)?.let { ProfileId(it) }

    private fun showCard() {
        val id = currentId()
        view?.visibility = if (id == null) View.INVISIBLE else View.VISIBLE
        if (id == null) {
            if (ids.isNotEmpty()) {
                (parentFragment as? StackCardListener)?.onCardsFinished()
                (parentFragment as? StackScreenCallbacks)?.onNoMoreProfiles()
            }
            return
        }
        val viewModel = container?.viewModel ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val profile = viewModel.getProfileDetailRepo().getProfile(id.id) ?: return@launch
            if (currentId() == id) card?.setProfile(profile)
        }
        (parentFragment as? StackCardListener)?.onCardDisplayed(id, position, position)
    }

    private fun onCardAction(action: ProfileCardAction) {
        val viewModel = container?.viewModel
        when (action) {
            is ProfileCardAction.Connect -> swipe(positive = true)
            is ProfileCardAction.Ignore -> swipe(positive = false)
            is ProfileCardAction.Block -> viewModel?.onAction(Actions.BlockClicked(action.profileId, action.request))
            is ProfileCardAction.Report -> viewModel?.onAction(Actions.ShowReportWizard(action.profileId))
            is ProfileCardAction.Unblock, is ProfileCardAction.Nudge -> Unit
        }
    }

    private fun swipe(positive: Boolean) {
        val id = currentId() ?: return
        val action = if (positive) StackCardAction.Connect(id) else StackCardAction.Decline(id)
        (parentFragment as? StackCardActionListener)?.onStackCardAction(action, position, position)
        (parentFragment as? StackCardListener)?.onCardSwiped(id, position, position)
        position++
        showCard()
    }

    private fun openProfile(view: View) {
        val id = currentId() ?: return
        (parentFragment as? ProfileOpenListener)?.openProfileDetail(
            view, id.id, position, ProfileTypeConstants.matches, null, false
        )
    }

    override fun getCurrentCardId(): CardIdentifier? = currentId()

    /** The last swiped card comes back on top. */
    override fun swipeBack() {
        if (position == 0) return
        position--
        showCard()
    }

    /** The card of an undone or refused swipe comes back on top. */
    override fun rollBackToStart(rollbackData: UndoMessage) {
        val index = ids.indexOf(rollbackData.profileId.id)
        if (index < 0) return
        position = index
        showCard()
    }

    override fun dismissCard() {
        if (currentId() == null) return
        position++
        showCard()
    }
}
