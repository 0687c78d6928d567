/*
 * Builds an adapter delegate that shows BannerVariantB items by hosting a fragment inside the
 * banner's container view. Whenever the holder's onAttach block runs, it picks a fragment from the
 * experiment bucket and places it with the given child FragmentManager, tagged by the profile type
 * name. The transaction is committed only while the container is attached to a window, so an
 * attach callback that arrives while the container is detached adds nothing.
 */
package live.banner.ui

import android.view.LayoutInflater
import adapter.RelationshipAdapterDelegate
import androidx.fragment.app.FragmentManager
import app.banner.experiment.BannerVariant
import databinding.MatchesBannerBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.shaaditech.helpers.fragment.BaseFragment
import display.DisplayItem

fun matchesBannerDelegate(
    profileTypeConstants: ProfileTypeConstants,
    childFragmentManager: FragmentManager,
    FenteRioRealTimeExperiment: ExperimentBucket
): AdapterDelegate<List<DisplayItem>> {
    return RelationshipAdapterDelegate<BannerVariant.BannerVariantB, DisplayItem, MatchesBannerBinding>(
        binding = { layoutInflater: LayoutInflater, parent: android.view.ViewGroup? ->
            MatchesBannerBinding.inflate(layoutInflater, parent, false)
        },
        on = { item: DisplayItem, items: List<DisplayItem?>, position: Int ->
            item is BannerVariant.BannerVariantB
        },
        initializerBlock = { val holder = this

            // The profile type value serves as the fragment tag.
            val containerID = profileTypeConstants.name
            holder.onAttach {
                // Bucket A gets the plain matches banner fragment, and any other bucket gets the
                // real-time variant. A new fragment instance is created on every attach.
                val fragment: BaseFragment<*> =
                    if (FenteRioRealTimeExperiment == ExperimentBucket.A) {
                        FenteRioMatchesBannerFragment()
                    } else {
                        FenteRioRealTimeMatchesBannerFragment()
                    }
                if (holder.binding.bannerContainer.isAttachedToWindow) {
                    val fragmentTransaction =
                        childFragmentManager
                            .beginTransaction()
                            .replace(holder.binding.bannerContainer.id, fragment, containerID)
                    fragmentTransaction.commit()
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
