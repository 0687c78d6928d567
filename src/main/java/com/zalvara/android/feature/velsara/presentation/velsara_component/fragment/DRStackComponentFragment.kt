/*
 * Keeps today's list of profile ids, a cache of their photo icons, and an index of the card on
 * top. Every draw, swipe and status works off that index. refresh() fills the list and cache and
 * resets the index. showCard() draws whatever the index points at, or tells the parent the stack
 * is done. swipe(), onCardResult() and rollBackToStart() move the index and redraw. The parent is
 * reached only by safe casts, so a parent lacking an interface simply misses those calls. Views
 * are built in code and dropped in onDestroyView, so each view access goes through a nullable
 * field.
 */
package com.zalvara.android.feature.velsara.presentation.velsara_component.fragment

import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
import app.di.InjectorHolder
import app.matches.swipe.Result
import beltevan.DisplayItemProvider
import beltevan.MatchesSwipeListener
import beltevan.StackCardsHost
import com.bumptech.glide.Glide
import com.zalvara.android.model.daily_recommendation.DRRepo
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayItem
import kotlinx.coroutines.launch
import matchescards.MatchesCardCallbacks
import profiledb.ProfilePhotoIcon
import profiledetail.ProfileDetailRepository
import profilestatus.ProfileStatusReceiver
import stackactions.StackCardAction
import stackactions.StackCardActionListener
import stackactions.StackCardHandler
import stackactions.StackEmptyStateHandler
import stackactions.StackVisibilityListener
import stackcard.RollbackHandler
import stackcards.StackPositionProvider
import stackcards.StackProfileStatus
import stackcards.StackRefreshable
import undo.UndoMessage
import java.util.Calendar
import javax.inject.Inject

/**
 * Today's daily recommendations as a stack: one card at a time, with Skip (a left swipe) and
 * Connect (a right swipe). Swipes, card taps and card views go to the parent container by its
 * interfaces; when the stack runs out, or today's list is empty, the parent is asked for the
 * matching scene.
 */
class DRStackComponentFragment : Fragment(),
    StackRefreshable,
    ProfileStatusReceiver,
    StackCardHandler,
    StackEmptyStateHandler,
    StackPositionProvider,
    DisplayItemProvider,
    StackCardsHost,
    RollbackHandler {

    @Inject
    lateinit var drRepo: DRRepo

    @Inject
    lateinit var profileDetailRepo: ProfileDetailRepository

    /**
     * Profile ids in stack order, replaced as a whole on each refresh.
     */
    private var ids: List<String> = emptyList()
    /**
     * Keyed by profile id: filled for the whole list at refresh, then grown one entry at a time in
     * showCard.
     */
    private var icons: Map<String, ProfilePhotoIcon> = emptyMap()
    /**
     * Equals ids.size once every card is swiped, which currentId() reads as no card.
     */
    private var position = 0

    private var card: LinearLayout? = null
    private var photo: ImageView? = null
    private var name: TextView? = null
    private var status: TextView? = null
    private var emptyState: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectDRStackComponentFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16dp in pixels; e.g. at density 2.0 the padding is 32px and the photo side (times 12) is
        // 384px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val cardView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onCardClicked(it) }
        }
        photo = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(padding * 12, padding * 12)
            setBackgroundColor(Color.LTGRAY)
        }.also { cardView.addView(it) }
        name = TextView(context).apply { textSize = 20f }.also { cardView.addView(it) }
        status = TextView(context).apply { visibility = View.GONE }.also { cardView.addView(it) }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(Button(context).apply {
                text = "Skip"
                setOnClickListener { swipe(positive = false) }
            })
            addView(Button(context).apply {
                text = "Connect"
                setOnClickListener { swipe(positive = true) }
            })
        }
        cardView.addView(buttons)
        card = cardView
        // Hidden until the parent calls showEmptyState.
        emptyState = TextView(context).apply {
            text = "No more profiles right now"
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(cardView)
            addView(emptyState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun onDestroyView() {
        card = null
        photo = null
        name = null
        status = null
        emptyState = null
        super.onDestroyView()
    }

    /** Loads today's list again and starts from its first card. */
    override fun refresh() {
        // Tied to the view's lifecycle, so a pending load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ids = drRepo.load()
            icons = profileDetailRepo.getPhotoIconForProfiles(ids).associateBy { it.id }
            // The index is reset only after the new list and icons are in, so the next draw reads
            // the new list.
            position = 0
            // An empty list sends the parent the start of tomorrow instead of the viewed-now
            // scene.
            if (ids.isEmpty()) {
                (parentFragment as? StackVisibilityListener)?.showLoadingStack(nextDayStart())
            } else {
                showCard()
            }
        }
    }

    private fun currentId(): String? = ids.getOrNull(position)

    /**
     * Each call reports the top card to the parent as Seen, redraws from onResumeStack, rollbacks
     * and onActivityReenter included, so one profile can be reported more than once.
     */
    private fun showCard() {
        val id = currentId()
        // Past the last card: the parent is told the stack was viewed, and the last card stays as
        // drawn.
        if (id == null) {
            (parentFragment as? StackVisibilityListener)?.showViewedNowStack(false)
            return
        }
        status?.visibility = View.GONE
        // A profile that wasn't cached when the list loaded is got as the My Matches stack's card gets it.
        if (id in icons) showIcon(id) else lifecycleScope.launch {
            // Clears the previous profile's name while the fetch runs.
            name?.text = ""
            profileDetailRepo.getProfile(id)?.let {
                // A profile that cannot be fetched stays out of the cache, so showIcon shows its
                // id as the name.
                icons = icons + (id to ProfilePhotoIcon(id, it.basic.displayName, it.photoDetails.displayPicture?.smallImage))
            }
            // The member may have swiped on during the fetch; the card is drawn only if that
            // profile is still on top.
            if (currentId() == id) showIcon(id)
        }
        (parentFragment as? StackCardActionListener)?.onStackCardAction(StackCardAction.Seen(ProfileId(id)), position, position)
    }

    private fun showIcon(id: String) {
        val icon = icons[id]
        name?.text = icon?.displayName ?: id
        photo?.let { view ->
            val url = icon?.photo
            // With no URL, the pending load is cleared so the previous profile's photo is not left
            // showing.
            if (url != null) Glide.with(view).load(url).into(view)
            else {
                Glide.with(view).clear(view)
                view.setImageDrawable(null)
            }
        }
    }

    private fun swipe(positive: Boolean) {
        // With no card on top, the buttons do nothing.
        val id = currentId() ?: return
        val listener = parentFragment as? MatchesSwipeListener
        // Both position arguments get the same index, as getPosition and getPositionWithoutAddOn
        // also return.
        if (positive) listener?.onPositiveAction(ProfileId(id), position, position)
        else listener?.onNegativeAction(ProfileId(id), position, position)
        // The index moves on before the parent answers; onCardResult steps back if the connect
        // failed.
        position++
        showCard()
    }

    private fun onCardClicked(view: View) {
        val id = currentId() ?: return
        (parentFragment as? MatchesCardCallbacks)?.onProfileCardClicked(
            view, id, position, ProfileTypeConstants.daily_recommendations, null, true
        )
    }

    private fun showStatus(profileId: String, text: String) {
        // A status for a profile no longer on top is dropped.
        if (profileId != currentId()) return
        status?.text = text
        status?.visibility = View.VISIBLE
    }

    override fun showProfileStatus(status: StackProfileStatus) = showStatus(status.profileId, "Connected")

    override fun showJustJoinedStatus(status: StackProfileStatus) = showStatus(status.profileId, "Just joined")

    override fun onCardResult(result: Result) {
        // After the card at index 2 is swiped, position is 3 and this reads ids[2]; at position 0
        // nothing was swiped, so the result is ignored.
        val id = ids.getOrNull(position - 1) ?: return
        // The result is about the card swiped last; a failed connect brings that card back.
        if (result == Result.Failure) {
            // The index steps back and the card is redrawn before the status is set, because
            // showCard hides the status and showStatus writes only for the card on top.
            position--
            showCard()
            showStatus(id, "Could not connect")
        }
    }

    /** The card of an undone or reverted swipe comes back on top. */
    override fun rollBackToStart(rollbackData: UndoMessage) {
        val index = ids.indexOf(rollbackData.profileId.id)
        // A profile not in the current list is ignored.
        if (index < 0) return
        // The cards after the restored one come back too, since only the index moves.
        position = index
        showCard()
    }

    override fun showEmptyState() {
        emptyState?.visibility = View.VISIBLE
        card?.visibility = View.GONE
    }

    override fun hideEmptyState() {
        emptyState?.visibility = View.GONE
        card?.visibility = View.VISIBLE
    }

    override fun getPosition(): Int = position

    override fun getPositionWithoutAddOn(): Int = position

    /**
     * Null once the stack is done.
     */
    override fun getDisplayItem(): DisplayItem? = currentId()?.let { ProfileId(it) }

    override fun onRefreshStack() = refresh()

    override fun onResumeStack() = showCard()

    /** Back from a profile opened from the stack: the same card is shown again. */
    fun onActivityReenter(requestCode: Int, data: Intent?) {
        // Redraws only when a view exists and a card remains, so a finished stack does not report
        // itself viewed again.
        if (view != null && currentId() != null) showCard()
    }

    /**
     * Tomorrow at 00:00:00.000 in the default time zone, in epoch milliseconds; e.g. a call at
     * 15:30 gives the midnight that starts the next day. Adding to DAY_OF_YEAR rolls over months
     * and years.
     */
    private fun nextDayStart(): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
