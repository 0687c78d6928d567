/*
 * Shows each plan as a card with its name and its formatted sale price, and keeps the selection on
 * the plan objects themselves. On a tap, isSelected is set to false on every plan in the list, set
 * to true on the tapped one, and every card is redrawn. Whoever passed in the list holds the same
 * objects, so it can read the choice straight from them.
 */
package app.payment.plans

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.utils.ZalvaraUtils

/**
 * The plans as cards: name and sale price in [currency]; tapping a card makes its plan the only
 * selected one.
 */
class PlanCardsAdapter(
    private val activity: Activity,
    private val plans: List<Premium_memberships>,
    private val currency: String,
) : RecyclerView.Adapter<PlanCardsAdapter.CardHolder>() {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_plan_name)
        val price: TextView = view.findViewById(R.id.tv_plan_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(activity).inflate(R.layout.item_plan_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val plan = plans[position]
        holder.name.text = plan.name
        // The raw sale price is turned into an amount string first, and only then combined with
        // the currency.
        holder.price.text = ZalvaraUtils.getFormattedCurrency(ZalvaraUtils.getFormattedAmount(plan.saleprice), currency)
        holder.itemView.isSelected = plan.isSelected
        holder.itemView.setOnClickListener {
            plans.forEach { it.isSelected = false }
            plan.isSelected = true
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = plans.size
}
