package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import databinding.MatchesCardBinding
import items.DisplayItem
import journey.EventJourney

/**
 * Draws the profile rows ([ProfileId]) of a matches list as cards. A tap on a card opens the
 * profile through [profileActionListener], with the card's position and the list's type.
 */
class MatchesCardDelegate(
    private val profileActionListener: ProfileActionListener,
    private val profileType: ProfileTypeConstants,
    private val eventJourney: EventJourney,
) : AdapterDelegate<List<DisplayItem>>() {

    override fun isForViewType(items: List<DisplayItem>, position: Int): Boolean =
        items[position] is ProfileId

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(MatchesCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<DisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val profileId = (items[position] as ProfileId).id
        val cardHolder = holder as Holder
        cardHolder.binding.root.setOnClickListener { view ->
            val adapterPosition = cardHolder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                profileActionListener.onProfileClicked(view, profileId, adapterPosition, profileType, eventJourney, false)
            }
        }
    }

    /** The holder of one card; the list screen maps its photo for the shared-element transition. */
    class Holder(val binding: MatchesCardBinding) : RecyclerView.ViewHolder(binding.root)
}
