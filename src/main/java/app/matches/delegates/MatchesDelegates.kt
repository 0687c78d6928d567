/*
 * Adds a helper that loads vector drawables and builds an adapter delegate whose row hosts a child
 * fragment supplied by a provider. When the row is attached, the fragment is added to the row's
 * container only if none is there yet. On each bind, a fragment-result listener shows or hides the
 * header and divider depending on whether matches are available. The same bind sets an icon click
 * that logs an event and shows a fade-in tooltip above the icon. The result key registered on bind
 * is the same literal passed as the tag to the provider on attach.
 */
package app.matches.delegates

import adapter.RelationshipAdapterDelegate
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.matches.provider.WaitingMatchesProvider
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.wellavel.presentation.tracking.FenteRioReferrer
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import ui.binding.FragmentContainerBinding

/**
 * Returns whatever VectorDrawableCompat.create yields, which is null when the resource cannot be
 * loaded as a vector.
 */
fun Context.getVectorDrawable(@DrawableRes id: Int, theme: Resources.Theme? = null): VectorDrawableCompat? =
    VectorDrawableCompat.create(resources, id, theme)

internal fun createWaitingMatchesDelegate(
    lifecycleOwner: LifecycleOwner,
    eventId: String,
    childFragmentManager: FragmentManager,
    provideFenteRioMatchesContainerFragment: WaitingMatchesProvider,
    trackEvent: (String) -> Unit
): AdapterDelegate<List<WaitingItem>> = RelationshipAdapterDelegate<WaitingItem.WaitingMatches, WaitingItem, FragmentContainerBinding>(
    on = { item, _, _ ->
        item is WaitingItem.WaitingMatches
    },
    binding = { inflater, group ->
        FragmentContainerBinding.inflate(inflater, group, false)
    },
    layoutInflater = {
        LayoutInflater.from(it.context)
    },
    initializerBlock = {
        onAttach {
            val tag = "wellavel_waiting_matches_key"
            // Looks up any fragment already in the container so that re-attaching the row does not
            // stack a second copy.
            val matchesFragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
            // The provider is called on every attach, even when an existing fragment means the new
            // one is never added.
            val waitingMatchesFragment = provideFenteRioMatchesContainerFragment.provide(
                eventId,
                FenteRioReferrer.NEW_WAITING.value,
                tag
            )
            // The transaction is skipped when the container is not attached to a window.
            if (matchesFragment == null && binding.fragmentContainer.isAttachedToWindow) {
                with(childFragmentManager.beginTransaction()) {
                    add(binding.fragmentContainer.id, waitingMatchesFragment)
                    commit()
                }
            }
        }
        onBind {
            // Registered again on every bind; a newer listener for the same key replaces the older
            // one, and delivery is tied to the passed lifecycle owner.
            childFragmentManager.setFragmentResultListener(
                "wellavel_waiting_matches_key",
                lifecycleOwner
            ) { key: String, result: Bundle ->
                val areMatchesAvailable = result.getBoolean("are_matches_available")
                binding.headerLayout.visibility =
                    if (areMatchesAvailable) View.VISIBLE else View.GONE
                binding.dividerView.visibility =
                    if (areMatchesAvailable) View.VISIBLE else View.GONE
            }

            binding.iconImage.setOnClickListener {
                trackEvent("wellavel_onboarding_matches_tooltip_click")
                // The icon stays selected while the tooltip is visible and is cleared by the
                // dismiss listener.
                binding.iconImage.isSelected = true
                val balloon = Balloon.Builder(context)
                    .setLayout(LayoutIds.tooltipLayout)
                    .setLifecycleOwner(ViewTreeLifecycleOwner.get(binding.root))
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .setOnBalloonDismissListener {
                        binding.iconImage.isSelected = false
                    }
                    .setElevation(4)
                    .setCornerRadius(4f)
                    .setDismissWhenClicked(true)
                    .setArrowOrientation(ArrowOrientation.BOTTOM)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setArrowDrawable(context.getVectorDrawable(DrawableIds.tooltipVector))
                    .setBackgroundColor(ContextCompat.getColor(context, ColorIds.tooltipColor))
                    .build()
                // Anchors the tooltip above the icon with no x offset and a y offset of 10.
                balloon.showAlignTop(binding.iconImage, 0, 10)
            }
        }
    }
)
