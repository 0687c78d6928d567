/*
 * Fills a list with plain grey cards of a fixed height, one per given item, so a screen has their
 * shape before real cards arrive. Only the count of items matters: binding writes nothing into the
 * card.
 */
package adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import items.DisplayItem

/**
 * The placeholder cards shown behind an empty or loading list: one grey card per item the list
 * type would show.
 */
class ProfileCardItems(private val items: List<DisplayItem>) : RecyclerView.Adapter<ProfileCardItems.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = parent.resources.displayMetrics.density
        val card = View(parent.context)
        card.setBackgroundColor(Color.parseColor("#EEEEEE"))
        // 420dp in pixels; at a density of 3.0 the card is 1260px tall, with 24px margins from the
        // 8dp below.
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (CARD_HEIGHT_DP * density).toInt())
        val margin = (CARD_MARGIN_DP * density).toInt()
        params.setMargins(margin, margin, margin, margin)
        card.layoutParams = params
        return ViewHolder(card)
    }

    /**
     * The cards are identical, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    private companion object {
        const val CARD_HEIGHT_DP = 420
        const val CARD_MARGIN_DP = 8
    }
}
