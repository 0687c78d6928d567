/*
 * Shows the sent tab's expiring-soon list. Each emission of ExpiringConnectsViewModel's
 * invitations rebuilds the list, with one remind card per invitation bound to the state that
 * stateOf builds. Opening the view sends one tracking event, and then loadSentExpiring fills the
 * list, or empties it when the experiment check fails. A reminder from a card goes back through
 * the same view model, whose updated list redraws the cards.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.matches.MatchesFragment
import com.zalvara.android.utils.tracking.ProjectTracking
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import databinding.RemindCardBinding
import inboxtab.InboxTabPositionUseCase
import javax.inject.Inject

/** The sent tab's expiring-soon list: one remind card per sent invitation close to expiry. */
class ExpiringSentConnectsContainerFragment : MatchesFragment() {
    @Inject lateinit var projectTracking: ProjectTracking
    @Inject lateinit var kafkaTracker: SnowPlowKafkaTracker
    @Inject lateinit var expiringInterestCase: ExpiringInterestCase
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var preferenceHelper: IPreferenceHelper
    @Inject lateinit var inboxTabPositionUseCase: InboxTabPositionUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, which uses viewModelFactory and both trackers.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_expiring_connects, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this, viewModelFactory).get(ExpiringConnectsViewModel::class.java)
        val list = view.findViewById<LinearLayout>(R.id.list)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.inbox_expiring_soon)
        viewModel.invitations.observe(viewLifecycleOwner) { invitations ->
            list.removeAllViews()
            invitations.forEach {
                val state = viewModel.stateOf(it)
                // With attachToParent true, each card is added to the list as it is inflated; the
                // same state feeds both the card's view state and its reminder message binding.
                RemindCardBinding.inflate(layoutInflater, list, true).apply {
                    viewState = state
                    reminderMessage = state
                }
            }
        }
        // The open event is sent on every view creation, including recreation after a
        // configuration change.
        kafkaTracker.track(
            Schema.generic_project_tracking_schema,
            projectTracking.getTrackingPayload(ProjectTracking.ProjectNames.expiring_connects, "opened_sent_list")
        )
        viewModel.loadSentExpiring()
    }
}
