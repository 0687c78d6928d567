/*
 * Renders a load-more card for PremiumCarousalLoadMoreData items in a DisplayableItem list. The
 * delegate inflates the card, and its view holder gets a page repository by injection. On a tap,
 * the holder opens the matches activity for featured profiles, but only when page 1 of matches has
 * a non-blank page key. The activity is started from the delegate's context.
 */
package app.matches2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalLoadMoreData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import app.di.InjectorHolder
import items.DisplayableItem
import javax.inject.Inject
import repo.profile.PageRepository

class PremiumLoadMoreDelegate(private val context: Context) : AdapterDelegate<List<DisplayableItem>>() {
    private val layoutInflater: LayoutInflater

    init {
        // The context must be an AppCompatActivity; any other Context throws ClassCastException
        // when the delegate is constructed.
        layoutInflater = (context as AppCompatActivity).layoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_premium_card_load_more, parent, false)
        return PremiumLoadMoreViewHolder(view)
    }

    /**
     * Matches on item type alone, so every PremiumCarousalLoadMoreData in the list gets this card.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items.get(position) is PremiumCarousalLoadMoreData
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

    }

    inner class PremiumLoadMoreViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @Inject
        lateinit var pageRepo: PageRepository

        init {
            // Injection runs before the click listener is set, so pageRepo is assigned before any
            // tap can read it.
            InjectorHolder.injector.injectPremiumLoadMoreViewHolder(this)
            itemView.setOnClickListener {
                onCardClicked(this)
            }
        }

        // Opens the listing only when the first matches page has a non-blank page key
        private fun onCardClicked(holder: PremiumLoadMoreViewHolder) {
            // A null paging result, a null key or a blank key ends the chain, and the tap then
            // does nothing.
            holder.pageRepo.getPagingData(ProfileTypeConstants.matches, 1)?.pageKey?.ifBlank { null }?.let {
                holder.openMatchesActivity()
            }
        }


        fun openMatchesActivity() {
            // The context is cast to Activity to start the screen for a result, so the result
            // comes back to that activity.
            val intent = Intent(context, MatchesActivity2::class.java)
            intent.putExtra(
                "profile_type",
                ProfileTypeConstants.featured.toString()
            )
            // Sent together with the featured profile type, so the opened activity lists featured
            // profiles.
            intent.putExtra("from_listing", true)
            (context as Activity).startActivityForResult(intent, 2023)
        }
    }

}
