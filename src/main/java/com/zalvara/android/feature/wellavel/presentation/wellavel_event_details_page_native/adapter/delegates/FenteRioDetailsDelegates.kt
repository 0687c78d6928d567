/*
 * Adapter delegates for the live events page's glimpse, FAQ and footer rows. Each public factory
 * builds a RowDelegate from a layout, a type check and a bind lambda. RowDelegate inflates the
 * layout, and every bind fills the row from the item, wiring taps that report tracking events
 * through the shared view model. The glimpse and FAQ rows build their child views again on each
 * bind.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.delegates

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.ZalvaraVideoPlaybackActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.EventDetailsListingAdapterStates
import items.DisplayItem
import viewmodel.MonetizationEventListingViewModel

/** The FAQ row: each question, with its answer shown once the question is tapped. */
fun fenteRioFAQDelegate(
    viewModel: MonetizationEventListingViewModel,
    referrer: FenteRioCTAReferrer,
): AdapterDelegate<List<DisplayItem>> =
    RowDelegate<EventDetailsListingAdapterStates.FenteRioFAQDetails>(
        R.layout.item_wellavel_faq,
        { it is EventDetailsListingAdapterStates.FenteRioFAQDetails },
    ) { view, item ->
        val list = view.findViewById<LinearLayout>(R.id.faq_list)
        // Row views are recycled, so the entries of an earlier bind are cleared first. Without
        // this, each rebind would add every question again.
        list.removeAllViews()
        // Entries are inflated from the row's own context, so they get the row's theme.
        val inflater = LayoutInflater.from(view.context)
        // Each Pair is split into its question and answer.
        item.faqs.forEach { (question, answer) ->
            val row = inflater.inflate(R.layout.item_wellavel_faq_entry, list, false)
            val answerView = row.findViewById<TextView>(R.id.faq_answer)
            row.findViewById<TextView>(R.id.faq_question).text = question
            answerView.text = answer
            // Every bind starts with all answers hidden, so an opened answer closes again when the
            // row is rebound.
            answerView.visibility = View.GONE
            row.setOnClickListener {
                // The tap toggles the answer, reading its state from the current visibility rather
                // than from a stored flag.
                val opening = answerView.visibility != View.VISIBLE
                answerView.visibility = if (opening) View.VISIBLE else View.GONE
                // Only opening is tracked, and the referrer value prefixes the event name, for
                // example "multievent_faq_opened".
                if (opening) viewModel.trackEvent("${referrer.value}_faq_opened")
            }
            // Entries keep the server's order because they are added in list order.
            list.addView(row)
        }
    }

/** The footer: the helpline number, which opens the dialer when tapped. */
fun fenteRioFooterDelegate(viewModel: MonetizationEventListingViewModel): AdapterDelegate<List<DisplayItem>> =
    RowDelegate<EventDetailsListingAdapterStates.FenteRioFooterDetails>(
        R.layout.item_wellavel_footer,
        { it is EventDetailsListingAdapterStates.FenteRioFooterDetails },
    ) { view, item ->
        val helpline = view.findViewById<TextView>(R.id.footer_helpline)
        // The helpline number is shown exactly as received.
        helpline.text = item.helplineNumber
        helpline.setOnClickListener {
            // Tracking is sent before the dialer opens, so the event is recorded even if the
            // dialer does not start.
            viewModel.trackEvent("footer_helpline_clicked")
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call and
            // needs no call permission.
            it.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", item.helplineNumber, null)))
        }
    }

/** Past events' glimpses: each title plays its video when tapped. */
fun fenteRioPastEventGlimpseDelegate(
    viewModel: MonetizationEventListingViewModel,
    referrer: FenteRioCTAReferrer,
): AdapterDelegate<List<DisplayItem>> =
    RowDelegate<EventDetailsListingAdapterStates.FenteRioPastEventGlimpse>(
        R.layout.item_wellavel_glimpse,
        { it is EventDetailsListingAdapterStates.FenteRioPastEventGlimpse },
    ) { view, item ->
        val list = view.findViewById<LinearLayout>(R.id.glimpse_list)
        // Cleared for the same reason as the FAQ list: recycled rows would otherwise add the
        // glimpses twice.
        list.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        item.glimpses.forEach { glimpse ->
            val row = inflater.inflate(R.layout.item_wellavel_glimpse_entry, list, false) as TextView
            // A glimpse without a title is listed by its video URL.
            row.text = glimpse.title ?: glimpse.videoUrl
            row.setOnClickListener {
                // For example "wellavel_rat_glimpse_video_play_clicked" when the row sits on the
                // matches lists' live banner.
                viewModel.trackEvent("${referrer.value}_glimpse_video_play_clicked")
                // The clip's URL reaches the player in the "videoURL" extra.
                it.context.startActivity(
                    Intent(it.context, ZalvaraVideoPlaybackActivity::class.java).putExtra("videoURL", glimpse.videoUrl),
                )
            }
            // Glimpses are added in the order the server sent them.
            list.addView(row)
        }
    }

/** A row of [layoutId] for the items that [accepts] takes, drawn by [bind]. */
private class RowDelegate<I : DisplayItem>(
    private val layoutId: Int,
    private val accepts: (DisplayItem) -> Boolean,
    private val bind: (View, I) -> Unit,
) : AbsListItemAdapterDelegate<I, DisplayItem, RowDelegate.Holder>() {

    /**
     * Holds the row view and nothing else; each bind looks its child views up again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The accepts lambda alone decides whether this delegate draws an item; position and the other
     * items are ignored.
     */
    override fun isForViewType(item: DisplayItem, items: MutableList<DisplayItem>, position: Int) = accepts(item)

    /**
     * Inflated against the parent without attaching, so the RecyclerView adds the view and the
     * layout params come from the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    /**
     * Payloads are ignored, so a partial update also runs the whole bind.
     */
    override fun onBindViewHolder(item: I, holder: Holder, payloads: MutableList<Any>) = bind(holder.itemView, item)
}
