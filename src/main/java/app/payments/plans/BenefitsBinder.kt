/*
 * Fills a RecyclerView with a plan's benefits through CarouselAdapter, one plan_benefit_item row
 * per benefit showing its title. Every info icon calls the same callback, which is not told which
 * benefit was tapped.
 */
package app.payments.plans

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import carousel.CarouselAdapter
import com.zalvara.payments.data.api.model.ProductBenefits
import payments.R

/** Lists a plan's benefits; a benefit with a tooltip shows an info icon that opens it. */
object BenefitsBinder {
    fun bind(recyclerView: RecyclerView, benefits: List<ProductBenefits>, onTooltipClicked: () -> Unit) {
        // An existing layout manager is kept, so calling bind again on the same list does not
        // replace it.
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        CarouselAdapter.bind(recyclerView, benefits, R.layout.plan_benefit_item) { view, benefit ->
            view.findViewById<TextView>(R.id.tvBenefit).text = benefit.title
            val info = view.findViewById<View>(R.id.ivBenefitTooltip)
            info.visibility = if (benefit.showTooltip) View.VISIBLE else View.GONE
            info.setOnClickListener { onTooltipClicked() }
        }
    }
}
