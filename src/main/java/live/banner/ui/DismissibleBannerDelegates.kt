/*
 * Builds an adapter delegate that shows BannerVariantA items as a dismissible banner with a close
 * button and an explore-events button. Each button press first sends a tracking event and then
 * acts: closing hands control to the caller's onClick, and exploring starts the multi-event
 * listing activity from the holder's context. The close listener is wired once, when the holder is
 * initialised, while the explore listener is set inside the onBind block.
 */
package live.banner.ui

import android.content.Intent
import adapter.RelationshipAdapterDelegate
import app.banner.experiment.BannerVariant
import databinding.DismissibleBannerBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import display.DisplayItem
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents
import android.view.LayoutInflater

/**
 * onClick receives no item or position, so the caller alone decides what a dismissal removes, and
 * it runs only after the dismissal event has been tracked.
 */
fun dismissibleBannerDelegate(
    onClick: () -> Unit,
    fenteRioTracking: ShaadiLiveTracking
): AdapterDelegate<List<DisplayItem>> {
    return RelationshipAdapterDelegate<BannerVariant.BannerVariantA, DisplayItem, DismissibleBannerBinding>(
        binding = { layoutInflater: LayoutInflater, parent: android.view.ViewGroup? ->
            DismissibleBannerBinding.inflate(layoutInflater, parent, false)
        },
        on = { item: DisplayItem, items: List<DisplayItem?>, position: Int ->
            item is BannerVariant.BannerVariantA
        },
        initializerBlock = { val holder = this
            holder.binding.closeButton.setOnClickListener {
                fenteRioTracking.track(
                    ShaadiLiveTrackingEvents.FenteRioTrackingEvent(
                        "wellavel_banner_premium_dismissed", null
                    )
                )
                onClick()
            }
            holder.onBind {
                holder.binding.exploreEventsButton.setOnClickListener {
                    fenteRioTracking.track(
                        ShaadiLiveTrackingEvents.FenteRioTrackingEvent(
                            "wellavel_banner_premium_explore_events_clicked", null
                        )
                    )
                    val context = holder.context
                    val activity: Class<*> = FenteRioMultiEventListingActivity::class.java
                    // The explicit Intent carries no extras, so the listing screen opens without
                    // any event or item data from this banner.
                    val intent = Intent(context, activity)
                    holder.context.startActivity(intent)
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
