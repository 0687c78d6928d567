/*
 * Static helper that forwards six already-built dependencies to the module's provideVtResult and
 * returns the module's result through Checks.notNull.
 */
package app.di.providers;

import android.content.Context;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import campaign.CampaignDictionary;
import campaign.VtResult;
import config.TtResult;
import injection.Checks;
import injection.Factory;

public final class VtProviderFactory {
  public static VtResult create(
      ProviderModule module,
      Context context,
      IPreferenceHelper preferenceHelper,
      IOnDeckTracking onDeckTracking,
      ExperimentBucket experimentBucket,
      TtResult ttResult,
      CampaignDictionary campaignDictionary) {
    // Arguments go over in the same order as this method's parameters; no provider is resolved
    // here, since every input arrives already built.
    return Checks.notNull(
        module.provideVtResult(
            context,
            preferenceHelper,
            onDeckTracking,
            experimentBucket,
            ttResult,
            campaignDictionary));
  }
}
