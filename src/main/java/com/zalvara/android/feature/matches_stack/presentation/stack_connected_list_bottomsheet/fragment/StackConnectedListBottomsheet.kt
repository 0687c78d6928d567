/*
 * Shows the profiles connected from the stack by collecting the connect store's profile flow for
 * as long as the view lives, and asking the store to emit once the view exists. Each emission is
 * turned into display names read from the profile cache, and the list is rebuilt from scratch. The
 * host sheet's callbacks keep the current sheet state and fade the list in or out. The title tap
 * reads that saved state, so it only acts once the host has reported an expanded sheet.
 */
package com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di.InjectorHolder
import bottomsheet.BottomSheetFragment
import bottomsheet.BottomSheetHost
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profiledetail.ProfileDetailRepository
import recent.RecentProfileStore
import javax.inject.Inject

/**
 * The content of the stack screen's bottom sheet: the profiles connected from the stack in this
 * session, newest first, under a "Connected (n)" title. The list fades in as the sheet is pulled
 * up; tapping the title of an expanded sheet asks the host to collapse it.
 */
class StackConnectedListBottomsheet : Fragment(), BottomSheetFragment {

    @Inject
    lateinit var connectRepo: RecentProfileStore

    @Inject
    lateinit var profileDetailRepo: ProfileDetailRepository

    private var titleView: TextView? = null
    private var listView: LinearLayout? = null
    /**
     * Starts collapsed to match the hidden list. Only onBottomSheetStateChanged updates it, and
     * the title click reads it.
     */
    private var sheetState = BottomSheetBehavior.STATE_COLLAPSED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectStackConnectedListBottomsheet(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp converted to pixels for the current screen; at a density of 2.0 this gives 32 px,
        // used for the title and the list's sides.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val title = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            textSize = 16f
            text = titleFor(0)
            setOnClickListener {
                if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                    (parentFragment as? BottomSheetHost)?.collapseBottomSheet()
                }
            }
        }
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, padding, padding)
            // Invisible until the sheet moves, because the slide and state callbacks are the only
            // places that raise the alpha.
            alpha = 0f
        }
        titleView = title
        listView = list
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(ScrollView(context).apply { addView(list) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the ids of the emitted profiles are passed on; each emission replaces the whole
            // list.
            connectRepo.getProfilesFlow().collect { ids -> showProfiles(ids.map { it.id }) }
        }
        // Launched after the collector. lifecycleScope runs on the main-immediate dispatcher, so
        // the collector has already started collecting when this requests an emission.
        viewLifecycleOwner.lifecycleScope.launch { connectRepo.emitProfiles() }
    }

    /** The names are read from the profile cache off the main thread, as the database asks. */
    private suspend fun showProfiles(ids: List<String>) {
        val names = withContext(Dispatchers.IO) {
            // The list is reversed, so for ids [a, b] the rows read b then a. A profile missing
            // from the cache, or without a display name, shows its raw id.
            ids.asReversed().map { profileDetailRepo.getProfileFromCache(it)?.basic?.displayName ?: it }
        }
        // The count comes from the ids, so it includes profiles whose names fell back to ids.
        titleView?.text = titleFor(ids.size)
        // Returns if the view was destroyed while the names were being read.
        val list = listView ?: return
        list.removeAllViews()
        for (name in names) {
            list.addView(TextView(list.context).apply {
                text = name
                textSize = 14f
                setPadding(0, 12, 0, 12)
            })
        }
    }

    private fun titleFor(count: Int): String = "Connected ($count)"

    override fun onBottomSheetStateChanged(newState: Int) {
        sheetState = newState
        // Dragging and settling states leave the alpha to onBottomSheetSlide. Only the two resting
        // states pin it to fully shown or hidden.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) listView?.alpha = 1f
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) listView?.alpha = 0f
    }

    override fun onBottomSheetSlide(slideOffset: Float) {
        // The offset is clamped to 0..1 because it can go below 0 when the sheet moves past
        // collapsed; 0.4 gives alpha 0.4, and -0.3 gives 0.
        listView?.alpha = slideOffset.coerceIn(0f, 1f)
    }

    override fun onDestroyView() {
        // After the view is gone, the null-safe accesses in the sheet callbacks and in
        // showProfiles do nothing instead of touching detached views.
        titleView = null
        listView = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): StackConnectedListBottomsheet = StackConnectedListBottomsheet()
    }
}
