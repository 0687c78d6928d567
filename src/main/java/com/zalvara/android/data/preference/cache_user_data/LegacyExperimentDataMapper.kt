/*
 * Copies experiment bucket values from a LastUpdateQuery into an ExperimentPreferenceEntry and
 * hands back that same entry. Each fixed string key is looked up in the query's experiment map,
 * and a hit writes the entry's bucket into one matching field of the destination. Keys that are
 * absent leave their field unchanged. rvGating comes from a separate property of the query rather
 * than from the map. Because the object defines invoke, callers use it like a function.
 */
package com.zalvara.android.data.preference.cache_user_data

import com.zalvara.android.data.login.LastUpdateQuery
import com.zalvara.android.data.network.models.dashboard.response.ExperimentItem
import com.zalvara.android.data.preference.ExperimentPreferenceEntry

object LegacyExperimentDataMapper {

    /**
     * Mutates destination in place and returns that same instance, not a copy, so the caller's
     * object already holds the new values.
     */
    operator fun invoke(data: LastUpdateQuery, destination: ExperimentPreferenceEntry): ExperimentPreferenceEntry {
        // When the experiment map is null, no field in this block changes, but rvGating below is
        // still applied.
        data.experiment?.let { experiment ->

            experiment["CA000101"]?.let {
                destination.experimentTrackEvent = it.bucket
            }

            experiment["offline_otp"]?.let {
                destination.experimentOTP = it.bucket
            }

            experiment["juspay_app"]?.let {
                destination.experimentJustPayAB = it.bucket
            }

            experiment["whatsapp_contact"]?.let {
                destination.experimentWhatsappeAB = it.bucket
            }

            experiment["premium_carousel"]?.let {
                destination.experimentPremiumCarousal = it.bucket
            }

            experiment["juspay_express_card_payment"]?.let {
                destination.experimentJustPayCards = it.bucket
            }

            experiment["upgrade_plan_ui"]?.let {
                destination.experimentUpgradeUi = it.bucket
            }

            experiment["juspay_netbanking_upi_payment"]?.let {
                destination.experimentJustPayNetbanking = it.bucket
            }

            // The key-to-field pairing here is the only link between a server key and its stored
            // field; some targets, such as inboxResponseMode or matchesCard2, do not follow the
            // experiment-prefixed field names.
            experiment["CA000081"]?.let {
                destination.inboxResponseMode = it.bucket
            }

            experiment["upgrade_screen_ui_android_ab"]?.let {
                destination.experimentUpgradePageNewUi = it.bucket
            }

            experiment["accept_celebration_abc"]?.let {
                destination.experimentAcceptCelebration = it.bucket
            }

            experiment["profile_in_soa_ab"]?.let {
                destination.experimentNewMatches = it.bucket
            }

            experiment["CA000324"]?.let {
                destination.matchesCard2 = it.bucket
            }

            experiment["CA000162"]?.let {
                destination.experimentUpgradeFeatureUi = it.bucket
            }

            experiment["CA000116"]?.let {
                destination.experimentPaytm = it.bucket
            }

            experiment["CA000130"]?.let {
                destination.experimentNewMatchesTitleChange = it.bucket
            }

            experiment["CA000139"]?.let {
                destination.experimentInboxTwoCta = it.bucket
            }

            experiment["CA000174"]?.let {
                destination.experimentBulkInterestLimit = it.bucket
            }

            experiment["CA000167"]?.let {
                destination.experimentInboxListingBehaviour = it.bucket
            }

            experiment["CA000172"]?.let {
                destination.experimentInboxDeclineButtonName = it.bucket
            }

            experiment["whatsapp_cta"]?.let {
                destination.whatsappCta = it.bucket
            }

            experiment["CA000202"]?.let {
                destination.experimentQRMessageState = it.bucket
            }
        }

        // Read from its own property on data, outside the experiment map, so it updates even when
        // data.experiment is null.
        data.rvGating?.let {
            destination.rvGating = it.bucket
        }

        return destination
    }
}
