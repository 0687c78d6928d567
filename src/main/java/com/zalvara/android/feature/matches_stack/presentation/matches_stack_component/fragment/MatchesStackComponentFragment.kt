package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.matches.swipe.DismissCardEffect
import cardid.CardIdentifier
import com.assameseshaadi.android.R
import com.bumptech.glide.Glide
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.BelteVanContainerFragment
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profileicon.ProfileIcon
import stackcard.ProfileOpenListener
import stackcard.StackCardAction
import stackcard.StackCardActionListener
import stackcard.StackCardListener
import stackcard.SwipeController
import stackevents.CurrentCardProvider
import stackevents.StackScreenCallbacks

/**
 * The matches stack: one profile card at a time from the container's list, with Not now (a left
 * swipe, declining) and Connect (a right swipe). Card views, swipes and card taps go to the
 * container by its interfaces; the container's view model gives the list and takes the swipes.
 */
class MatchesStackComponentFragment : Fragment(), CurrentCardProvider, SwipeController {

    private var cards: List<ProfileIcon> = emptyList()
    private var position = 0

    private var photo: ImageView? = null
    private var name: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        photo = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(padding * 12, padding * 12)
            setBackgroundColor(Color.LTGRAY)
        }
        name = TextView(context).apply { textSize = 20f }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setOnClickListener { openProfile(it) }
            addView(photo)
            addView(name)
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER
                addView(Button(context).apply {
                    setText(R.string.stack_skip)
                    setOnClickListener { swipe(positive = false) }
                })
                addView(Button(context).apply {
                    setText(R.string.stack_connect)
                    setOnClickListener { swipe(positive = true) }
                })
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = (parentFragment as? BelteVanContainerFragment)?.viewModel ?: return
        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.getProfileIdsFlow().onEach { resource ->
            val ids = resource.data?.data ?: return@onEach
            val current = currentId()
            cards = viewModel.getProfileDetailRepo().fetchIds(ids)
            // A longer list keeps the card shown; a new list starts from its top.
            position = cards.indexOfFirst { it.profileId == current }.coerceAtLeast(0)
            showCard()
        }.launchIn(scope)
        // A card the view model finds no longer contactable leaves the stack.
        viewModel.effectFlow().onEach { if (it == DismissCardEffect) dismissCard() }.launchIn(scope)
    }

    override fun onDestroyView() {
        photo = null
        name = null
        super.onDestroyView()
    }

    private fun currentId(): ProfileId? = cards.getOrNull(position)?.profileId

    private fun showCard() {
        val card = cards.getOrNull(position)
        view?.visibility = if (card == null) View.INVISIBLE else View.VISIBLE
        if (card == null) {
            if (cards.isNotEmpty()) {
                (parentFragment as? StackCardListener)?.onCardsFinished()
                (parentFragment as? StackScreenCallbacks)?.onNoMoreProfiles()
            }
            return
        }
        name?.text = card.displayName
        photo?.let { view -> card.photo?.let { Glide.with(view).load(it).into(view) } }
        (parentFragment as? StackCardListener)?.onCardDisplayed(card.profileId, position, position)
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

    override fun dismissCard() {
        if (currentId() == null) return
        position++
        showCard()
    }
}
