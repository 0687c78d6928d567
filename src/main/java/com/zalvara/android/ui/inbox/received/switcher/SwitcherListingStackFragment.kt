/*
 * Drives the received tab from StackInboxViewModel: every change to cards re-renders either the
 * stack or the full listing, and the switch button flips between the two. The stack shows the
 * first invitation, with an accept card and the count left. Answering through the accept card
 * makes the view model drop that invitation, and the stack redraws on the next one. The pitch slot
 * shows each new pitch until the member closes it. The current mode and whether the pitch was
 * closed survive recreation through saved state.
 */
package com.zalvara.android.ui.inbox.received.switcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.InjectorHolder
import avatars.AvatarStats
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.soa_api.inbox.Invitation
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel
import com.zalvara.android.ui.inbox.stack.UpgradePitch
import com.zalvara.android.ui.inbox.stack.adapter.PremiumPitchStackProfileViewHolder
import com.zalvara.android.ui.inbox.stack.relationships.StackCTASceneFinder.ProfileContactedStateSceneFinder
import databinding.PremiumPitchItemBinding
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The received-invitations tab. It shows the received invitations either as a stack (one card at
 * a time, answered with the stack's Accept or Decline card) or as a listing of all of them; the
 * switch button toggles between the two. Answers go through [StackInboxViewModel], which drops the answered card;
 * the upgrade pitch that it lets in after an accept shows above the stack until closed.
 */
class SwitcherListingStackFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SwitcherListingStackFragment = SwitcherListingStackFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: StackInboxViewModel

    /**
     * True shows the stack and false the listing; it is restored in onCreate and saved in
     * onSaveInstanceState.
     */
    private var showingStack = true

    /**
     * The pitch object the member last closed; an emission of that very object is not shown again,
     * while a new object is.
     */
    private var closedPitch: AvatarStats? = null

    /**
     * Whether the last shown pitch was closed; it is saved across recreation because closedPitch,
     * an object reference, cannot be.
     */
    private var pitchClosed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
        showingStack = savedInstanceState?.getBoolean("showing_stack", true) ?: true
        pitchClosed = savedInstanceState?.getBoolean("pitch_closed", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_switcher_listing_stack, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(StackInboxViewModel::class.java)
        view.findViewById<TextView>(R.id.btn_switch).setOnClickListener {
            showingStack = !showingStack
            render(view, viewModel.cards.value.orEmpty())
        }
        viewModel.cards.observe(viewLifecycleOwner) { render(view, it) }
        // After recreation, the restored flag marks the pitch the view model still holds as
        // closed, so the observer below, which receives that held value, does not show it again.
        if (pitchClosed && closedPitch == null) closedPitch = viewModel.pitch.value
        viewModel.pitch.observe(viewLifecycleOwner) { if (it !== closedPitch) showPitch(view.findViewById(R.id.pitch_card), it) }
        viewModel.error.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_empty).apply {
                visibility = View.VISIBLE
                text = it ?: getString(R.string.inbox_received_error)
            }
        }
        viewModel.load()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showing_stack", showingStack)
        outState.putBoolean("pitch_closed", pitchClosed)
    }

    private fun showPitch(slot: FrameLayout, avatarStats: AvatarStats) {
        val card = PremiumPitchItemBinding.inflate(layoutInflater, slot, false)
        // Passed as both of the view holder's callbacks: it remembers the closed pitch, then
        // empties and hides the slot.
        val close = { closedPitch = avatarStats; pitchClosed = true; slot.removeAllViews(); slot.visibility = View.GONE }
        PremiumPitchStackProfileViewHolder(card, WeakReference(requireActivity() as AppCompatActivity), close, close)
            .bindData(UpgradePitch(avatarStats))
        slot.removeAllViews()
        slot.addView(card.root)
        slot.visibility = View.VISIBLE
        // Showing a pitch clears the closed flag, so if the fragment is recreated afterwards, the
        // held pitch is shown again.
        pitchClosed = false
    }

    private fun render(view: View, invitations: List<Invitation>) {
        val stack = view.findViewById<View>(R.id.stack_card)
        val list = view.findViewById<LinearLayout>(R.id.list)
        val empty = view.findViewById<TextView>(R.id.tv_empty)
        view.findViewById<TextView>(R.id.btn_switch).setText(
            if (showingStack) R.string.inbox_switch_to_list else R.string.inbox_switch_to_stack
        )
        // The empty text is reset on every render, which replaces any message the error observer
        // put there.
        empty.visibility = if (invitations.isEmpty()) View.VISIBLE else View.GONE
        empty.setText(R.string.inbox_received_empty)
        if (showingStack) {
            list.visibility = View.GONE
            // Only the first invitation is drawn, while the count covers all of them; three
            // invitations show the first name and the quantity string for 3.
            val top = invitations.firstOrNull()
            stack.visibility = if (top == null) View.GONE else View.VISIBLE
            if (top != null) {
                view.findViewById<TextView>(R.id.tv_name).text = top.name
                view.findViewById<TextView>(R.id.tv_remaining).text =
                    resources.getQuantityString(R.plurals.inbox_received_remaining, invitations.size, invitations.size)
                // The stack's accept card, whose buttons answer through the invitation's state.
                val cta = view.findViewById<FrameLayout>(R.id.stack_cta)
                cta.removeAllViews()
                // The accept card is rebuilt on each render, so its buttons act on the current top
                // invitation through acceptState.
                cta.addView(ProfileContactedStateSceneFinder {}.find(requireContext(), viewModel.acceptState(top), cta).root)
            }
        } else {
            stack.visibility = View.GONE
            list.visibility = View.VISIBLE
            list.removeAllViews()
            invitations.forEach { invitation ->
                list.addView(TextView(requireContext()).apply {
                    text = invitation.name
                    setPadding(32, 24, 32, 24)
                    // A tapped row opens the stack at that invitation's card.
                    setOnClickListener {
                        showingStack = true
                        // The tapped invitation moves to the front of a local list, and the stack
                        // is drawn from it; the view model's order is unchanged, so the next cards
                        // emission or switch draws its own first invitation again.
                        render(view, listOf(invitation) + invitations.filter { it !== invitation })
                    }
                })
            }
        }
    }
}
