/*
 * Produces NearMePrimingLayerViewModel objects from four providers: a NearMeCoachMarkCoordinator,
 * a NearMePrimingLayerAPI, an IPreferenceHelper and AppCoroutineDispatchers. The coordinator and
 * the API are the types that CombinedPrimingArgs_Factory and NearMePrimingLayerAPI_Factory build.
 * get() resolves all four in field order and passes them to newInstance, which calls the view
 * model constructor.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.utils.AppCoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimingRepo_Factory implements Factory<NearMePrimingLayerViewModel> {
  private final Provider<NearMeCoachMarkCoordinator> coordinatorProvider;

  private final Provider<NearMePrimingLayerAPI> apiProvider;

  private final Provider<IPreferenceHelper> preferenceHelperProvider;

  private final Provider<AppCoroutineDispatchers> dispatchersProvider;

  public PrimingRepo_Factory(Provider<NearMeCoachMarkCoordinator> coordinatorProvider,
      Provider<NearMePrimingLayerAPI> apiProvider,
      Provider<IPreferenceHelper> preferenceHelperProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.apiProvider = apiProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public NearMePrimingLayerViewModel get() {
    // Each call builds a separate view model and resolves the coordinator, API, preference helper
    // and dispatchers anew. Whether view models share these objects rests entirely on how the
    // providers are bound.
    return newInstance(coordinatorProvider.get(), apiProvider.get(), preferenceHelperProvider.get(), dispatchersProvider.get());
  }

  public static PrimingRepo_Factory create(
      Provider<NearMeCoachMarkCoordinator> coordinatorProvider,
      Provider<NearMePrimingLayerAPI> apiProvider,
      Provider<IPreferenceHelper> preferenceHelperProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    return new PrimingRepo_Factory(coordinatorProvider, apiProvider, preferenceHelperProvider, dispatchersProvider);
  }

  public static NearMePrimingLayerViewModel newInstance(NearMeCoachMarkCoordinator coordinator,
      NearMePrimingLayerAPI api, IPreferenceHelper preferenceHelper,
      AppCoroutineDispatchers dispatchers) {
    return new NearMePrimingLayerViewModel(coordinator, api, preferenceHelper, dispatchers);
  }
}
