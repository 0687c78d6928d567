/*
 * Lists every FAQ entry of the host activity as a question and answer row, each shown in full with
 * nothing to expand.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_tips.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import k00.MultiEventListingView

/** Tips for a live event: the page's questions and answers that the host keeps, all shown open. */
class FenteRioTipsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wellavel_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.back_button).setOnClickListener { requireActivity().onBackPressed() }
        val list = view.findViewById<LinearLayout>(R.id.tips_list)
        // The host activity must implement MultiEventListingView, or this cast throws.
        val faq = (requireActivity() as MultiEventListingView).getFaq()
        // Each entry destructures into a question and an answer; an empty FAQ list leaves the list
        // empty.
        faq.faqs.forEach { (question, answer) ->
            val row = layoutInflater.inflate(R.layout.item_wellavel_faq_entry, list, false)
            row.findViewById<TextView>(R.id.faq_question).text = question
            row.findViewById<TextView>(R.id.faq_answer).text = answer
            list.addView(row)
        }
    }
}
