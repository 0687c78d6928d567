/*
 * Static helper that asks the module for an IOnDeckTracking built from an ExperimentTracker and
 * returns it through Checks.notNull.
 */
package app.di.providers;

import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking;

import injection.Checks;
import injection.Factory;
import tracking.ExperimentTracker;

public final class OnDeckTrackingProviderFactory {
  public static IOnDeckTracking create(ProviderModule module, ExperimentTracker utRequest) {
    return Checks.notNull(module.provideOnDeckTracking(utRequest));
  }
}
