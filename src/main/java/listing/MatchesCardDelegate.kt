package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.di.InjectorHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import databinding.MatchesCardBinding
import imageloading.ImageLoader
import items.DisplayItem
import journey.EventJourney
import profilecard.ProfileCardData

/**
 * Draws the profile rows ([ProfileId]) of a matches list as cards, each with its cached profile's
 * name and photo. A tap on a card opens the profile through [profileActionListener], with the
 * card's position and the list's type.
 */
class MatchesCardDelegate(
    private val profileActionListener: ProfileActionListener,
    private val profileType: ProfileTypeConstants,
    private val eventJourney: EventJourney,
) : AdapterDelegate<List<DisplayItem>>() {

    override fun isForViewType(items: List<DisplayItem>, position: Int): Boolean =
        items[position] is ProfileId

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(MatchesCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), ViewTreeLifecycleOwner.get(parent))

    override fun onBindViewHolder(
        items: List<DisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val profileId = (items[position] as ProfileId).id
        val cardHolder = holder as Holder
        cardHolder.bindProfile(profileId)
        cardHolder.binding.root.setOnClickListener { view ->
            val adapterPosition = cardHolder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                profileActionListener.onProfileClicked(view, profileId, adapterPosition, profileType, eventJourney, false)
            }
        }
    }

    /** The holder of one card; the list screen maps its photo for the shared-element transition. */
    class Holder(val binding: MatchesCardBinding, private val owner: LifecycleOwner?) : RecyclerView.ViewHolder(binding.root) {
        private var card: LiveData<ProfileCardData?>? = null

        /** Follows the cached profile of [profileId], no longer the one that the card showed before. */
        fun bindProfile(profileId: String) {
            owner ?: return
            card?.removeObservers(owner)
            binding.cardLayout.profileName.text = null
            binding.cardLayout.photoLayout.profilePhoto.setImageDrawable(null)
            card = InjectorHolder.injector.getProfileDetailRepository().getProfileCardLiveData(profileId).also {
                it.observe(owner) { data ->
                    binding.cardLayout.profileName.text = data?.memberName
                    data?.imagePath?.let { url -> ImageLoader.load(binding.cardLayout.photoLayout.profilePhoto, url) }
                }
            }
        }
    }
}
