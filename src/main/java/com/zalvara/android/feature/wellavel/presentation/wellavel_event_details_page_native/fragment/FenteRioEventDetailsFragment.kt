/*
 * Live events page fragment. It wires the listing and tips buttons to the activity's
 * EventListingCallbacks and collects the detail page content from StaticContentRepository while
 * the view exists. Each content it collects is first shared with the MultiEventListingView host,
 * which also controls the progress dialog. It then turns the content into glimpse, FAQ and footer
 * rows for the list. The view model is shared with the activity, and the three row delegates
 * report taps through it.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.DiffDelegationAdapter
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.delegates.fenteRioFAQDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.delegates.fenteRioFooterDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.delegates.fenteRioPastEventGlimpseDelegate
import differ.AsyncDifferConfigFactory
import items.DisplayItem
import javax.inject.Inject
import k00.MultiEventListingView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import m00.EventListingCallbacks
import staticcontent.StaticContentRepository
import viewmodel.MonetizationEventListingViewModel

/**
 * The live events page without passes: links to the event lists and the tips, then past events'
 * glimpses, the FAQ and the helpline. The loaded content is handed to the host, which keeps it for
 * the page's other fragments.
 */
class FenteRioEventDetailsFragment : Fragment() {

    /**
     * Filled by InjectorHolder in onCreate; reading it before then throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Filled by injection in onCreate, like viewModelFactory.
     */
    @Inject
    lateinit var staticContentRepository: StaticContentRepository

    /**
     * Activity-scoped, so this fragment and the activity's other fragments share one instance,
     * made by the injected factory.
     */
    private val viewModel: MonetizationEventListingViewModel by activityViewModels { viewModelFactory }

    /**
     * Lazy because requireContext needs an attached fragment; it is first used in onViewCreated.
     */
    private val adapter: DiffDelegationAdapter<DisplayItem> by lazy {
        // Only glimpse, FAQ and footer delegates are registered, matching the only rows that
        // items() builds. The FAQ and glimpse taps are tracked with the multievent referrer.
        DiffDelegationAdapter(
            AsyncDifferConfigFactory.create(diffCallback, requireContext()),
            listOf(
                fenteRioPastEventGlimpseDelegate(viewModel, FenteRioCTAReferrer.MULTIEVENT),
                fenteRioFAQDelegate(viewModel, FenteRioCTAReferrer.MULTIEVENT),
                fenteRioFooterDelegate(viewModel),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view work, so viewModelFactory and staticContentRepository are
        // set by the time onViewCreated uses them.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wellavel_event_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity does not implement EventListingCallbacks, the buttons below do nothing
        // when tapped.
        val callbacks = requireActivity() as? EventListingCallbacks
        view.findViewById<View>(R.id.btn_upcoming_events).setOnClickListener {
            // The upcoming button asks for the most-relevant list.
            callbacks?.openEventListing(FenteRioEventType.MostRelevant)
        }
        view.findViewById<View>(R.id.btn_confirmed_events).setOnClickListener {
            callbacks?.openEventListing(FenteRioEventType.Confirmed)
        }
        val tips = view.findViewById<View>(R.id.btn_tips)
        // The tips button stays disabled until content is collected, and stays disabled if loading
        // fails.
        tips.isEnabled = false
        tips.setOnClickListener { callbacks?.openTips() }
        view.findViewById<RecyclerView>(R.id.details_list).run {
            layoutManager = LinearLayoutManager(requireContext())
            // The label is needed because inside run, a plain adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@FenteRioEventDetailsFragment.adapter
        }
        // With a host that is not a MultiEventListingView, there is no progress dialog and the
        // content is not shared.
        val host = requireActivity() as? MultiEventListingView
        // Tied to the view's lifecycle, so collection is cancelled when the view is destroyed and
        // never touches a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // onCompletion hides the dialog on success, on failure and on cancellation. catch
            // comes after it, so a failure is logged and ends the flow without being thrown again.
            staticContentRepository.getDetailPageContent()
                .onStart { host?.showProgressDialog(true) }
                .onCompletion { host?.showProgressDialog(false) }
                .catch { it.printStackTrace() }
                .collect { content ->
                    host?.let { shareWith(it, content) }
                    // The tips read the FAQ from the host, so they open only once it is there.
                    tips.isEnabled = true
                    // The list's rows are replaced with the ones built from this content.
                    adapter.setItems(items(content))
                }
        }
    }

    /**
     * Hands the content to the host even where it is empty, unlike items(). A null helpline
     * becomes an empty footer, and an empty FAQ list still becomes an FAQ item.
     */
    private fun shareWith(host: MultiEventListingView, content: FenteRioDetailPageContentResponse) {
        host.setOnboardingVideoUrl(content.eventUrl)
        // Built with the same mapping as the list's FAQ row, so the host and the list show the
        // same questions.
        host.setFaq(EventDetailsListingAdapterStates.FenteRioFAQDetails(content.faqs.map { it.question to it.answer }))
        host.setFooterDetails(EventDetailsListingAdapterStates.FenteRioFooterDetails(content.fenteRioHelplineNumber.orEmpty()))
        host.setOnboardingVideos(content.eventFenteRioEventOnboardingVideos)
        host.setShortOnboardingVideos(content.shortOnboardingVideos)
        host.setGlimpses(content.pastGlimpseVideos)
    }

    /**
     * Rows come in a fixed order: glimpses, then FAQ, then footer, and each is left out when it
     * has nothing to show. For example, no glimpses, two FAQs and a helpline of " " give a single
     * FAQ row.
     */
    private fun items(content: FenteRioDetailPageContentResponse): List<DisplayItem> = buildList {
        if (content.pastGlimpseVideos.isNotEmpty()) {
            add(EventDetailsListingAdapterStates.FenteRioPastEventGlimpse(content.pastGlimpseVideos))
        }
        if (content.faqs.isNotEmpty()) {
            add(EventDetailsListingAdapterStates.FenteRioFAQDetails(content.faqs.map { it.question to it.answer }))
        }
        // A blank helpline is treated as missing, so no footer row with an empty number is shown.
        content.fenteRioHelplineNumber?.takeIf { it.isNotBlank() }?.let {
            add(EventDetailsListingAdapterStates.FenteRioFooterDetails(it))
        }
    }

    companion object {
        /** The page's rows are data classes: one row is the same as another when they are equal. */
        val diffCallback = object : DiffUtil.ItemCallback<DisplayItem>() {
            // items() adds at most one row of each type, so matching rows by class identifies the
            // same row across updates.
            override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean =
                oldItem.javaClass == newItem.javaClass

            // Lint cannot see that these rows implement equals, so its warning about == is
            // suppressed here.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean = oldItem == newItem
        }
    }
}
