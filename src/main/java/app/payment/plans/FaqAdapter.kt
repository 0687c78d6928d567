/*
 * Shows FAQ rows as an accordion whose open state lives in each model's isselected flag. A click
 * on a row's header or icons calls clickTask, which flips the flags and updates previousSelection.
 * It then animates bounds on the attached RecyclerView and rebinds every row. bind derives the
 * icons, description, divider and background from those flags, so clickTask keeps at most one row
 * open among the rows it selects.
 */
package app.payment.plans

import android.annotation.SuppressLint
import android.app.Activity
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.RowFaqBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import upgrade.UpgradePlansPagerInterface

class FaqAdapter(
    private val faqDataModelList: List<FaqDataModel>,
    private val activity: Activity,
    private val mUpgradePlansPagerInterface: UpgradePlansPagerInterface
) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
    /**
     * Set on attach and used as the transition root in clickTask.
     */
    private var recyclerView: RecyclerView? = null
    private var pagerScrollAnnounced: Boolean = false
    /**
     * Index of the open row, or -1 when clickTask has closed all rows.
     */
    var previousSelection: Int = -1
        private set

    fun clickTask(position: Int) {
        // The first click always announces. Later clicks announce again only while the pager's
        // scrolledPercentage is below 0.7.
        if (!pagerScrollAnnounced || mUpgradePlansPagerInterface.scrolledPercentage < 0.7) {
            mUpgradePlansPagerInterface.announceScroll()
            pagerScrollAnnounced = true
        }

        // Closing clears previousSelection with a 200 ms transition. Opening closes the former row
        // with a 400 ms transition.
        if (faqDataModelList[position].isselected) {
            faqDataModelList[position].isselected = false

            previousSelection = -1
            val changeBounds = ChangeBounds()
            changeBounds.duration = 200
            TransitionManager.beginDelayedTransition(recyclerView, changeBounds)
            notifyDataSetChanged()
        } else {
            faqDataModelList[position].isselected = true
            if (previousSelection >= 0)
                faqDataModelList[previousSelection].isselected = false
            previousSelection = position

            val changeBounds = ChangeBounds()
            changeBounds.duration = 400
            TransitionManager.beginDelayedTransition(recyclerView, changeBounds)
            notifyDataSetChanged()
        }
    }

    fun getActivity() = activity

    override fun getItemCount() = faqDataModelList.size

    override fun onBindViewHolder(holder: FaqAdapter.FaqViewHolder, position: Int) {
        val faqDataModel = faqDataModelList[position]
        holder.bind(faqDataModel, position)

        // Each listener captures the position from this bind, and the full rebind in clickTask
        // refreshes it.
        holder.binding.collapseIcon.setOnClickListener {
            clickTask(position)
        }

        holder.binding.expandIcon.setOnClickListener {
            clickTask(position)
        }

        holder.binding.headerLayout.setOnClickListener {
            clickTask(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqAdapter.FaqViewHolder {
        return FaqViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_faq,
                parent,
                false
            )
        )
    }

    /**
     * Keeps the RecyclerView as the scene root for clickTask's transitions.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class FaqViewHolder(val binding: RowFaqBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Divider example: with previousSelection 3 in a list of 6, rows 2, 3 and 5 hide their
         * divider and rows 0, 1 and 4 show it.
         */
        @SuppressLint("RestrictedApi")
        fun bind(fqa: FaqDataModel, i: Int) {
            binding.headerText.setText(fqa.header)
            binding.descText.setText(fqa.desc)

            binding.collapseIcon.visibility = if (fqa.isselected) View.VISIBLE else View.GONE
            binding.expandIcon.visibility = if (fqa.isselected) View.GONE else View.VISIBLE

            // single line divider to be visible on all items except
            // - curr selected layout
            // - layout above curr selection - 1
            // - last layout
            binding.divider.visibility = if (fqa.isselected ||
                i == faqDataModelList.size-1 ||
                previousSelection-1 == i) View.INVISIBLE
                else View.VISIBLE

            binding.descText.visibility = if (fqa.isselected) View.VISIBLE else View.GONE

            // The background is chosen by position: top for row 0, bottom for the last row, middle
            // otherwise. A one-row list gets top.
            var drawable = if (i == 0) {
                ContextCompat.getDrawable(activity, R.drawable.faq_rv_back_top)
            } else if (i == faqDataModelList.size - 1){
                ContextCompat.getDrawable(activity, R.drawable.faq_rv_back_bottom)
            } else {
                ContextCompat.getDrawable(activity, R.drawable.faq_rv_back_middle)
            }

            // Only an open row keeps a background.
            if (!fqa.isselected) drawable = null

            binding.rowLayout.background = drawable
        }
    }

    fun getFaqDataModelList(): List<FaqDataModel> {
        return faqDataModelList
    }
}
