/*
 * Drives a matches RecyclerView by handing each item to the delegate that claims its type. Profile
 * ids become listing cards, refine data becomes a text row with an optional switcher, and carousel
 * data becomes a row hosting one shared horizontal list. Other kinds become text rows, a redirect
 * view, the live banners or a zero-size fallback. setItems copies the list and redraws it, while
 * updatePremiumItems refills the carousel's own adapter. Refine-row state and similar-profile rows
 * sit in fields that the binders read, so their setters redraw rows.
 */
package listing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import app.matches2.PremiumLoadMoreDelegate
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.profilecard.ShowProfileUpgradeState
import banner.BannerItem
import cards.CardActionListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData
import com.zalvara.android.data.complete_your_profile.card_type_2.ProfileWithoutPhotoCardDataAlternate
import com.zalvara.android.data.network.models.UpgradeBannerData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.MatchesView
import com.zalvara.android.ui.matches.revamp.PremiumCarouselItem
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalData2
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalLoadMoreData
import com.zalvara.android.ui.matches.revamp.newmatches.NewMatchesRedirectListItemView
import com.zalvara.android.ui.profile.card.ProfileCardView
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import eligibility.CarouselEligibility
import items.DisplayItem
import journey.EventJourney
import live.banner.ui.dismissibleBannerDelegate
import live.banner.ui.matchesBannerDelegate
import redirection.RedirectionItem
import redirectitem.NewMatchesRedirectEvent
import redirectitem.NewMatchesRedirectState
import similaritems.SimilarProfilesItem

/**
 * The adapter of a matches list: profile cards (the listing card, [ProfileCardView]), the refine row (which also carries the switcher
 * to the stack view), the premium carousel and the rows of similar profiles. The list and the
 * carousel are replaced whole by [setItems] and [updatePremiumItems].
 */
class MatchesAdapter(
    private val fragmentManager: FragmentManager,
    private val context: Context,
    private val matchesView: MatchesView,
    private val cardActionListener: CardActionListener,
    private val profileActionListener: ProfileActionListener,
    private val actionStateListener: ActionListener<Resource<ActionResponse>>,
    private val parentActionListener: ActionListener<ParentAction>,
    private val profileType: ProfileTypeConstants,
    private val eventJourney: EventJourney,
    private val onNudgeIgnored: () -> Unit,
    private val carouselEligibility: CarouselEligibility,
    private val openSwitcherTab: () -> Unit,
    private val goToMyMatches: () -> Unit,
    private val scrollToEnd: () -> Unit,
) : ListDelegationAdapter<List<DisplayItem>>() {

    /**
     * Used only inside the carousel, built from the same profile listener, profile type and
     * journey as the main list's cards.
     */
    private val cardDelegate = MatchesCardDelegate(profileActionListener, profileType, eventJourney)

    /** The premium profiles; the carousel row shows them in this order. */
    val premiumItems: MutableList<PremiumCarouselItem> = ArrayList()

    /**
     * Holds nothing until updatePremiumItems gives it a list; its rows go to cardDelegate or
     * PremiumLoadMoreDelegate.
     */
    private val carouselAdapter = ListDelegationAdapter<List<DisplayItem>>(cardDelegate, PremiumLoadMoreDelegate(context))

    /** The horizontal list inside the carousel row. */
    val carouselList: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This one RecyclerView lives as long as the adapter; CarouselDelegate moves it into
        // whatever carousel row it creates.
        adapter = carouselAdapter
    }

    /** The switch-to-stack button of the refine row, once that row is bound; null before. */
    var switcherView: View? = null
        /**
         * Written only when a refine row binds, so it tracks the last refine row bound: that row's
         * action view while the switcher shows, and null while it is hidden.
         */
        private set

    /**
     * When non-null, this replaces the refine data's listingSubTitle as the refine row's title.
     */
    private var subHeader: String? = null
    /**
     * The switcher shows only when this is on and the refine data says isMyMatches.
     */
    private var myMatchesOn = false
    private var refined = false
    /**
     * Keyed by the parent profile's id; SimilarDelegate prefers the entry here over the row's own
     * item.
     */
    private var similarProfiles: Map<ProfileId, SimilarProfilesItem> = emptyMap()

    init {
        // The list is empty from the start, so the item count and getItems work before the first
        // setItems.
        items = ArrayList()
        delegatesManager.addDelegate(ProfileCardDelegate())
        delegatesManager.addDelegate(RefineDelegate())
        delegatesManager.addDelegate(CarouselDelegate())
        delegatesManager.addDelegate(SimilarDelegate())
        delegatesManager.addDelegate(RedirectDelegate())
        delegatesManager.addDelegate(PhotoCardDelegate())
        delegatesManager.addDelegate(PromoCardDelegate())
        delegatesManager.addDelegate(UpgradeBannerDelegate())
        // The live banner row that the list screens put first: its dismissal hides it and reloads the list.
        delegatesManager.addDelegate(dismissibleBannerDelegate(onNudgeIgnored, InjectorHolder.injector.getShaadiLiveTracking()))
        delegatesManager.addDelegate(matchesBannerDelegate(profileType, fragmentManager, InjectorHolder.injector.getFenteRioRealTimeBucket()))
        // Items that no added delegate claims are drawn by this zero-size row rather than left
        // without a view type.
        delegatesManager.fallbackDelegate = EmptyDelegate()
    }

    override fun setItems(items: List<DisplayItem>?) {
        // ArrayList copies the given list, so later changes to the caller's list don't reach the
        // adapter; a null list becomes an empty one.
        super.setItems(ArrayList(items.orEmpty()))
        // Redraws every row with no diff, so each setItems rebinds the whole list.
        notifyDataSetChanged()
    }

    override fun getItems(): List<DisplayItem> = super.getItems() ?: emptyList()

    /** A screen that pages as its rows are drawn (the near-me list) hears each bound position. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // The row is bound before its position is reported. The position goes out only when
        // cardActionListener also implements ListingCallbacks.
        super.onBindViewHolder(holder, position, payloads)
        (cardActionListener as? ListingCallbacks)?.onPositionBound(position)
    }

    /** Takes the premium carousel's profiles and its load-more card; items of other kinds are left out. */
    fun updatePremiumItems(items: List<DisplayItem>) {
        premiumItems.clear()
        // Keeps only the PremiumCarouselItem entries, in their given order, refilling the same
        // list that callers hold.
        items.filterIsInstanceTo(premiumItems)
        // Carousel rows are the premium profile ids followed by every load-more item, wherever it
        // stood. For example, [P1, X, P2, L] gives premiumItems [P1, P2] and carousel rows [P1's
        // id, P2's id, L].
        carouselAdapter.items = premiumItems.map { it.profileId } + items.filterIsInstance<PremiumCarousalLoadMoreData>()
        carouselAdapter.notifyDataSetChanged()
    }

    fun scrollCarouselTo(position: Int) {
        // position indexes the carousel rows, with premium ids first and load-more items after;
        // the list jumps there without animation.
        carouselList.scrollToPosition(position)
    }

    /** Scrolls the list to the row of similar profiles under the profile at [position]. */
    fun scrollToSimilar(position: Int) {
        val list = getItems()
        // Searches from position itself onward for the first similar-profiles row; rows [A, B, S,
        // C] with position 1 give row 2. When none is found, or position is at or past the end,
        // nothing scrolls.
        val similarRow = (position until list.size).firstOrNull { list[it] is SimilarProfilesItem } ?: return
        // recyclerView is null while the adapter is detached, and then nothing scrolls.
        recyclerView?.scrollToPosition(similarRow)
    }

    fun setSimilarProfiles(profiles: Map<ProfileId, SimilarProfilesItem>) {
        similarProfiles = profiles
        // Every row is redrawn, since the rows that use this map aren't looked up by parent id
        // here.
        notifyDataSetChanged()
    }

    fun setSubHeader(subHeader: String?) {
        this.subHeader = subHeader
        // Only the refine row is redrawn, since only that row reads subHeader.
        notifyRefineRow()
    }

    fun setMyMatchesOn(on: Boolean) {
        myMatchesOn = on
        // The switcher's visibility and switcherView change at the refine row's next bind, which
        // this call triggers.
        notifyRefineRow()
    }

    fun setRefined(refined: Boolean) {
        this.refined = refined
        notifyRefineRow()
    }

    /** The member now has a photo: the add-photo cards go. */
    fun onPhotoUploaded() {
        // Both add-photo card kinds are dropped; every other row keeps its order.
        val remaining = getItems().filterNot {
            it is ProfileWithoutPhotoCardData || it is ProfileWithoutPhotoCardDataAlternate
        }
        // setItems, and with it a full redraw, happens only when at least one card was removed.
        if (remaining.size != getItems().size) setItems(remaining)
    }

    private fun notifyRefineRow() {
        // Only the first refine row is found; a list without one is left as it is.
        val index = getItems().indexOfFirst { it is MatchesRefineData }
        if (index >= 0) notifyItemChanged(index)
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * A vertical title-and-action row shared by the refine, similar, add-photo, promo and upgrade
     * rows; rows that need no action hide the action view.
     */
    private class TextHolder(val root: LinearLayout, val title: TextView, val action: TextView) :
        RecyclerView.ViewHolder(root)

    private fun textHolder(parent: ViewGroup): TextHolder {
        /**
         * 12 dp in pixels, truncated: density 2.0 gives 24, and density 2.625 gives 31 (from
         * 31.5).
         */
        val padding = (parent.resources.displayMetrics.density * 12).toInt()
        val title = TextView(parent.context)
        val action = TextView(parent.context)
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // The row is full width and as tall as its text, using RecyclerView layout params
            // because it sits straight in the list.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(title)
            addView(action)
        }
        return TextHolder(root, title, action)
    }

    /**
     * A profile row: the listing card, with a presenter and a relationship view model of its own,
     * the list screen's listeners, and the row's cached profile. A tap on the card opens the profile.
     */
    private inner class ProfileCardDelegate : AdapterDelegate<List<DisplayItem>>() {
        /**
         * Claims each ProfileId item of the main list.
         */
        override fun isForViewType(items: List<DisplayItem>, position: Int) = items[position] is ProfileId

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // Each new card gets its own presenter and relationship view model from the injector,
            // so no card shares them with another.
            val card = ProfileCardView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                viewModel = InjectorHolder.injector.getProfileCardPresenter()
                relationshipViewModel = InjectorHolder.injector.getRelationshipViewModel()
                relationshipActionListener = actionStateListener
                profileCardActionListener = parentActionListener
                // The adapter's context is passed as an activity only when it is one, and as null
                // otherwise.
                initialize(context as? Activity, null, this@MatchesAdapter.eventJourney)
                setViewModelForRelationship(relationshipViewModel)
                setProfileType(profileType)
            }
            // The lifecycle owner comes from the parent's view tree; if there is none, the holder
            // never loads a profile.
            return ProfileCardHolder(card, ViewTreeLifecycleOwner.get(parent))
        }

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) {
            val profileId = (items[position] as ProfileId).id
            val cardHolder = holder as ProfileCardHolder
            cardHolder.bindProfile(profileId)
            cardHolder.card.setOnClickListener { view ->
                val adapterPosition = cardHolder.bindingAdapterPosition
                // The position is read at tap time, so a moved row reports where it is now; a row
                // with no adapter position, such as one being removed, ignores the tap.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    profileActionListener.onProfileClicked(view, profileId, adapterPosition, profileType, eventJourney, false)
                }
            }
        }
    }

    /** The holder of one listing card; it follows the cached profile of the row it shows. */
    class ProfileCardHolder(val card: ProfileCardView, private val owner: LifecycleOwner?) : RecyclerView.ViewHolder(card) {
        private var profile: LiveData<Profile>? = null

        fun bindProfile(profileId: String) {
            // Without a lifecycle owner no profile is observed, and the card keeps what it last
            // showed.
            owner ?: return
            // The previous profile's observer is removed before the new one is added, so a
            // recycled card isn't updated with the row it used to show.
            profile?.removeObservers(owner)
            profile = InjectorHolder.injector.getProfileDetailRepository().getProfileWithCardData(profileId).also {
                // The observer lives as long as the parent's lifecycle owner, not the holder; null
                // values leave the card unchanged.
                it.observe(owner) { loaded -> loaded?.let(card::setProfile) }
            }
        }
    }

    /** The refine row: the list's subtitle, and in My Matches the switch to the stack view. */
    private inner class RefineDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) = items[position] is MatchesRefineData

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textHolder(parent)

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) {
            val data = items[position] as MatchesRefineData
            val textHolder = holder as TextHolder
            // subHeader, once set, wins over the data's own subtitle.
            textHolder.title.text = subHeader ?: data.listingSubTitle
            // Both conditions must hold: the row is My Matches data, and setMyMatchesOn(true) was
            // the last call.
            val showSwitcher = data.isMyMatches && myMatchesOn
            textHolder.action.visibility = if (showSwitcher) View.VISIBLE else View.GONE
            textHolder.action.text = "\u21C4"
            textHolder.action.setOnClickListener { openSwitcherTab() }
            switcherView = if (showSwitcher) textHolder.action else null
        }
    }

    /** The premium carousel row; hosts [carouselList]. */
    private inner class CarouselDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) = items[position] is PremiumCarousalData2

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            (carouselList.parent as? ViewGroup)?.removeView(carouselList)
            carouselList.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(carouselList) {}
        }

        /**
         * There is nothing to bind, because the row shows whatever carouselAdapter holds.
         */
        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) = Unit
    }

    /** A row of similar profiles under the profile it belongs to. */
    private inner class SimilarDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) = items[position] is SimilarProfilesItem

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textHolder(parent)

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) {
            val item = items[position] as SimilarProfilesItem
            // A map entry for the parent's id wins over the row's own item, so setSimilarProfiles
            // can change rows without replacing the list.
            val current = similarProfiles[item.parentId] ?: item
            val textHolder = holder as TextHolder
            // Joins the profiles' ids with the default comma-and-space separator, so ids "a" and
            // "b" show as "a, b".
            textHolder.title.text = current.profiles.joinToString { it.id }
            textHolder.action.visibility = View.GONE
        }
    }

    /** The New list's last row (the given redirect view): its message scrolls into sight, and a tap opens My Matches. */
    private inner class RedirectDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) = items[position] is RedirectionItem

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(NewMatchesRedirectListItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The view's own redirect to My Matches and its message-shown callback call
                // straight into the screen's lambdas.
                redirectToMyMatches = goToMyMatches
                onRedirectMessageShown = scrollToEnd
                // A tap anywhere on the view is sent to it as a RedirectClicked event.
                setOnClickListener { onEvent(NewMatchesRedirectEvent.RedirectClicked) }
            }) {}

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) = (holder.itemView as NewMatchesRedirectListItemView).render(NewMatchesRedirectState.Error)
    }

    /** The complete-your-profile card of a member without a photo: a tap hands it to the list screen's card action (the photo picker). */
    private inner class PhotoCardDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) =
            items[position] is ProfileWithoutPhotoCardData || items[position] is ProfileWithoutPhotoCardDataAlternate

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textHolder(parent)

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) {
            val textHolder = holder as TextHolder
            textHolder.title.setText(R.string.promo_banner_add_photo)
            textHolder.action.setText(R.string.cta_add_photo_card)
            // The tap reports the row's position at tap time, along with the item bound here, the
            // list's profile type name and an empty string.
            textHolder.root.setOnClickListener { cardActionListener.onCardAction(holder.bindingAdapterPosition, items[position], profileType.name, "") }
        }
    }

    /** A promo card among the profiles: its title; a tap opens its link through the app's own deep-link handling (the home screen). */
    private inner class PromoCardDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) = items[position] is BannerItem

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textHolder(parent)

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) {
            val banner = items[position] as BannerItem
            val textHolder = holder as TextHolder
            textHolder.title.text = banner.title
            textHolder.action.visibility = View.GONE
            textHolder.root.setOnClickListener {
                // The explicit intent targets MainActivity with the link as its data; a banner
                // without a link does nothing when tapped.
                banner.deeplink?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it), context, MainActivity::class.java)) }
            }
        }
    }

    /** A free member's upgrade banner: its Upgrade opens the plans, as the listing card's upgrade does. */
    private inner class UpgradeBannerDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) = items[position] is UpgradeBannerData

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textHolder(parent)

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) {
            val textHolder = holder as TextHolder
            textHolder.title.setText(R.string.promo_banner_upgrade)
            textHolder.action.setText(R.string.card_upgrade)
            // The tap sends an upgrade state carrying an empty map to the parent action listener.
            textHolder.root.setOnClickListener { parentActionListener.onActionStateReceived(ShowProfileUpgradeState(emptyMap())) }
        }
    }

    /** Rows of kinds this list doesn't draw take no space. */
    private class EmptyDelegate : AdapterDelegate<List<DisplayItem>>() {
        override fun isForViewType(items: List<DisplayItem>, position: Int) = true

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                // Zero width and height, so an undrawn item leaves no gap in the list.
                layoutParams = RecyclerView.LayoutParams(0, 0)
            }) {}

        override fun onBindViewHolder(
            items: List<DisplayItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>,
        ) = Unit
    }
}
