/*
 * Wires the stacked inbox and its expiring-interest screens. The Builder takes the app's
 * AppComponent and an optional StackInboxModule, the constructor runs initialize once, and each
 * inject method then fills one screen's or holder's fields. initialize sets up the scoped
 * providers and the view-model map that every factory from viewModelFactory reads. As a result,
 * the view models of all targets served by one component share one repository, one
 * expiring-interest API and one premium pitch interactor. What is not scoped here, such as the
 * trackers and InboxTabPositionUseCase, is built anew on each inject call.
 */
package com.zalvara.android.ui.inbox.stack.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;

import com.zalvara.android.data.network.soa_api.inbox.ExpiringInterestAPI;
import com.zalvara.android.data.network.soa_api.inbox.IExpiringInterestAPI;
import com.zalvara.android.repo.counts.CountRepository;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestRepo;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase;
import com.zalvara.android.ui.inbox.expiring.IExpiringInterestRepo;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerFragment;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerFragment_MembersInjector;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerViewModel;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerViewModel_Factory;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringConnectsViewModel;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringConnectsViewModel_Factory;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringSentConnectsContainerFragment;
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringSentConnectsContainerFragment_MembersInjector;
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment;
import com.zalvara.android.ui.inbox.stack.ExpiringInboxContainerFragment;
import com.zalvara.android.ui.inbox.stack.IStackInbox;
import com.zalvara.android.ui.inbox.stack.StackInboxRepo;
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel;
import com.zalvara.android.ui.inbox.stack.adapter.PremiumPitchStackProfileViewHolder;
import com.zalvara.android.ui.inbox.stack.adapter.StackProfileViewHolder;
import com.zalvara.android.ui.inbox.stack.premiumpitch.FirstAcceptPremiumPitchForStack;
import com.zalvara.android.ui.inbox.stack.premiumpitch.FirstAcceptPremiumPitchForStack_MembersInjector;
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor;
import com.zalvara.android.ui.inbox.stack.premiumpitch.PremiumPitchUseCase;
import com.zalvara.android.ui.inbox.stack.premiumpitch.PremiumPitchUseCase_Factory;
import com.zalvara.android.ui.matches.MatchesFragmentInjector;
import com.zalvara.android.utils.tracking.ProjectTracking;
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import inboxtab.InboxTabPositionUseCase;
import inboxtracking.InboxTabTracking;
import journey.EventJourneyFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import meettracking.ZalvaraMeetTracker;
import provider.Experiment;
import voip.MeetTrackerVOIP;

import java.util.Map;

/**
 * StackInboxComponent as Dagger generates it: the module's @StackInboxScope bindings are built once
 * per instance (DoubleCheck), @Inject classes anew per request, and what the module lacks comes from
 * AppComponent's provision methods. The targets' ViewModelProvider.Factory builds this component's
 * view models through their factories, as a multibound view-model map would (StackInboxModule
 * declares none, and AppComponent's factory would build them on the app's bindings instead).
 */
public final class DaggerStackInboxComponent implements StackInboxComponent {
  /**
   * The parent graph; the lambdas built in initialize read it when they are first asked, not when
   * they are built.
   */
  private final AppComponent appComponent;

  /**
   * The scoped dispatcher, handed as a provider to PremiumPitchUseCase's factory, so every use
   * case made there sees the same dispatcher for this component's life.
   */
  private Experiment<CoroutineDispatcher> provideMainDispatcherProvider;

  private Experiment<IExpiringInterestAPI> provideExpiringInterestAPIProvider;

  /**
   * The scoped repo, shared by every ExpiringInterestUseCase that the ExpiringConnectsViewModel
   * entry builds.
   */
  private Experiment<IExpiringInterestRepo> provideExpiringInterestRepoProvider;

  /**
   * The scoped premium-pitch interactor, built from one PremiumPitchUseCase on first get and then
   * shared by every StackInboxViewModel this component makes.
   */
  private Experiment<IPremiumPitchInteractor> provideStackInboxPremiumPitchProvider;

  private Experiment<IStackInbox.Repo> provideStackRepoV2Provider;

  /**
   * Three entries keyed by view-model class; the factories from viewModelFactory look the
   * requested class up here.
   */
  private Map<Class<?>, Experiment<? extends ViewModel>> viewModelProviders;

  /**
   * Only Builder.build calls this, after it has checked appComponent and filled in a default
   * module.
   */
  private DaggerStackInboxComponent(StackInboxModule stackInboxModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(stackInboxModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final StackInboxModule module) {
    // The module's factories take Experiment, the renamed javax Provider; DoubleCheck's is adapted by ::get.
    // Retrofit is AppComponent's getRetrofitClient(): its five Retrofit accessors hand out one client.
    this.provideMainDispatcherProvider = DoubleCheck.provider(StackInboxModule_ProvideMainDispatcherFactory.create(module,
        () -> appComponent.getAppExecutors()))::get;
    // On the first get, the lambda makes an ExpiringInterestAPI over AppComponent's client and
    // preference helper; DoubleCheck returns that same object on later gets.
    this.provideExpiringInterestAPIProvider = DoubleCheck.provider(StackInboxModule_ProvideExpiringInterestAPIFactory.create(module,
        () -> new ExpiringInterestAPI(appComponent.getRetrofitClient(), appComponent.getPreferenceHelper())))::get;
    // The lambda calls provideExpiringInterestAPIProvider.get() only when the repo is first asked
    // for, so the repo uses the one scoped API.
    this.provideExpiringInterestRepoProvider = DoubleCheck.provider(StackInboxModule_ProvideExpiringInterestRepoFactory.create(module,
        () -> new ExpiringInterestRepo(provideExpiringInterestAPIProvider.get())))::get;
    // Unscoped: each get makes a new PremiumPitchUseCase. provideMainDispatcherProvider is passed
    // here as a value, not read through a lambda, so it must be assigned above this line; moved
    // below it, the factory would hold null.
    Experiment<PremiumPitchUseCase> premiumPitchUseCaseProvider = PremiumPitchUseCase_Factory.create(
        () -> appComponent.getProfileDetailRepo(),
        () -> appComponent.getPreferenceHelper(), provideMainDispatcherProvider);
    // DoubleCheck keeps only the first PremiumPitchUseCase made through the module's factory,
    // which makes the interactor one per component.
    this.provideStackInboxPremiumPitchProvider = DoubleCheck.provider(StackInboxModule_ProvideStackInboxPremiumPitchFactory.create(module,
        premiumPitchUseCaseProvider))::get;
    this.provideStackRepoV2Provider = DoubleCheck.provider(StackInboxModule_ProvideStackRepoV2Factory.create(module,
        () -> new StackInboxRepo(appComponent.getRetrofitClient(), appComponent.getPreferenceHelper())))::get;
    // Both of these are unscoped: each get asks AppComponent again, so whether the values are
    // shared depends on AppComponent's own bindings.
    Experiment<CountRepository> countRepositoryProvider = () -> appComponent.getCountRepository();
    Experiment<ExpiringInterestCase> expiringInterestCaseProvider = () -> appComponent.getExpiringInterestCase();
    // Map.of makes an immutable map and throws at construction on a duplicate key. The
    // StackInboxViewModel entry makes a new view model on each get but hands it the scoped repo
    // and interactor. The ExpiringConnectsViewModel entry makes a new ExpiringInterestUseCase per
    // view model over the scoped repo.
    this.viewModelProviders = Map.of(
        StackInboxViewModel.class, () -> new StackInboxViewModel(provideStackRepoV2Provider.get(), provideStackInboxPremiumPitchProvider.get()),
        ExpiredTabContainerViewModel.class, ExpiredTabContainerViewModel_Factory.create(countRepositoryProvider),
        ExpiringConnectsViewModel.class, ExpiringConnectsViewModel_Factory.create(
            () -> new ExpiringInterestUseCase(provideExpiringInterestRepoProvider.get(), countRepositoryProvider.get()), expiringInterestCaseProvider));
  }

  /**
   * Each call returns a new factory, but all of them read the same viewModelProviders.
   * ViewModelProvider keeps what create returns per owner, so create runs once per owner and
   * class.
   */
  private ViewModelProvider.Factory viewModelFactory() {
    return new ViewModelProvider.Factory() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        // Only the three classes keyed in viewModelProviders have an entry to build from; cast
        // checks the built instance against the requested class.
        return modelClass.cast(viewModelProviders.get(modelClass).get());
      }
    };
  }

  @Override
  public void inject(ExpiredTabContainerFragment target) {
    // These three injections are shared with ExpiringSentConnectsContainerFragment through
    // MatchesFragmentInjector, and each call makes new tracker objects.
    MatchesFragmentInjector.injectEventJourneyFactory(target, new EventJourneyFactory());
    MatchesFragmentInjector.injectZalvaraMeetTracker(target, new ZalvaraMeetTracker());
    MatchesFragmentInjector.injectMeetTrackerVOIP(target, new MeetTrackerVOIP());
    ExpiredTabContainerFragment_MembersInjector.injectInboxTabTracking(target, new InboxTabTracking());
    ExpiredTabContainerFragment_MembersInjector.injectExpiringInterestCase(target, appComponent.getExpiringInterestCase());
    ExpiredTabContainerFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
    // InboxTabPositionUseCase is unscoped: a new one per injection, over AppComponent's matches
    // tab factory.
    ExpiredTabContainerFragment_MembersInjector.injectInboxTabPositionUseCase(target, new InboxTabPositionUseCase(appComponent.getMatchesTabFactory()));
  }

  @Override
  public void inject(ExpiringSentConnectsContainerFragment target) {
    MatchesFragmentInjector.injectEventJourneyFactory(target, new EventJourneyFactory());
    MatchesFragmentInjector.injectZalvaraMeetTracker(target, new ZalvaraMeetTracker());
    MatchesFragmentInjector.injectMeetTrackerVOIP(target, new MeetTrackerVOIP());
    // ProjectTracking and SnowPlowKafkaTracker are each made anew here over AppComponent's
    // preference helper.
    ExpiringSentConnectsContainerFragment_MembersInjector.injectProjectTracking(target, new ProjectTracking(appComponent.getPreferenceHelper()));
    ExpiringSentConnectsContainerFragment_MembersInjector.injectKafkaTracker(target, new SnowPlowKafkaTracker(appComponent.getPreferenceHelper()));
    ExpiringSentConnectsContainerFragment_MembersInjector.injectExpiringInterestCase(target, appComponent.getExpiringInterestCase());
    ExpiringSentConnectsContainerFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
    ExpiringSentConnectsContainerFragment_MembersInjector.injectPreferenceHelper(target, appComponent.getPreferenceHelper());
    ExpiringSentConnectsContainerFragment_MembersInjector.injectInboxTabPositionUseCase(target, new InboxTabPositionUseCase(appComponent.getMatchesTabFactory()));
  }

  // These Kotlin targets have no generated members injector here: their lateinit fields are public and set directly.
  @Override
  public void inject(SwitcherListingStackFragment target) {
    target.viewModelFactory = viewModelFactory();
  }

  @Override
  public void inject(PremiumPitchStackProfileViewHolder target) {
    // Both values come straight from AppComponent; nothing from this component's scope reaches the
    // holder.
    target.prefHelper = appComponent.getPreferenceHelper();
    target.paymentsFlowLauncher = appComponent.getPaymentsFlowLauncher();
  }

  @Override
  public void inject(FirstAcceptPremiumPitchForStack target) {
    FirstAcceptPremiumPitchForStack_MembersInjector.injectPaymentsFlowLauncher(target, appComponent.getPaymentsFlowLauncher());
  }

  // No @Inject members: nothing to inject.
  @Override
  public void inject(ExpiringInboxContainerFragment target) {
  }

  @Override
  public void inject(StackProfileViewHolder target) {
  }

  /**
   * Collects the module and AppComponent before the component is built. Each setter may be called
   * again, and the last value wins.
   */
  public static final class Builder {
    private StackInboxModule stackInboxModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder stackInboxModule(StackInboxModule stackInboxModule) {
      // checkNotNull throws a NullPointerException at once on null, so a missing value surfaces at
      // the setter rather than at build.
      this.stackInboxModule = Preconditions.checkNotNull(stackInboxModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StackInboxComponent build() {
      // The module is optional: without one, build makes a default StackInboxModule.
      if (stackInboxModule == null) {
        this.stackInboxModule = new StackInboxModule();
      }
      // AppComponent is required: checkBuilderRequirement throws an IllegalStateException if it
      // was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build makes a separate component with its own set of scoped instances.
      return new DaggerStackInboxComponent(stackInboxModule, appComponent);
    }
  }
}
