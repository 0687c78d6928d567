/*
 * Shows a list of matches near a location and lets the user swap the device location for a place
 * typed into a search bar. Device locations from the capture handler, and places picked from
 * autocomplete predictions, go to MatchesListViewModel.updateLocation; each item list it emits is
 * rebuilt on a one-thread executor and posted back to MatchesAdapter. The rebuild adds completion
 * cards, promo cards, an optional live banner and similar-profile rows. Scroll events drive
 * card-view tracking timers, next-page loads and a banner shown once a separator item scrolls into
 * view. Activity results from detail, refine, search, report and its-a-match screens update the
 * view model, the banner or the scroll position.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.assameseshaadi.android.R;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.justadeveloper96.helpers.arch.Status;
import com.zalvara.android.MyApplication;
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData;
import com.zalvara.android.data.complete_your_profile.card_type_2.ProfileWithoutPhotoCardDataAlternate;
import com.zalvara.android.data.models.monetization_of_accept.premium.ItsAMatchDataPremium;
import com.zalvara.android.data.network.models.MiniProfileData;
import com.zalvara.android.data.network.models.dashboard.model.StringUtils;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.data.retrofitwrapper.Resource;
import com.zalvara.android.feature.location_capture.LocationCaptureConfig;
import com.zalvara.android.feature.location_capture.LocationCaptureListener;
import com.zalvara.android.feature.location_capture.LocationPermissionChecker;
import com.zalvara.android.feature.location_capture.ZalvaraLocationCaptureHandler;
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment;
import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events;
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem;
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking;
import com.zalvara.android.model.relationship.ACTIONS;
import com.zalvara.android.model.relationship.ActionResponse;
import com.zalvara.android.repo.profile.data.PagingData;
import com.zalvara.android.tracking.TrackableEvent;
import com.zalvara.android.tracking.metadata.SCREEN;
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity;
import com.zalvara.android.ui.complete_your_profile.CompleteYourProfileHelper;
import com.zalvara.android.ui.complete_your_profile.model.NoEmployerDetailsCardData;
import com.zalvara.android.ui.complete_your_profile.search.SearchActivity;
import com.zalvara.android.ui.custom.CallSMSDialog;
import com.zalvara.android.ui.custom.PreCachingLayoutManager;
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment;
import com.zalvara.android.ui.matches.BannerCallbacks;
import com.zalvara.android.ui.matches.BannerController;
import com.zalvara.android.ui.matches.BaseFragment;
import com.zalvara.android.ui.matches.MatchesBannerLoader;
import com.zalvara.android.ui.matches.revamp.BaseActivity;
import com.zalvara.android.ui.matches.revamp.MatchesHeaderHelper;
import com.zalvara.android.ui.matches.revamp.MatchesListDecorator;
import com.zalvara.android.ui.matches.revamp.MatchesListViewModel;
import com.zalvara.android.ui.matches.revamp.MatchesView;
import com.zalvara.android.ui.matches.revamp.ProfileListItemFactory;
import com.zalvara.android.ui.matches.revamp.data.BannerRepo;
import com.zalvara.android.ui.matches.revamp.data.ErrorState;
import com.zalvara.android.ui.matches.revamp.data.LoadingState;
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking;
import com.zalvara.android.ui.matches.revamp.data.MatchesListState;
import com.zalvara.android.ui.matches.revamp.data.MatchesRedirectMatchesData;
import com.zalvara.android.ui.matches.revamp.data.ProfileId;
import com.zalvara.android.ui.matches.revamp.data.ShowFreeItsAMatch;
import com.zalvara.android.ui.matches.revamp.data.ShowSimilarProfileView;
import com.zalvara.android.ui.matches.revamp.data.ShowSimilarProfileViewWithCustomPositionCard;
import com.zalvara.android.ui.matches.revamp.data.SimilarProfileNotAvailable;
import com.zalvara.android.ui.matches.revamp.data.SuccessState;
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData;
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity;
import com.zalvara.android.ui.search.refine.RefineActivity;
import com.zalvara.android.utils.PaymentUtils;
import com.zalvara.android.utils.RedirectionsKt;
import com.zalvara.android.utils.ZalvaraUtils;
import com.zalvara.android.utils.constants.ActivityResponseConstants;
import com.zalvara.android.utils.constants.AppConstants;
import com.zalvara.android.utils.extensions.IntentExtensionsKt;
import com.zalvara.android.utils.extensions.ViewExtensionsKt;
import com.zalvara.android.utils.sharedElement.MediaSharedElementCallback;
import com.zalvara.android.utils.sharedElement.TransitionCallback;
import com.zalvara.android.utils.tracking.TrackingHelper;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

import databinding.NearMeMatchesBinding;

import app.di.InjectorHolder;

import connect.ConnectDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;

import listing.ListingCallbacks;
import listing.Separator;

import app.carousel.views.ProfileExperimentGate;

import app.profilecard.ActionListener;
import app.profilecard.ParentAction;
import app.profilecard.ParentActionMap;
import actions.ShowActionResponse;
import app.profilecard.ShowProfileUpgradeState;
import app.profilecard.ShowReportMisuseScreen;
import actions.ShowSimilarProfileAction;

import listing.MatchesAdapter;
import adapters.MatchesCardAdapter;
import adapters.MatchesHost;
import adapters.ProfileCardDelegate;
import adapters.ProfileCardItems;

import profileoptions.ProfileOptionsLauncher;
import profileoptions.ProfileOptionsRequest;

import itsamatch.ItsAMatchNavigator;

import refine.RefineApplied;
import refine.RefineController;
import refine.RefineUiState;
import refine.RefineViewModel;

import locationsearch.LocationSearchState;
import locationsearch.LocationViewModel;
import locationsearch.NoResultsState;
import locationsearch.PredictionsState;

import matchesstack.MatchesStackHost;

import matchestab.MatchesTabPositionUseCase;

import navigation.NavigationEvent;
import navigation.NavigationEvents;

import stoppage.StoppageTracker;

import app.experiment.RequestFilter;

import app.banner.experiment.BannerVariantProvider;
import app.banner.experiment.BannerVariantRequest;

import executors.AppExecutors;

import payments.PaymentsFlowLauncher;

import permissions.PermissionHelper;

import journey.EventJourney;

import repo.profile.PageRepository;

import kh0.ExperimentTracker;

import gamification.ProfilePhotoGamificationPermission;

import refresh.RefreshSignal;

import locationcapture.LocationCaptureStatusUpdater;

import similar.SimilarProfilesEntry;
import similar.SimilarProfileSession;
import similar.SimilarProfilesStore;

import similaritems.SimilarProfilesItem;
import similaritems.SimilarProfilesItemMapper;

import profiledetail.SectionHelper;

import flags.ListingFlags;

import cards.CardActionListener;

import eligibility.CarouselEligibility;

import listing.ProfileActionListener;

import items.DisplayItem;

import viewtracking.ScrollTracker;

import profilecompletion.CompletionCard;

/**
 * Acts as the listener for the adapters, the location capture handler, the priming layer and the
 * options sheets. Work that reacts to those callbacks needs the view to exist: most handlers touch
 * binding, recyclerView or the adapters. Those are only set between onViewCreated and
 * onDestroyView.
 */
public class NearMeMatchesFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ListingCallbacks, ActionListener<ParentAction>, MatchesHost, LocationCaptureListener, MatchesCardAdapter.Listener, NearMeListener, NearMeActionCallback,
        CardActionListener, ProfileActionListener, NearMeLocationAware {

    /**
     * Its flags decide whether bannerController and refineController exist (isPromoBannerDisabled)
     * and whether similar profiles are merged inline with a scroll to the source profile
     * (isSimilarInlineEnabled). They also decide whether an action result goes through the
     * similar-profiles path.
     */
    @Inject
    ProfileExperimentGate experimentChecker;

    /**
     * Passed straight to MatchesAdapter; this class never calls it.
     */
    @Inject
    CarouselEligibility cardListener;

    @Inject
    TrueViewTracking trueViewTracking;

    @Inject
    ViewedUnviewedBatchTracking viewedUnviewedTracking;

    @Inject
    SimilarProfilesTracking similarProfilesTracking;

    /**
     * When this bucket is B, applyExperiments returns the list unchanged and nearMeBucket and
     * rankingBucket are not consulted.
     */
    @Inject
    ExperimentBucket matchesBucket;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Only when both this and rankingBucket are B, and matchesBucket is not, does the live banner
     * get prepended.
     */
    @Inject
    ExperimentBucket nearMeBucket;

    @Inject
    ProfilePhotoGamificationPermission bucketTracker;

    /**
     * Shows the profile options sheet when request 2026 returns without RESULT_OK; picking a
     * profile there calls onProfileSelected.
     */
    @Inject
    ProfileOptionsLauncher dialogHelper;

    @Inject
    ExperimentBucket rankingBucket;

    /**
     * Starts the payment flow for ShowProfileUpgradeState actions and is also handed to
     * BannerController.
     */
    @Inject
    PaymentsFlowLauncher eventTracker;

    /**
     * Receives the plain maps built by trackListingView, trackProfileView and trackCardViewed,
     * each carrying an "event_type" entry.
     */
    @Inject
    ExperimentTracker navigationEventsTracker;

    /**
     * Resolves the banner variant that applyExperiments prepends to the list.
     */
    @Inject
    BannerVariantProvider rankingHelper;

    /**
     * Null whenever the promo banner is disabled, so every caller outside observeFilters checks
     * for null before using it.
     */
    RefineController refineController;

    @Inject
    ConnectDialogHelper connectDialogHelper;

    @Inject
    SectionHelper sectionHelper;

    @Inject
    BannerRepo bannerRepo;

    /**
     * Passed, with requestFilter, listingRepo and this fragment, into the location capture handler
     * built in setupLocationCapture.
     */
    @Inject
    LocationCaptureConfig locationCaptureListener;

    @Inject
    RequestFilter requestFilter;

    @Inject
    LocationCaptureStatusUpdater listingRepo;

    /**
     * Records the member id when the user taps the redirect card that leads to My Matches.
     */
    @Inject
    LocationBasedNearMeTracking locationTracking;
    /**
     * The main list's PreCachingLayoutManager; actionStateListener and updateBannerVisibility read
     * its first visible position.
     */
    private LinearLayoutManager layoutManager;
    private MatchesAdapter matchesAdapter;
    private MatchesListViewModel matchesViewModel;
    private LocationViewModel locationViewModel;
    /**
     * The priming layer's view model; onPlaceChosen asks it whether location permission is granted
     * and tells it when the tooltip replaces the priming layer.
     */
    private NearMePrimingLayerViewModel viewModel;

    private NearMeMatchesBinding binding;

    /**
     * Created in setupLocationCapture and added as an observer of the view lifecycle, so it
     * follows the view rather than the fragment.
     */
    private ZalvaraLocationCaptureHandler locationCaptureHandler;
    /**
     * Backs the predictions list; setPredictions replaces its content on each search result or
     * clear.
     */
    private MatchesCardAdapter cardAdapter;

    /**
     * Parsed from the "profile_type" argument in onCreate; until then setUserVisibleHint returns
     * early and getProfileType reports null.
     */
    private ProfileTypeConstants profileType;
    private TrackingHelper.SCREENLOGGER screenLogger;

    /**
     * Read from the "from_listing" argument. When true, hiding the screen keeps the old profile in
     * the view model, and the empty-location load runs only on a first visit.
     */
    boolean fromListing = false;
    /**
     * Set by onActivityReenter once it has restored the scroll position, and cleared when a detail
     * screen opens. While true, the 924 result branch returns early so the position is not
     * restored a second time.
     */
    boolean reenterPending = false;
    private String screenName;
    /**
     * A one-element array so the anonymous pre-draw listener can read the index. openProfileDetail
     * and checkIfFound write it; onActivityReenter reads it to find the card whose image is the
     * shared element.
     */
    private final int[] lastPositionHolder = new int[1];
    private RecyclerView recyclerView;
    /**
     * Snapshot of the first visible position, taken when an action result arrives.
     * scheduleViewTracking tries this position first, and the scroll listener hides the banner
     * once the first visible item differs from it.
     */
    private int firstVisiblePosition;

    /**
     * Gates next-page loading in onPositionBound and the transition work in onActivityReenter.
     * openProfileDetail and the 924 result set it false, and scrollToProfile sets it back to true
     * once the list is repositioned.
     */
    private boolean scrollPending = true;

    @Inject
    AppExecutors executorProvider;

    @Inject
    PageRepository profileHelper;

    @Inject
    ListingFlags networkHelper;

    /**
     * Makes showLocationPermissionDenied show its sheet at most once per fragment instance, while
     * the stoppage is still tracked on every call.
     */
    private boolean locationDeniedShown;

    /**
     * Created lazily by resetExecutor with one thread and an unbounded queue, so list rebuilds run
     * one at a time in submission order; shut down in onDestroy.
     */
    ThreadPoolExecutor executor;

    /**
     * Fires the "scroll_view" event 5 seconds after the list settles; cancelled whenever the list
     * settles again.
     */
    CountDownTimer scrollViewTimer;

    /**
     * Fires the "scroll_past" event 1 second after the list settles; cancelled and replaced in the
     * same way.
     */
    private CountDownTimer scrollPastTimer;

    /**
     * Holds similar-profile results keyed by ProfileId; insertSimilarProfiles reads single entries
     * and updateSimilarProfileMap hands all of them to the adapter.
     */
    @Inject
    SimilarProfilesStore similarProfilesHelper;

    private BannerController bannerController;

    /**
     * Only in bucket B does onScrolled recompute the banner from the separator position.
     */
    @Inject
    ExperimentBucket scrollBucket;

    @Inject
    MatchesListDecorator matchesListDecorator;

    /**
     * Started when similar profiles are requested from a profile's options menu.
     */
    @Inject
    SimilarProfileSession dataHelper;

    @Inject
    CompleteYourProfileHelper completeProfileHelper;

    @Inject
    IPreferenceHelper preferenceHelper;

    @Inject
    NavigationEvents navigationEvents;

    /**
     * Each emission from this signal runs onRefresh, the same as a swipe-to-refresh.
     */
    @Inject
    RefreshSignal sharedElementHelper;

    /**
     * Remembers which profile ids were already reported per event name, so the scroll timers
     * report each id once per name.
     */
    private ScrollTracker mEventTrackingHelper;
    /**
     * True only between onViewCreated and onDestroyView; onFilterUpdated drops lists that arrive
     * outside that window.
     */
    boolean viewCreated = false;
    /**
     * Whether the separator banner should be showing, kept apart from its visibility so a search
     * focus can hide it and restore it afterwards.
     */
    boolean bannerShowing = false;
    /**
     * True after the banner is hidden, so the next showBanner plays the bounce once rather than on
     * every scroll callback.
     */
    private boolean animationPending = true;
    /**
     * Mirrors the search input's focus; while true, onScrolled leaves the banner alone.
     */
    AtomicBoolean scrolling = new AtomicBoolean(false);
    /**
     * Index of Separator.INSTANCE in the last list given to the adapter, or -1 when the list has
     * none, which keeps the banner hidden.
     */
    int separatorIndex = -1;
    /**
     * Last device location received; updateLocationFromDevice reuses it when switching back from a
     * manual place or on refresh.
     */
    private Location lastLocation = null;

    /**
     * Order matters here. View models come first because setupAdapter passes matchesViewModel into
     * the adapter. Views come before the observers because the observers write to binding and the
     * adapters. Re-applying the current visibility hint then runs the visible or hidden branch now
     * that recyclerView, bannerController and the capture handler exist.
     */
    @Override
    public void onViewCreated(View view, Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);
        viewCreated = true;

        setupViewModels();
        setupViews(view);
        setLoading(true);
        observeViewModels();
        observeFilters();
        setUserVisibleHint(getUserVisibleHint());
        configureSearchInput();
        requestLocationPermission();
    }

    /**
     * The search input and its icon work only when manual Near Me search is enabled in
     * preferences; otherwise the field shows hints but cannot be typed into. minSearchChars is
     * replaced by the configured threshold here, and the field's default of 3 applies only before
     * this runs.
     */
    private void configureSearchInput() {

        binding.searchBar.searchContainer.setVisibility(View.VISIBLE);
        binding.searchBar.searchInput.setEnabled(preferenceHelper.isNearMeManualEnabled());

        if (preferenceHelper.isNearMeManualEnabled()) {
            binding.searchBar.searchIcon.setVisibility(View.VISIBLE);
        } else {
            binding.searchBar.searchIcon.setVisibility(View.GONE);
        }
        minSearchChars = preferenceHelper.getMinCharForPlacesHit();
    }

    /**
     * bannerController is non-null here because setupSearchViews creates it under the same flag
     * check, and setupViews runs before this method.
     */
    private void observeFilters() {
        if (!experimentChecker.isPromoBannerDisabled()) {
            refineController = new ViewModelProvider(this, viewModelFactory).get(RefineViewModel.class);
            refineController.getRefineState().observe(getViewLifecycleOwner(), new Observer<RefineUiState>() {
                @Override
                public void onChanged(RefineUiState refineUiState) {
                    // Applied refine data is passed to the banner and then consumed through the
                    // controller; other refine states are ignored.
                    if (refineUiState instanceof RefineApplied) {
                        bannerController.onRefineApplied(((RefineApplied) refineUiState).getData());
                        refineController.consumeRefineState();
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // screenName is computed in setupViews from profileType, so it is set by the time the
        // fragment resumes.
        ZalvaraUtils.gaTracker(getActivity(), screenName);
    }

    /**
     * setupListLayout must run before setupAdapter, which sets the adapter on the recyclerView
     * field it assigns. initScrollTracking also needs that field.
     */
    private void setupViews(View view) {
        setupSearchViews(view);
        updateBackground();

        setupListLayout();
        setupPrecachingList();
        setupRecyclerView();
        setupAdapter();

        // The logger and screen name both come from profileType, which readArguments set in
        // onCreate.
        screenLogger = MatchesHeaderHelper.INSTANCE.getScreenLogger(profileType);
        screenName = MatchesHeaderHelper.INSTANCE.getScreenName(getContext(), profileType);

        initScrollTracking();
        setupNoResultsView();
        setupLocationCapture();
    }

    /**
     * The placeholder list shown while loading; its adapter is attached later by showListing
     * through setupNoResultsAdapter.
     */
    private void setupRecyclerView() {
        binding.placeholderRecyclerView.setHasFixedSize(true);
        binding.placeholderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * A white background is used when the placeholder list is enabled, the theme's activity
     * background otherwise.
     */
    private void updateBackground() {

        if (networkHelper.isShimmerEnabled()) {
            binding.matchesRecyclerView.setBackgroundColor(Color.WHITE);
        } else {
            binding.matchesRecyclerView.setBackgroundResource(R.color.activity_background);
        }
    }

    /**
     * All three banner callbacks are empty, so the controller only receives calls from this class:
     * visibility changes, refine data and recent profiles. It is created only when the promo
     * banner is not disabled, and every later use checks that flag or checks for null.
     */
    protected void setupSearchViews(View view) {
        ZalvaraUtils.getProfileImgHeight(getActivity());
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.app_theme_color);

        if (!experimentChecker.isPromoBannerDisabled()) {
            bannerController = new BannerController(getActivity(), new BannerCallbacks() {
                @Override
                public void onBannerDismissed() {

                }

                @Override
                public void onBannerClicked() {

                }

                @Override
                public void onBannerShown() {

                }
            }, false, bucketTracker, eventTracker);

            bannerController.attach(view);
        }
        setupClickListeners();
    }

    /**
     * The refine button and both switch-back views go through onClick. The overlay and the search
     * icon use their own handlers.
     */
    private void setupClickListeners() {
        binding.searchBar.fabMatchesRefineWithLocation.setOnClickListener(this);
        binding.searchBar.switchBackLocationImageView.setOnClickListener(this);
        binding.searchBar.switchBackToMyLocationLayout.setOnClickListener(this);
        binding.searchOverlay.setOnClickListener(view -> onCloseSearchClicked(view));
        binding.searchBar.searchIcon.setOnClickListener(view -> onSearchIconClicked(view));
    }

    /**
     * All three view models come from the same factory scoped to this fragment, so they survive
     * configuration changes together. Banners are reset before their observer attaches. Banner
     * lists are only stored for the next rebuild, while item lists start one.
     */
    private void setupViewModels() {
        matchesViewModel = new ViewModelProvider(this, viewModelFactory).get(MatchesListViewModel.class);
        locationViewModel = new ViewModelProvider(this, viewModelFactory).get(LocationViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(NearMePrimingLayerViewModel.class);
        matchesViewModel.init(profileType, getEventJourney());
        bannerRepo.resetBanners();
        bannerRepo.invoke().observe(getViewLifecycleOwner(), list -> setBanners(list));
        matchesViewModel.getItems().observe(getViewLifecycleOwner(), list -> onFilterUpdated(list));
    }

    /**
     * Null lists and lists that arrive while the view is gone are dropped. resetExecutor pulls the
     * previous rebuild out of the queue if it has not started. So when two lists arrive back to
     * back, usually only the newer one is rebuilt and posted.
     */
    private void onFilterUpdated(List<DisplayItem> result) {
        if (result != null && viewCreated) {
            resetExecutor();
            pendingItems = result;
            scheduleListingRefresh(null);
        }
    }

    /**
     * A null id means no scrolling. With inline similar profiles the rebuild also merges similar
     * rows and may scroll to the row after that id.
     */
    private void scheduleListingRefresh(String id) {
        if (experimentChecker.isSimilarInlineEnabled()) {
            scheduleRefreshWithQuery(id);
        } else {
            scheduleRefresh();
        }
    }

    /**
     * Stores the banners for the next rebuild without starting one, so new banners appear only
     * when the items change or a reload runs.
     */
    private void setBanners(List<DisplayItem> result) {
        matchItems = result;
    }

    private void setupLocationCapture() {
        locationCaptureHandler = new ZalvaraLocationCaptureHandler(getActivity(), locationCaptureListener, requestFilter, listingRepo, this);
        getViewLifecycleOwner().getLifecycle().addObserver(locationCaptureHandler);
    }

    /**
     * A profile type counts as first visited when the page repository has no page 0 for it.
     */
    private boolean isFirstVisit(ProfileTypeConstants profileType) {
        return profileHelper.getPagingData(profileType, 0) == null;
    }

    private void setupListLayout() {
        recyclerView = binding.matchesRecyclerView;
        // The main list keeps this layout manager in the field, and the other lists build their
        // own.
        layoutManager = new PreCachingLayoutManager(getActivity(), 600);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Sets up the place-predictions list; this fragment is the card adapter's listener and
     * receives onPredictionSelected. The local layout manager is separate from the field of the
     * same name.
     */
    private void setupPrecachingList() {
        PreCachingLayoutManager layoutManager = new PreCachingLayoutManager(getActivity(), 600);
        binding.predictionsRecyclerView.setLayoutManager(layoutManager);
        cardAdapter = new MatchesCardAdapter(this);
        binding.predictionsRecyclerView.setAdapter(cardAdapter);
    }

    /**
     * Setup the main matches list
     */
    private void setupAdapter() {
        // The lambdas let the adapter ask for a local reload, a switch to the stack view, My
        // Matches or a scroll to the end. Action results go to actionStateListener. The separator
        // observer registered below is unregistered in onDestroyView before the adapter is
        // dropped.
        matchesAdapter = new MatchesAdapter(getChildFragmentManager(),
                getContext(),
                matchesViewModel,
                this,
                this,
                actionStateListener,
                this,
                this.profileType,
                getEventJourney(),
                () -> reloadListing(),
                this.cardListener,
                () -> switchToMatches(),
                () -> openMyMatches(),
                () -> scrollToEnd()
        );
        recyclerView.setAdapter(matchesAdapter);
        matchesAdapter.registerAdapterDataObserver(separatorIndexObserver);
    }

    /**
     * Shows the typed location as a hint when no predictions were found
     */
    private void showSearchResultsHint() {
        // Does nothing for an empty field. Otherwise the typed text is shown in quotes, and the
        // switch-back row appears with the member's nearest city.
        String locationText = binding.searchBar.searchInput.getText().toString();
        if (locationText.length() != 0) {
            binding.noResultsLayout.searchedText.setText("\"" + locationText + "\"");

            if (binding.noResultsLayout.getRoot().getVisibility() != View.VISIBLE) {
                binding.noResultsLayout.getRoot().setVisibility(View.VISIBLE);
            }

            binding.searchBar.nearestCityText.setText(preferenceHelper.getMemberInfo().getNearestCity());
            binding.searchBar.switchBackToMyLocationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without effect once the fragment is detached. The detail screen receives the ids of
     * every ProfileId item in adapter order. "selected_position" is the adapter position, so it
     * can differ from that profile's index in the id list when cards sit above it.
     */
    @Override
    public void openProfileDetail(final View view, final String profileId, final int selectedPosition,
                                  ProfileTypeConstants profileCategoryType, final EventJourney journey, boolean scrollToPreferences) {
        if (getContext() == null)
            return;

        trackProfileView(profileId);
        lastPositionHolder[0] = selectedPosition;
        Intent intent = sectionHelper.createDetailIntent();
        Bundle bundle = new Bundle();

        bundle.putString("profile_type", profileCategoryType.toString());
        bundle.putString("profile_id", profileId);
        bundle.putInt("selected_position", selectedPosition);
        bundle.putBoolean("scroll_to_prefs", scrollToPreferences);

        // Banners, cards and similar rows are skipped, so only real profiles can be paged through
        // on the detail screen.
        ArrayList<String> profileids = new ArrayList<>(getAdapterItems().size());
        for (DisplayItem item : getAdapterItems()) {
            if (item instanceof ProfileId) {
                ProfileId profileIdItem = (ProfileId) item;
                profileids.add(profileIdItem.getId());
            }
        }
        bundle.putStringArrayList("profiles", profileids);
        intent.putExtras(bundle);

        // Paging pauses while the detail screen is open. Clearing reenterPending lets the 924
        // result restore the scroll position unless onActivityReenter does it first.
        scrollPending = false;
        reenterPending = false;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity());
        // With a journey it is attached to the intent and the four-argument overload is used with
        // false; without one the plain overload is used. Both use request code 924.
        if (journey != null) {
            BaseFragment.putEventJourney(intent, journey);
            startActivityForResult(intent, 924, options.toBundle(), false);
        } else {
            startActivityForResult(intent, 924, options.toBundle());
        }
    }

    /**
     * Returns a new empty list once onDestroyView has dropped the adapter, so callers can iterate
     * without a null check.
     */
    private List<DisplayItem> getAdapterItems() {
        MatchesAdapter matchesAdapter = this.matchesAdapter;
        if (matchesAdapter == null) {
            return new ArrayList<>();
        }

        return matchesAdapter.getItems();
    }

    /**
     * Runs each time the list comes to rest. It cancels both timers first, so only the latest
     * resting position is tracked. For example, if the user rests on a profile for 2 seconds and
     * scrolls away, scroll_past has fired at 1 second but scroll_view is cancelled before its 5
     * seconds end.
     */
    private void scheduleViewTracking(RecyclerView recyclerView1) {

        if (scrollViewTimer != null) {
            scrollViewTimer.cancel();
            scrollViewTimer = null;
        }

        if (scrollPastTimer != null) {
            scrollPastTimer.cancel();
            scrollPastTimer = null;
        }


        MatchesAdapter adapter = (MatchesAdapter) recyclerView1.getAdapter();

        if (adapter == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView1.getLayoutManager();

        final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        final int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int regularPosition = layoutManager.findFirstVisibleItemPosition();

        // The view is taken from the first of these positions that is on screen: the snapshot,
        // then the first and last fully visible items, then the first partly visible one.
        View view = layoutManager.findViewByPosition(firstVisiblePosition);
        if (view == null) {
            view = layoutManager.findViewByPosition(firstPosition);
        }

        if (view == null) {
            view = layoutManager.findViewByPosition(lastPosition);
        }

        if (view == null) {
            view = layoutManager.findViewByPosition(regularPosition);
        }

        if (view == null) {
            return;
        }

        // A view that is not bound to an adapter position yields a negative value and nothing is
        // tracked.
        int regularChildPosition = recyclerView1.getChildAdapterPosition(view);
        if (regularChildPosition < 0) {
            return;
        }

        // Only profile items are tracked; resting on a banner or a card sends nothing.
        if (!(adapter.getItems().get(regularChildPosition) instanceof ProfileId)) {
            return;
        }

        ProfileId object = (ProfileId) adapter.getItems().get(regularChildPosition);

        String profileId = object.getId();
        List<String> ids = new ArrayList<>();
        ids.add(profileId);

        // The card-viewed event is sent at once; the two timers below add the delayed events.
        trackCardViewed(TrackableEvent.matches_card_viewed, profileId, regularChildPosition);


        // Scroll Past Timer...
        scrollPastTimer = new CountDownTimer(1000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The tracked set is read when the timer fires, not when it starts, so an id
                // reported meanwhile is not sent again.
                ImmutableList<String> result = filterUntracked(mEventTrackingHelper.getTrackedIds("scroll_past"), ids);

                trackScrollEvents("scroll_past", result);
            }
        }.start();


        // Scroll View Timer...
        scrollViewTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ImmutableList<String> result = filterUntracked(mEventTrackingHelper.getTrackedIds("scroll_view"), ids);

                trackScrollEvents("scroll_view", result);
            }
        }.start();
    }

    /**
     * Keeps the ids that are not in the tracked set, in order. For example, tracked {a} and ids
     * [a, b] give [b].
     */
    private ImmutableList<String> filterUntracked(final Set<String> old, List<String> profileIds) {
        return FluentIterable.from(profileIds).filter(new Predicate<String>() {
            @Override
            public boolean apply(String input) {
                return !old.contains(input);
            }
        }).toList();
    }


    /**
     * Runs on the disk IO executor. Each id is marked before it is sent, so a second timer firing
     * right after sees it as tracked.
     */
    private void trackScrollEvents(String eventName, final List<String> profileIds) {
        executorProvider.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                for (String id : profileIds) {
                    mEventTrackingHelper.markTracked(eventName, id);
                    trueViewTracking.track(getEventJourney(), eventName, id);
                }

            }
        });
    }


    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment. Rebuilt lists, empty-state checks and search clears are posted here, and
     * onDestroyView removes all of them.
     */
    Handler handler = new Handler();
    /**
     * Latest banner items from bannerRepo, passed into insertPromoCards on every rebuild.
     */
    List<DisplayItem> matchItems;
    /**
     * Latest items from the view model. It is written on the main thread and read by the rebuild
     * task on the executor thread.
     */
    List<DisplayItem> pendingItems;
    /**
     * Working list, used only inside rebuild tasks and by scrollToEnd; each rebuild copies it
     * before posting, so the adapter never holds this list.
     */
    private final List<DisplayItem> displayedItems = new ArrayList<>();

    /**
     * Blocks a second search screen from opening until the 3432 result clears it.
     */
    private boolean itemClickInProgress = false;

    /**
     * Returns early until readArguments has set profileType. On becoming visible it checks
     * permission, falls back to an empty-location load when needed, jumps to the top, shows the
     * banner and may show the refine coach mark. On becoming hidden it releases view model data
     * and drops search focus.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (profileType == null) return;
        if (isVisibleToUser) {
            requestLocationIfNeeded();
            startLocationCaptureIfNeeded();
            try {
                // Any exception from this scroll is printed and ignored.
                recyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!experimentChecker.isPromoBannerDisabled()) {
                bannerController.setBannerVisible(true);
            }

            if (screenLogger != null) {
                TrackingHelper.setCustomScreenLogName(screenLogger);
            }

            // The coach mark needs both preference keys to be present.
            if (PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("isNewUser")
                    && PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("isFirstSearchVisit")) {
                ZalvaraUtils.showCoachMark(getActivity(), AppConstants.COACH_MARK.REFINE);
            }
        } else {
            releaseAdapterResources();

            // clear any focus that we have
            binding.searchBar.searchInput.clearFocus();
        }
    }

    /**
     * The old profile is deleted only when the screen was not opened from a listing; the refine
     * state is removed in every case while the view model exists.
     */
    private void releaseAdapterResources() {
        MatchesView matchesViewModel = this.matchesViewModel;
        if (matchesViewModel != null) {
            if (!fromListing) {
                matchesViewModel.deleteOldProfile();
            }

            this.matchesViewModel.removeRefine();
        }
    }

    /**
     * Runs only when the screen was not opened from a listing or this profile type has no page 0
     * yet. Then the location must be unavailable or permission denied. In that case it stores an
     * empty location and loads matches with a "true" flag and empty coordinates. For example,
     * fromListing true with a cached page 0 skips the load.
     */
    private void startLocationCaptureIfNeeded() {
        if (getProfileType() != null && (!fromListing || isFirstVisit(profileType))
                && (!locationCaptureHandler.isLocationAvailable()
                || LocationPermissionChecker.INSTANCE.isPermissionDenied(getActivity()))) {
            locationCaptureHandler.saveLocation("", "", "");
            matchesViewModel.loadNearMeMatches(String.valueOf(true), "", "");
        }
    }

    /**
     * Permanent denial shows the denied sheet, and a plain denial shows the priming layer offering
     * app settings. With permission granted, the priming layer is replaced by the no-settings
     * variant and the placeholder list is shown if hidden. Each path resets the switch-back icon.
     */
    private void requestLocationIfNeeded() {
        if (LocationPermissionChecker.INSTANCE.isPermissionDenied(getActivity())) {
            if (locationCaptureHandler.isPermissionPermanentlyDenied()) {
                showLocationPermissionDenied();
            } else {
                showPrimingLayer(Boolean.TRUE);
            }
        } else {
            if (binding.placeholderRecyclerView.getVisibility() != View.VISIBLE) {
                showListing();
            }
            showPrimingLayer(Boolean.FALSE);
        }
        resetLocationToRegistered();
    }

    /**
     * The stoppage is tracked on every call, while the sheet itself appears at most once because
     * of locationDeniedShown.
     */
    private void showLocationPermissionDenied() {
        StoppageTracker.track(StoppageItem.LOCAL_STOPPAGES);

        DialogFragment deniedSheet = new LocationPermissionDeniedBottomSheetDialogFragment();
        if (!locationDeniedShown) {
            deniedSheet.show(getChildFragmentManager(), "location_permission_denied");
            locationDeniedShown = true;
        }
    }

    /**
     * replace swaps whatever child sits in the placeholder container, so repeated calls leave one
     * priming layer; onLocationCaptured removes it.
     */
    private void showPrimingLayer(Boolean appSettingsAvailable) {
        NearMePrimingLayerFragment primingLayerFragment = NearMePrimingLayerFragment.newInstance(appSettingsAvailable, "near-me");
        getChildFragmentManager().beginTransaction().replace(R.id.placeHolder, primingLayerFragment).commit();
    }

    /**
     * The disabled tag is what onClick compares against, so after this a tap on the switch-back
     * icon does nothing until a manual place enables it again.
     */
    private void resetLocationToDevice() {
        if (binding.searchBar.searchInput.hasFocus()) {
            binding.searchBar.searchInput.clearFocus();
        }
        binding.searchBar.switchBackLocationImageView.setTag(getString(R.string.back_to_reg_location_disabled));
        binding.searchBar.switchBackLocationImageView.setImageResource(R.drawable.ic_location_change);
        resetLocationButton();
    }

    /**
     * With a stored device location, the reload sends "true" and its coordinates; without one it
     * sends "false" and empty strings.
     */
    private void updateLocationFromDevice() {
        Location location = lastLocation;
        if (location != null) {
            locationViewModel.setDeviceLocation(location);
            matchesViewModel.updateLocation(String.valueOf(true), String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()), "");
        } else {
            matchesViewModel.updateLocation(String.valueOf(false), "", "", "");
        }

    }

    /**
     * The borderless ripple comes from the theme attribute and is added only while a manual place
     * is active; resetLocationButton removes it.
     */
    private void setLocationButtonRipple() {
        TypedValue outValue = new TypedValue();
        requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        binding.searchBar.switchBackLocationImageView.setBackground(ContextCompat.getDrawable(requireContext(), outValue.resourceId));
    }

    /**
     * Same icon reset as resetLocationToDevice, but it leaves the search input's focus as it is.
     */
    private void resetLocationToRegistered() {
        binding.searchBar.switchBackLocationImageView.setTag(getString(R.string.back_to_reg_location_disabled));
        binding.searchBar.switchBackLocationImageView.setImageResource(R.drawable.ic_location_change);
        resetLocationButton();
    }

    private void resetLocationButton() {
        binding.searchBar.switchBackLocationImageView.setBackground(null);
    }

    private void hideListing() {
        if (binding.placeholderRecyclerView.getVisibility() == View.VISIBLE) {
            binding.placeholderRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * "nearby", in any letter case, uses the hint_3 string and other localities the standard hint.
     * Callers pass NearMeUIData.isManual as isFirstTime.
     */
    private void setLocationHint(String locationName, Boolean isFirstTime) {
        if (isFirstTime) {
            if ("nearby".equalsIgnoreCase(locationName)) {
                binding.searchBar.searchInput.setHint(getString(R.string.showing_matches_hint_3, locationName));
            } else {
                binding.searchBar.searchInput.setHint(getString(R.string.showing_matches_hint, locationName));
            }
        } else {
            setSearchHint(locationName);
        }
    }

    private void setSearchHint(String locationName) {
        if ("nearby".equalsIgnoreCase(locationName)) {
            binding.searchBar.searchInput.setHint(getString(R.string.showing_matches_hint_3, locationName));
        } else {
            binding.searchBar.searchInput.setHint(getString(R.string.showing_matches_hint, locationName));
        }
    }

    /**
     * The stored flag is what updateEmptyState reads. The swipe spinner stays off when the
     * placeholder list is the loading indicator. The empty-state check runs 250 ms later rather
     * than now.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        boolean val = loading;

        if (shouldShowListing()) {
            val = false;
        }

        binding.swipeRefreshLayout.setRefreshing(val);
        scheduleEmptyStateUpdate();


    }

    /**
     * Without arguments nothing is read and profileType stays null. "profile_type" must name a
     * ProfileTypeConstants constant, since valueOf throws on null or unknown names.
     */
    private void readArguments() {
        if (getArguments() != null) {
            getArguments().getString("profile_id");
            fromListing = getArguments().getBoolean("from_listing");
            profileType = ProfileTypeConstants.valueOf(getArguments().getString("profile_type"));
            getArguments().getInt("tab_index", -1);
            trackListingView();
        }
    }

    private void trackListingView() {
        Map<String, Object> data = new HashMap<>();
        data.put("profile_type", profileType);
        // ENTRY_SOURCE is reported as -1 when the argument is absent.
        data.put("ENTRY_SOURCE", getArguments().getInt("ENTRY_SOURCE", -1));
        data.put("event_type", TrackableEvent.listing_view);
        navigationEventsTracker.track(data);
    }

    private void trackProfileView(String profileId) {
        Map<String, Object> args = new HashMap<>();
        args.put("profile_id", profileId);
        // Journey entries are added between profile_id and event_type, so they can replace
        // profile_id but not event_type.
        args.putAll(getEventJourney().toTrackingMap());
        args.put("event_type", TrackableEvent.profile_view_from_list.toString());
        navigationEventsTracker.track(args);
    }

    private void trackCardViewed(TrackableEvent event, String profileId, int position) {
        Map<String, Object> data = new HashMap<>();
        data.put("event_type", event);
        data.put("profile_id", profileId);
        data.put("cache", "true");
        data.put("position", position);
        // Journey entries are added last, so any key they share with the fixed entries above wins.
        data.putAll(getEventJourney().toTrackingMap());
        navigationEventsTracker.track(data);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.fab_matches_refine_with_location) {
            openRefine();
        } else if (id == R.id.switch_back_location_image_view) {
            // The icon acts only while its tag says enabled, which onPlaceChosen sets; the
            // location reload comes before the icon reset.
            if (binding.searchBar.switchBackLocationImageView.getTag().equals(getString(R.string.back_to_reg_location_enabled))) {
                binding.searchBar.searchInput.clearFocus();
                updateLocationFromDevice();
                resetLocationToDevice();

            }
        } else if (id == R.id.switch_back_to_my_location_layout) {
            updateLocationFromDevice();
            resetLocationToDevice();
        }
    }

    /**
     * Returns on a double tap, and on an empty list unless that list came from a refine. Refine
     * also needs a non-empty page key from page 0; with none the tap is ignored. The result
     * arrives with request code 122 and falls into the default branch of onActivityResult.
     */
    private void openRefine() {
        if (binding.searchBar.searchInput.hasFocus()) {
            binding.searchBar.searchInput.clearFocus();
        }
        if (ZalvaraUtils.isDoubleClicked()) {
            return;
        }
        if (listEmpty && !refinedResult) {
            return;
        }
        PagingData data = profileHelper.getPagingData(profileType, 0);
        String pageKey;
        if (data != null) {
            pageKey = data.getPageKey();
        } else {
            pageKey = "";
        }
        if (!TextUtils.isEmpty(pageKey)) {
            MyApplication.getInstance().setFilterSelected(true);
            Intent intent = new Intent(getActivity(), RefineActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsSearch", getArguments().getBoolean("IsSearch", false));
            bundle.putString("pg_searchresults_id", pageKey);
            bundle.putString("profile_type", profileType.toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, 122);
        }
    }

    /**
     * Placeholder cards for this profile type, built fresh every time the placeholder list is
     * shown.
     */
    private void setupNoResultsAdapter() {
        ProfileCardItems profileCardItems = new ProfileCardItems(ProfileListItemFactory.INSTANCE.getItemsForProfileType(profileType));
        binding.placeholderRecyclerView.setAdapter(profileCardItems);
    }

    /**
     * The empty-state button only focuses the search input; the focus listener then switches the
     * bar into its active look.
     */
    private void setupNoResultsView() {
        MatchesHeaderHelper.State header = MatchesHeaderHelper.INSTANCE.getEmptyState(requireContext(), profileType);
        binding.emptyStateLayout.titleText.setText(header.getTitle());
        binding.emptyStateLayout.actionButton.setText(header.getButtonText());
        binding.emptyStateLayout.actionButton.setOnClickListener(view -> focusSearchInput(view));
    }

    /**
     * The cross icon's tag tells onSearchIconClicked to close the search. The overlay shown here
     * closes it when tapped.
     */
    private void showSearchActive() {
        binding.searchBar.searchIcon.setImageResource(R.drawable.ic_cross_12dp);
        binding.searchBar.searchIcon.setTag(getString(R.string.cross_icon_click));
        binding.searchBar.searchInputContainer.setBackgroundResource(R.drawable.ic_text_input_rounded_background_red_border);
        binding.searchOverlay.setVisibility(View.VISIBLE);
        binding.searchBar.searchInput.setHint(getString(R.string.showing_matches_hint_when_focusable));
        binding.searchBar.searchInput.setHintTextColor(getResources().getColor(R.color.colorHintText));
        ZalvaraUtils.showKeyboard(binding.searchBar.searchInput);
    }

    /**
     * Clearing the text fires the TextWatcher with an empty string, which hides predictions 500 ms
     * later. The hint is rebuilt from the current NearMeUIData, if any.
     */
    private void showSearchInactive() {
        binding.searchBar.searchIcon.setImageResource(R.drawable.ic_search_icon);
        binding.searchBar.searchIcon.setTag(getString(R.string.search_icon_click));
        binding.searchBar.searchInputContainer.setBackgroundResource(R.drawable.ic_text_input_rounded_background);
        binding.searchBar.switchBackToMyLocationLayout.setVisibility(View.GONE);
        binding.noResultsLayout.getRoot().setVisibility(View.GONE);
        binding.searchOverlay.setVisibility(View.GONE);
        binding.searchBar.searchInput.getText().clear();
        binding.searchBar.searchInput.setHintTextColor(getResources().getColor(R.color.grey_18));
        ZalvaraUtils.hideKeyboard(binding.searchBar.searchInput);

        NearMeUIData uiData = matchesViewModel.getNearMeUiData().getValue();
        if (uiData != null) {
            setLocationHint(uiData.getLoadedLocality(), uiData.isManual());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When any child fragment exists, only priming-layer children receive the result and the
        // capture handler does not. With no children, the handler gets it once profileType is
        // known.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();

        if (childFragments.size() > 0) {
            for (Fragment fragment : childFragments) {
                if (fragment instanceof NearMePrimingLayerFragment) {
                    NearMePrimingLayerFragment primingLayerFragment = (NearMePrimingLayerFragment) fragment;
                    primingLayerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        } else if (getProfileType() != null) {
            locationCaptureHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public ProfileTypeConstants getProfileType() {
        return profileType;
    }

    @Override
    public SCREEN getScreenID() {
        return SCREEN.LISTING;
    }

    /**
     * Device locations reload with a "true" flag, while manual places in onPlaceChosen use
     * "false". The location is kept for later switch-backs and refreshes.
     */
    @Override
    public void onLocationReceived(Location location) {
        lastLocation = location;
        locationViewModel.setDeviceLocation(location);
        matchesViewModel.updateLocation(String.valueOf(true), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "");
    }

    /**
     * A denial is tracked and location capture is started again through the handler.
     */
    @Override
    public void onPermissionDenied() {
        StoppageTracker.track(StoppageItem.LOCAL_STOPPAGES);
        locationCaptureHandler.captureLocation();
    }

    @Override
    public void onLocationStatusChanged(boolean locationEnabled) {
    }

    @Override
    public void onLocationCaptureCancelled() {
    }

    @Override
    public void onLocationUnavailable() {
    }

    /** The home screen's location capture found a fix: the list is reloaded around it. */
    @Override
    public void onLocationStateChanged(NearMeLocationState state) {
        // Other NearMeLocationState kinds are ignored.
        if (state instanceof NearMeLocationAvailable) onLocationCaptured(((NearMeLocationAvailable) state).getLocation());
    }

    /**
     * The list goes back to the device location, as with the switch-back button.
     */
    @Override
    public void onLocationCleared() {
        updateLocationFromDevice();
        resetLocationToDevice();
    }

    /**
     * The matches adapter reports taps through its own listener types; they are this screen's
     * card, completion-card and profile callbacks.
     */
    @Override
    public void onCardAction(int position, DisplayItem item, String eventReferrer, String eventLoc) {
        onItemClicked(position, item, eventReferrer, eventLoc);
    }

    @Override
    public void onCompleteCard(int position, CompletionCard completionCard, String hintForText) {
        onCardClicked(position, completionCard, hintForText);
    }

    @Override
    public void onProfileClicked(View view, String profileId, int position, ProfileTypeConstants clickedType,
                                 EventJourney eventJourney, boolean scrollToPrefs) {
        openProfileDetail(view, profileId, position, clickedType, eventJourney, scrollToPrefs);
    }

    /**
     * Asks the home screen to show another matches panel.
     */
    private void sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS panel) {
        new MatchesTabPositionUseCase(requireContext()).openPanel(panel);
    }


    /**
     * The sheet is added to the activity's fragment manager, not this fragment's.
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state.
     */
    public void openImagePicker(String eventReferrel, String eventLoc, ImagePickerBottomSheetFragment.Listener imagePickerListener) {
        Bundle params = new Bundle();

        params.putBoolean("FirstTimeUser", true);
        params.putBoolean("IS_IMPORT_SELECTED_FROM_PREVIOUS_SCREEN", true);

        params.putString("eventReferrer", eventReferrel);
        params.putString("eventLoc", eventLoc);

        ImagePickerBottomSheetFragment fragment = new ImagePickerBottomSheetFragment();

        if (imagePickerListener != null) {
            fragment.setListener(imagePickerListener);
        }

        fragment.setArguments(params);

        FragmentTransaction m = getActivity().getSupportFragmentManager().beginTransaction();
        m.add(fragment, "BottomSheet Fragment");
        m.commitAllowingStateLoss();

    }

    /**
     * Photo-less profile cards open the image picker, the refine card opens refine, and the
     * redirect card tracks and opens My Matches; other items are ignored.
     */
    @Override
    public void onItemClicked(int position, DisplayItem item, String eventReferrer, String eventLoc) {
        if (item instanceof ProfileWithoutPhotoCardData || item instanceof ProfileWithoutPhotoCardDataAlternate) {
            openImagePicker(eventReferrer, eventLoc, new ImagePickerBottomSheetFragment.Listener() {
                @Override
                public void onSuccess(int count) {
                    // After an upload the list scrolls one row up from the card when it is below
                    // position 1.
                    if (position > 1)
                        recyclerView.smoothScrollToPosition(position - 1);

                    matchesAdapter.onPhotoUploaded();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (item instanceof MatchesRefineData) {
            openRefine();
        } else if (item instanceof MatchesRedirectMatchesData) {
            locationTracking.track(preferenceHelper.getMemberId(),
                    LocationBasedNearMeTracking.State.GO_TO_MY_MATCHES_FROM_NEAR_ME);
            sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS.MY_MATCHES);
        }
    }

    /**
     * Returns true for each action kind handled here and false otherwise. The similar-profiles
     * action starts the session before the fetch and is tracked as triggered from the options
     * menu.
     */
    @Override
    public boolean onActionStateReceived(ParentAction action) {
        if (action instanceof ShowProfileUpgradeState) {
            handleProfileUpgrade(((ShowProfileUpgradeState) action).getData());
            return true;
        } else if (action instanceof ShowReportMisuseScreen) {
            openReportMisuse((ShowReportMisuseScreen) action);
            return true;
        } else if (action instanceof ShowActionResponse) {
            matchesViewModel.handleActionResponse(((ShowActionResponse) action).getResource());
            return true;
        } else if (action instanceof ParentActionMap) {
            openPrivateChat(((ParentActionMap) action).getData());
            return true;
        } else if (action instanceof ShowSimilarProfileAction) {
            dataHelper.start();

            ShowSimilarProfileAction showSimilarProfileAction = (ShowSimilarProfileAction) action;
            String profileId = showSimilarProfileAction.getProfile().getId();
            ProfileId ids = new ProfileId(profileId);
            matchesViewModel.fetchSimilarProfiles(ids, true, false);
            trackSimilarProfileEvent(SimilarProfilesTracking.Events.listing_triggered_from_options.name(), profileId, null);
            return true;
        }

        return false;
    }

    private void handleProfileUpgrade(Map<String, String> params) {
        eventTracker.launch(requireContext(), params, getEventJourney(),
                PaymentUtils.Companion.getPaymentReferralModel(getEventJourney()));
    }

    private void trackSimilarProfileEvent(String eventName, String profileId, Status status) {
        similarProfilesTracking.track(eventName, profileType, status, profileId);
    }


    /**
     * The first visible position is saved first, so the next view tracking starts from where the
     * user was when the list changes. With similar-on-action enabled, the result also fetches
     * similar profiles; otherwise it goes to the list and, if present, the refine controller. Both
     * paths may show the connect dialog.
     */
    private final ActionListener<Resource<ActionResponse>> actionStateListener = new ActionListener<Resource<ActionResponse>>() {
        @Override
        public boolean onActionStateReceived(Resource<ActionResponse> resource) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

            if (experimentChecker.isSimilarOnActionEnabled()) {
                matchesViewModel.handleActionWithSimilarProfiles(resource, false);
                trackSimilarProfileEvent(SimilarProfilesTracking.Events.listing_triggered_from_cta.name(), resource.getData().getProfileId(), resource.getStatus());
            } else {
                matchesViewModel.handleActionResponse(resource);
                if (refineController != null) {
                    refineController.handleActionResponse(resource);
                }
            }
            showConnectDialogIfNeeded(resource);
            return true;
        }
    };

    /**
     * Only a successful CONNECT result shows the dialog, and only while the fragment is attached.
     */
    private void showConnectDialogIfNeeded(Resource<ActionResponse> resource) {

        if (resource.getStatus().equals(Status.SUCCESS) && resource.getData() != null && resource.getData().getActions() == ACTIONS.CONNECT && isAdded()) {
            connectDialogHelper.showIfNeeded(resource.getData().getProfileId(), getChildFragmentManager(), this, getEventJourney().getSource());
        }
    }

    /**
     * Starts true, so the empty state cannot appear before the first load reports that it is done.
     */
    private boolean loading = true;

    @Override
    public void onCardDismissed() {
        hideListing();
    }

    /**
     * parent_source is written into the caller's map before it becomes the intent extras.
     */
    private void openPrivateChat(Map<String, Object> data) {
        Intent intent = new Intent(requireContext(), PrivateChatActivity.class);
        data.put("parent_source", AppConstants.PANEL_ITEMS.CARD_VIEW.ordinal());
        intent.putExtras(ViewExtensionsKt.toBundle(data));
        startActivity(intent);
    }

    /**
     * Ignored once detached. Any priming layer is removed because a location now exists, and the
     * list reloads around it with a "true" flag.
     */
    @Override
    public void onLocationCaptured(Location location) {

        if (!isAdded())
            return;


        lastLocation = location;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof NearMePrimingLayerFragment) {
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        locationViewModel.setDeviceLocation(location);
        matchesViewModel.updateLocation(String.valueOf(true), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "");
    }

    public void openSearch(String type_of_search, int selectedPosition, CompletionCard item) {
        // Employer and college searches use mode 423, every other type 442.
        int mode = type_of_search.equals("employers") || type_of_search.equals("colleges") ? 423 : 442;
        Intent searchIntent = new Intent(getContext(), SearchActivity.class);
        searchIntent.putExtra("type", type_of_search);
        searchIntent.putExtra("position", selectedPosition);
        searchIntent.putExtra("mode", mode);
        searchIntent.putExtra("text", item.getData(type_of_search));
        if (item instanceof NoEmployerDetailsCardData)
            searchIntent.putExtra("hint", ((NoEmployerDetailsCardData) item).getHintType());

        // The result comes back with request code 3432, which clears itemClickInProgress and
        // applies the result to selectedCardData.
        startActivityForResult(searchIntent, 3432);
        getActivity().overridePendingTransition(android.R.anim.fade_in, 0);
    }

    public List<MiniProfileData> getRecentMiniProfiles() {
        // Asks MatchesBannerLoader for recent profiles, passing 10.
        return new MatchesBannerLoader().getRecentProfiles(10);
    }

    /**
     * A second tap is ignored until the search screen returns. The card is kept so the result can
     * be applied to it.
     */
    @Override
    public void onCardClicked(int position, CompletionCard item, String actionName) {
        if (itemClickInProgress) {
            return;
        }

        itemClickInProgress = true;
        openSearch(actionName, position, item);
        selectedCardData = item;
    }

    private CompletionCard selectedCardData;

    /**
     * An empty prediction list hides the list and shows the "no results" hint with the typed text;
     * otherwise the list and the switch-back row are shown.
     */
    private void showPredictions(List<AutocompletePrediction> predictions) {
        cardAdapter.setPredictions(predictions);
        if (predictions.size() == 0) {
            binding.predictionsRecyclerView.setVisibility(View.GONE);
            showSearchResultsHint();
        } else {
            binding.predictionsRecyclerView.setVisibility(View.VISIBLE);
            binding.searchBar.switchBackToMyLocationLayout.setVisibility(View.VISIBLE);
            binding.noResultsLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Set when refine returns result code 123. It lets refine open from an empty list and turns
     * off the placeholder list as the loading indicator.
     */
    private boolean refinedResult = false;

    /**
     * Queries place predictions once enough characters are typed
     */
    private void showSearchHint(String text) {

        // Below the threshold nothing happens. With the default of 3, typing "Pu" sends no query
        // and "Pun" does.
        if (text.length() >= minSearchChars) {
            binding.predictionsRecyclerView.setVisibility(View.VISIBLE);
            locationViewModel.searchPlaces(text);
            binding.searchBar.nearestCityText.setText(preferenceHelper.getMemberInfo().getNearestCity());
        }
    }

    /**
     * The text captured at this keystroke is checked 500 ms later, and only an empty one clears
     * the predictions.
     */
    private void scheduleSearch(String locationText) {
        handler.postDelayed(() -> onSearchTextCleared(locationText), 500);
    }

    private int minSearchChars = 3;

    private void clearSearchHint() {
        binding.searchBar.searchInput.setHint("");
    }

    @Override
    public void onPredictionSelected(AutocompletePrediction prediction) {
        // The chosen place comes back through the view model's selected-place observer, which
        // calls onPlaceSelected.
        locationViewModel.selectPrediction(prediction);
        ZalvaraUtils.hideKeyboard(binding.searchBar.searchInput);
    }

    @Override
    public void onLocationPermissionDenied() {
        hideListing();
        showLocationPermissionDenied();
    }

    /**
     * Swipe-to-refresh and the refresh signal both drop any manual place and reload around the
     * last device location.
     */
    @Override
    public void onRefresh() {
        resetLocationToDevice();
        updateLocationFromDevice();
    }

    private Unit onRefreshRequested() {
        onRefresh();
        return Unit.INSTANCE;
    }

    /**
     * viewCreated goes false first so a late list is dropped. The adapter is detached and nulled,
     * so getAdapterItems returns an empty list. Posted rebuilds and delayed checks are cancelled
     * so none touches the released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        recyclerView.setAdapter(null);
        matchesAdapter.unregisterAdapterDataObserver(separatorIndexObserver);
        matchesAdapter = null;
        releaseAdapterResources();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a running or queued rebuild finish but accepts no new tasks.
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads the injected fields. readArguments then sets
        // profileType, which the view setup depends on.
        InjectorHolder.injector.injectNearMeMatchesFragment(this);
        mEventTrackingHelper = ScrollTracker.getInstance(getActivity());
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NearMeMatchesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void setUp(View view) {

    }

    @Override
    public void onActionConfirmed() {
        // Confirming the priming layer starts location capture.
        locationCaptureHandler.captureLocation();

    }

    @Override
    public void onPositionBound(int position) {
        // Next pages load only while the fragment is visible and no detail screen is open.
        if (isVisible() && scrollPending) {
            matchesViewModel.loadNextPageIfNeeded(position);
        }
    }

    public void showSnackbarMessage(int i, String msg) {
        showMessage(getString(i, msg));
    }

    private void openReportMisuse(ShowReportMisuseScreen action) {
        Intent intent = new Intent(getContext(), ReportMisuseActivity.class);
        // Each value in the action data is cast to String when copied into the extras.
        for (String key : action.getData().keySet()) {
            intent.putExtra(key, (String) action.getData().get(key));
        }
        // The reported profile is stored before the screen opens; request 111 then performs a
        // "report" action with the returned extras.
        matchesViewModel.setReportedProfile(action.getProfileId());
        startActivityForResult(intent, 111);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // With inline similar profiles, the adapter scrolls to the similar row at
            // CURRENT_POSITION. Otherwise, while visible and with a banner, recent profiles are
            // shown at that position, or just the banner when there are none.
            case 2022:
                if (experimentChecker.isSimilarInlineEnabled()) {
                    int currentPosition3 = intent.getIntExtra("CURRENT_POSITION", 0);
                    matchesAdapter.scrollToSimilar(currentPosition3);
                } else if (getUserVisibleHint() && bannerController != null) {
                    List<MiniProfileData> miniProfiles = getRecentMiniProfiles();
                    if (miniProfiles.size() > 0) {
                        int currentPosition = intent.getIntExtra("CURRENT_POSITION", 0);
                        bannerController.showProfiles(miniProfiles, currentPosition);
                    } else {
                        bannerController.setBannerVisible(true);
                    }
                }
                break;
            // Returns rather than breaks when there is no intent or onActivityReenter already
            // restored the position. Otherwise paging stays paused until scrollToProfile finishes.
            case 924:
                // Scroll back to the profile the user returned from
                if (intent == null || reenterPending) {
                    return;
                }

                scrollPending = false;
                int index = intent.getIntExtra("selected_position", 0);
                String profile_id = intent.getStringExtra("profile_id");
                afterComingFromDetail(profile_id, index);


                break;

            case 3432:
                // Cleared for every result, so a cancelled search does not block later card taps.
                itemClickInProgress = false;
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    CompleteYourProfileHelper.onSearchResult(intent.getExtras(), selectedCardData);
                }
                break;
            case 12132:
                if (intent != null) {
                    // The profile name is ellipsized by StringUtils with a limit of 8 before being
                    // placed in the message.
                    showSnackbarMessage(R.string.snackbar_profile_moved_to_accepted_members, StringUtils.ellipsizeTextEnd(intent.getStringExtra("profileName"), 8));
                }
                break;
            case 111: {
                // An empty map from the intent sends no report.
                Map<String, String> queryParam = IntentExtensionsKt.toMap(intent);
                if (!queryParam.isEmpty()) {
                    matchesViewModel.performAction("report", queryParam, false, "");
                }
            }
            break;
            // Runs only while visible and with a profile id. RESULT_OK fetches similar profiles if
            // the type supports them; any other result opens the options sheet for that profile.
            case 2026: {
                if (getUserVisibleHint() && intent != null) {

                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        final String profileId = bundle.getString("profile_id", null);

                        if (profileId != null) {
                            if (resultCode == Activity.RESULT_OK) {
                                if (experimentChecker.isSimilarSupported(profileType)) {
                                    ProfileId profileIdObj = new ProfileId(profileId);
                                    matchesViewModel.fetchSimilarProfiles(profileIdObj, false, true);
                                }
                            } else {
                                dialogHelper.show(getChildFragmentManager(),
                                        new ProfileOptionsRequest(profileId, "album_view", profileType, ScreenType.Listing, getEventJourney()),
                                        this, () -> onProfileSelected(profileId), null
                                );
                            }
                        }
                    }
                }
            }
            break;
            case 12133:
                // A cancelled result redraws the whole list.
                if (resultCode == Activity.RESULT_OK) {
                    String data = intent.getStringExtra("data");
                    handleItsAMatchPremiumData(data, intent);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    matchesAdapter.notifyDataSetChanged();
                }
                break;
            default:
                // Reached by request 122 from openRefine and any other code not listed. It always
                // hides the banner. Result 123 marks the list refined and refines it; 253 opens
                // the call dialog.
                if (!experimentChecker.isPromoBannerDisabled()) {
                    bannerController.setBannerVisible(false);
                }
                if (resultCode == 123) {
                    refinedResult = true;
                    refineListing();
                } else if (resultCode == 253) {
                    new CallSMSDialog(getActivity(), ActivityResponseConstants.SUBMIT_TYPE.PHONE_NO, viewedUnviewedTracking).showCallDialog();
                }
                break;
        }
    }

    /**
     * Only the "accept" action type shows a message; other types do nothing.
     */
    private void handleItsAMatchPremiumData(String matchData, Intent intent) {
        ItsAMatchDataPremium parsedData = ItsAMatchDataPremium.parse(matchData);
        switch (parsedData.getActionType()) {
            case "accept":
                showSnackbarMessage(R.string.snackbar_profile_moved_to_accepted_members, StringUtils.ellipsizeTextEnd(intent.getStringExtra("profileName"), 8));
                break;
        }
    }

    /**
     * Supported types fetch similar profiles; otherwise the profile is removed from the refine
     * controller when one exists. Returns null as the Unit result.
     */
    private Unit onProfileSelected(String profileId) {
        if (experimentChecker.isSimilarSupported(profileType)) {
            ProfileId profileIdObj = new ProfileId(profileId);
            matchesViewModel.fetchSimilarProfiles(profileIdObj, false, true);
        } else if (refineController != null) {
            refineController.removeProfile(profileId);
        }
        return null;
    }


    /**
     * The task is kept in pendingTask so the next resetExecutor can pull it from the queue if it
     * has not started. runPendingTask needs the executor, which resetExecutor creates on the first
     * list.
     */
    private void scheduleRefreshWithQuery(String scrollToQuery) {
        pendingTask = () -> {
            refreshItemsAndScroll(scrollToQuery);
        };

        runPendingTask();
    }

    /**
     * Runs on the executor thread. A null pendingItems keeps the previous working list, and an
     * empty one clears it. Otherwise completion cards are inserted after a helper reset, then
     * promo cards and the experiment banner. Similar rows are added last, and a copy is posted to
     * the main thread.
     */
    private void refreshItemsAndScroll(String query) {

        if (pendingItems != null) {
            displayedItems.clear();
            if (!pendingItems.isEmpty()) {
                displayedItems.addAll(pendingItems);
                completeProfileHelper.reset();
                completeProfileHelper.insertCards(displayedItems);
                List<DisplayItem> items = applyExperiments(matchesListDecorator.insertPromoCards(displayedItems, matchItems, getProfileType()));
                displayedItems.clear();
                displayedItems.addAll(items);
            }
        }
        insertSimilarProfiles();
        List<DisplayItem> list = copyDisplayedItems();
        handler.post(() -> applyItemsAndScrollTo(list, query));
    }

    /**
     * The posted copy is a separate list, so the next rebuild clearing displayedItems cannot
     * change what the adapter holds.
     */
    private List<DisplayItem> copyDisplayedItems() {
        List<DisplayItem> list = new ArrayList<>();
        if (displayedItems != null) {
            list.addAll(displayedItems);
        }
        return list;
    }

    /**
     * remove only takes the task out of the queue, so a rebuild already running still finishes and
     * posts its list.
     */
    private void resetExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }

        Runnable pendingTask = this.pendingTask;
        if (pendingTask != null) {
            executor.remove(pendingTask);
        }
    }

    Runnable pendingTask;

    private void runPendingTask() {
        executor.execute(pendingTask);
    }

    /**
     * Same steps as refreshItemsAndScroll, without similar rows or scrolling.
     */
    private void refreshItems() {
        if (pendingItems != null) {
            displayedItems.clear();
            if (!pendingItems.isEmpty()) {
                displayedItems.addAll(pendingItems);
                completeProfileHelper.reset();
                completeProfileHelper.insertCards(displayedItems);
                List<DisplayItem> items = applyExperiments(matchesListDecorator.insertPromoCards(displayedItems, matchItems, getProfileType()));
                displayedItems.clear();
                displayedItems.addAll(items);
            }
        }

        List<DisplayItem> list = copyDisplayedItems();
        handler.post(() -> applyItemsAndRefresh(list));
    }

    private void applyItemsAndRefresh(List<DisplayItem> items) {
        setItemsAndRefresh(items);
    }

    /**
     * matchesBucket B returns the list as is. Otherwise, nearMe B and ranking B together prepend
     * the live banner, and any other mix returns the list as is. For example, matches A with
     * nearMe B and ranking A adds no banner.
     */
    private List<DisplayItem> applyExperiments(List<DisplayItem> list) {
        ExperimentBucket bucket = matchesBucket;
        ExperimentBucket bucketB = ExperimentBucket.B;
        if (bucket == bucketB) {
            return list;
        }
        return nearMeBucket == bucketB && rankingBucket == bucketB
                ? matchesListDecorator.prependLiveBanner(list, rankingHelper.resolve(new BannerVariantRequest()).getVariant())
                : list;
    }

    /**
     * inserted shifts each position by the rows already added. For [P1, P2, P3] with similar
     * results for P1 and P3, one goes at 1, giving [P1, S1, P2, P3]. The next goes at 2 + 1 + 1 =
     * 4, giving [P1, S1, P2, P3, S3]. Entries with a count of 0 add nothing.
     */
    private void insertSimilarProfiles() {
        List<DisplayItem> list = new ArrayList<>(displayedItems);
        int inserted = 0;
        for (int i = 0; i < displayedItems.size(); i++) {
            DisplayItem item = displayedItems.get(i);
            if (item instanceof ProfileId) {
                SimilarProfilesEntry info = similarProfilesHelper.get((ProfileId) item);
                if (info != null && info.getCount() > 0) {
                    // Similar profiles go right after the profile they belong to
                    list.add(i + 1 + inserted, SimilarProfilesItemMapper.toItem(info));
                    inserted++;
                }
            }
        }
        displayedItems.clear();
        displayedItems.addAll(list);
    }

    private void scheduleRefresh() {

        pendingTask = () -> {
            refreshItems();

        };

        runPendingTask();
    }

    /**
     * Runs on the main thread after the adapter has the new list. The scroll happens only in
     * inline mode and with a profile id.
     */
    private void applyItemsAndScrollTo(List<DisplayItem> items, String query) {
        setItemsAndRefresh(items);
        if (experimentChecker.isSimilarInlineEnabled() && query != null) {
            int wanted = findPositionOfProfile(query);
            binding.matchesRecyclerView.smoothScrollToPosition(wanted);
        }
    }

    /**
     * Returns the row after the matching profile, where insertSimilarProfiles placed its similar
     * row. A profile at index 4 gives 5, and a missing profile gives 1.
     */
    private int findPositionOfProfile(String query) {
        int result = 0;
        List<DisplayItem> items = getAdapterItems();
        for (int i = 0; i < items.size(); i++) {
            DisplayItem item = items.get(i);
            if (item instanceof ProfileId && ((ProfileId) item).getId().equals(query)) {
                result = i;
                break;
            }
        }

        return result + 1;
    }

    /**
     * Only an empty captured text resets the predictions, the switch-back row and the no-results
     * hint.
     */
    private void onSearchTextCleared(String searchText) {
        if (searchText.length() == 0) {
            cardAdapter.setPredictions(new ArrayList<>());
            binding.predictionsRecyclerView.setVisibility(View.GONE);
            binding.searchBar.switchBackToMyLocationLayout.setVisibility(View.GONE);
            binding.noResultsLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void refineListing() {
        matchesViewModel.refine();
    }

    /**
     * A new placeholder adapter is attached on every call before the list is shown.
     */
    private void showListing() {
        setupNoResultsAdapter();
        binding.placeholderRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The placeholder list stands in for loading only when it is enabled and the current list is
     * not a refine result.
     */
    private boolean shouldShowListing() {
        return !refinedResult && networkHelper.isShimmerEnabled();
    }

    private boolean listEmpty = false;

    /**
     * Records emptiness before updating the adapter, then stores the separator position for the
     * banner logic; indexOf gives -1 when there is none. The empty state is checked 250 ms later.
     */
    public void setItemsAndRefresh(List<DisplayItem> result) {
        this.listEmpty = result.isEmpty();

        MatchesAdapter matchesAdapter = this.matchesAdapter;
        if (matchesAdapter != null) {
            matchesAdapter.setItems(result);
        }

        separatorIndex = result.indexOf(Separator.INSTANCE);

        scheduleEmptyStateUpdate();
    }

    /**
     * Connects list states, snackbar messages, the search text, predictions, focus changes, place
     * selection, location UI data and the refresh signal; each observer is bound to the view
     * lifecycle.
     */
    private void observeViewModels() {
        matchesViewModel.getListState().observe(getViewLifecycleOwner(), state -> handleListState(state));
        matchesViewModel.getMessages().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null messages are skipped.
                if (message != null)
                    Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_SHORT).show();
            }
        });

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so spaces alone count as empty. Each keystroke hides
                // the no-results hint until a new result shows it again.
                String locationText = s.toString().trim();
                scheduleSearch(locationText);
                showSearchHint(locationText);
                binding.noResultsLayout.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        };
        binding.searchBar.searchInput.addTextChangedListener(textWatcher);

        locationViewModel.getPredictionsState().observe(getViewLifecycleOwner(), new Observer<LocationSearchState>() {
            @Override
            public void onChanged(LocationSearchState locationSearchState) {
                if (locationSearchState instanceof PredictionsState) {
                    showPredictions(((PredictionsState) locationSearchState).getPredictions());
                } else if (locationSearchState instanceof NoResultsState) {
                    showSearchResultsHint();
                }
            }
        });
        binding.searchBar.searchInput.setOnFocusChangeListener((view, focused) -> onFocusChanged(view, focused));

        locationViewModel.getSelectedPlace().observe(getViewLifecycleOwner(), location -> {
            onPlaceSelected(location);
        });

        matchesViewModel.getNearMeUiData().observe(getViewLifecycleOwner(), data -> {
            onLocationStateChanged(data);
        });

        sharedElementHelper.observe(this.getViewLifecycleOwner(), () -> onRefreshRequested());
    }

    /**
     * An empty locality leaves the current hint as it is.
     */
    private void onLocationStateChanged(NearMeUIData data) {
        if (data.getLoadedLocality().length() != 0) {
            setLocationHint(data.getLoadedLocality(), data.isManual());
        }
    }

    /**
     * The pair holds the chosen Place first and the typed text second; both are cast.
     */
    private void onPlaceSelected(Pair location) {
        onPlaceChosen((Place) location.getFirst(), (String) location.getSecond());
    }

    @Override
    public void onRetryClicked() {
        hideListing();
        showLocationPermissionDenied();
    }


    /**
     * Focus is dropped and predictions hidden first. A place with coordinates is saved as "manual"
     * and the list reloads with a "false" flag and the typed text. When the place name differs
     * from the member's nearest city, the switch-back icon is enabled. The tooltip then appears if
     * permission is granted.
     */
    private void onPlaceChosen(Place place, String locationText) {
        binding.searchBar.searchInput.clearFocus();
        binding.predictionsRecyclerView.setVisibility(View.GONE);
        if (place.getLatLng() != null) {
            locationCaptureHandler.saveLocation(String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude), "manual");
            matchesViewModel.updateLocation(String.valueOf(false), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude), locationText);
        }

        if (place.getName() != null && !place.getName().equals(preferenceHelper.getMemberInfo().getNearestCity())) {
            binding.searchBar.switchBackLocationImageView.setTag(getString(R.string.back_to_reg_location_enabled));
            binding.searchBar.switchBackLocationImageView.setImageResource(R.drawable.ic_location_manual);
            setLocationButtonRipple();

            if (viewModel.isPermissionGranted()) {
                showLocationTooltip();
                viewModel.onPrimingLayerDismissed();
            }
        }
    }

    /**
     * The balloon is anchored below the switch-back icon and closes on an outside touch.
     */
    private void showLocationTooltip() {
        Balloon.Builder builder = new Balloon.Builder(requireContext());
        builder.setArrowPosition(0.12f);
        builder.setLayout(R.layout.switch_back_to_your_location_near_me_tooltip);
        builder.setArrowOrientation(ArrowOrientation.TOP);
        builder.setCornerRadius(6f);
        builder.setArrowTopPadding(7);
        builder.setArrowDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tooltip_arrow));
        builder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.verification_popup_background));
        builder.setDismissWhenTouchOutside(true);
        Balloon balloon = builder.build();
        balloon.showAlignBottom(binding.searchBar.switchBackLocationImageView);
    }

    /**
     * The index is clamped to the last adapter position. For example, with 10 items an index of 12
     * becomes 9. With no items the clamp gives -1 and nothing is scrolled.
     */
    private void afterComingFromDetail(String profileId, int index) {
        int largest = getAdapterItems().size() - 1;
        if (index >= largest) {
            index = largest;
        }

        if (index >= 0) {
            scrollToProfile(index, profileId);
        }
    }

    /**
     * Searches forward from the given position, then backward, so a profile that moved after the
     * list changed is still found. For example, a profile that moved from 7 to 5 fails the forward
     * search and is found going back. Paging resumes either way.
     */
    private void scrollToProfile(int position, String profileId) {
        boolean found = false;
        for (int i = position; i < getAdapterItems().size(); i++) {
            found = checkIfFound(i, profileId);
            if (found) {
                break;
            }
        }

        if (!found) {
            for (int i = position; i >= 0; i--) {
                if (checkIfFound(i, profileId)) {
                    break;
                }
            }
        }
        scrollPending = true;
    }


    /**
     * A match records the index for the shared-element lookup and jumps there without animation.
     */
    private boolean checkIfFound(int index, String profileId) {
        if (getAdapterItems().get(index) instanceof ProfileId) {
            ProfileId item = (ProfileId) getAdapterItems().get(index);
            if (item.getId().equals(profileId)) {
                lastPositionHolder[0] = index;
                binding.matchesRecyclerView.scrollToPosition(index);
                return true;
            }

        }

        return false;
    }

    /**
     * Marks the return as handled so the 924 result returns early. The rest runs only while a
     * detail screen is open and the adapter exists. It restores the scroll position, postpones the
     * enter transition and resumes it on the next pre-draw.
     */
    public void onActivityReenter(int requestCode, Intent data) {
        reenterPending = true;
        if (!scrollPending) {
            if (matchesAdapter != null) {

                final MediaSharedElementCallback mediaSharedElementCallback = new MediaSharedElementCallback();
                getActivity().setExitSharedElementCallback(mediaSharedElementCallback);
                int index = data.getIntExtra("selected_position", 0);
                String profile_id = data.getStringExtra("profile_id");
                afterComingFromDetail(profile_id, index);

                // The exit-transition listener is added only above API 21, and it removes itself
                // and the callback when the transition ends or is cancelled.
                if (Build.VERSION.SDK_INT > 21) {
                    getActivity().supportPostponeEnterTransition();
                    getActivity().getWindow().getSharedElementExitTransition().addListener(new TransitionCallback() {

                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        private void clearSharedElementCallback() {
                            if (getActivity() != null) {
                                getActivity().getWindow().getSharedElementExitTransition().removeListener(this);
                                getActivity().setExitSharedElementCallback((SharedElementCallback) null);

                            }
                        }


                        @Override
                        public void onTransitionCancel(Transition transition) {
                            clearSharedElementCallback();
                        }

                        @Override
                        public void onTransitionEnd(Transition transition) {
                            clearSharedElementCallback();
                        }
                    });
                }

                // The pre-draw pass comes after the scroll has laid out rows, so the restored
                // card's holder can be found. The listener removes itself to run once, and the
                // transition resumes even when the row is not a profile card.
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(lastPositionHolder[0]);
                        if (viewHolder instanceof ProfileCardDelegate.ViewHolder) {
                            ProfileCardDelegate.ViewHolder holder = (ProfileCardDelegate.ViewHolder) viewHolder;
                            mediaSharedElementCallback.setSharedElementViews(holder.getBinding().cardLayout.photoLayout.profileImage);
                        }
                        getActivity().supportStartPostponedEnterTransition();
                        return true;
                    }
                });

            }
        }
    }

    /**
     * Resetting animationPending makes the next showBanner bounce again.
     */
    private void hideBanner() {
        animationPending = true;
        binding.bannerLayout.getRoot().setVisibility(View.GONE);
    }

    private void animateBanner() {
        if (!animationPending) {
            return;
        }
        animationPending = false;
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.simple_bounce);
        binding.bannerLayout.getRoot().setAnimation(animation);
    }

    private void showBanner() {
        applyTextGradient(binding.bannerLayout.bannerText, R.color.orange_1, R.color.red_23);

        binding.bannerLayout.getRoot().setVisibility(View.VISIBLE);
        animateBanner();
    }

    /**
     * The gradient runs from the origin to the text's measured width and its text size; CLAMP
     * repeats the end colors beyond that range. It is rebuilt on every call.
     */
    private void applyTextGradient(TextView view, int startColor, int endColor) {
        float measureText = view.getPaint().measureText(view.getText().toString());
        LinearGradient gradient = new LinearGradient(0f, 0f, measureText, view.getTextSize(),
                new int[]{ContextCompat.getColor(requireContext(), startColor), ContextCompat.getColor(requireContext(), endColor)},
                null, Shader.TileMode.CLAMP);
        view.getPaint().setShader(gradient);
    }

    private void applyInactiveTint() {
        if (getActivity() != null) {
            binding.searchBar.fabMatchesRefineWithLocation.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), android.R.color.white));
            binding.searchBar.fabMatchesRefineWithLocation.setSupportImageTintList(null);
        }
    }

    /**
     * The active look also refreshes the search hint from the current location data.
     */
    private void applyActiveTint() {
        if (getActivity() != null) {
            binding.searchBar.fabMatchesRefineWithLocation.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.blue_4));
            binding.searchBar.fabMatchesRefineWithLocation.setSupportImageTintList(ContextCompat.getColorStateList(getActivity(), android.R.color.white));

            // refresh the search bar hint...
            NearMeUIData uiData = matchesViewModel.getNearMeUiData().getValue();
            if (uiData != null) {
                setLocationHint(uiData.getLoadedLocality(), uiData.isManual());
            }
        }
    }

    /**
     * Focus freezes banner updates during scrolls. A banner showing before the search is hidden
     * while typing and shown again when focus leaves.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        scrolling.set(hasFocus);

        if (hasFocus) {
            showSearchActive();

            if (bannerShowing) {
                hideBanner();
            }
        } else {
            showSearchInactive();
            if (bannerShowing) {
                showBanner();
            }
        }

    }

    private void onCloseSearchClicked(View v) {
        binding.searchBar.searchInput.clearFocus();
        ZalvaraUtils.hideKeyboard(binding.searchBar.searchInput);
        showSearchInactive();
    }

    /**
     * Null states are ignored. Loading toggles the spinner and placeholder and clears the hint.
     * Errors show a dialog only while visible and allowed. Success sets the refined look. The
     * one-shot states below are consumed so they are not handled twice.
     */
    private void handleListState(MatchesListState state) {
        if (state == null) {
            return;
        }
        if (state instanceof LoadingState) {
            setLoading(((LoadingState) state).getLoading());
            updateListVisibility();
            clearSearchHint();
        } else if (state instanceof ErrorState) {
            setLoading(false);
            ErrorState errorState = (ErrorState) state;
            if (getUserVisibleHint() && canShowErrorDialog()) {
                showAlertPopup(errorState.getHeader(), errorState.getMessage());
            }
            binding.placeholderRecyclerView.setVisibility(View.GONE);
        } else if (state instanceof SuccessState) {
            setLoading(false);
            SuccessState successState = (SuccessState) state;
            matchesAdapter.setRefined(successState.isRefined());
            setSearchBarStyle(successState.isRefined());
            binding.placeholderRecyclerView.setVisibility(View.GONE);
        } else if (state instanceof ShowFreeItsAMatch) {
            ItsAMatchNavigator.INSTANCE.show(getActivity(), (ShowFreeItsAMatch) state);
            matchesViewModel.consumeState();
            binding.placeholderRecyclerView.setVisibility(View.GONE);
        } else if (state instanceof ShowSimilarProfileView) {
            matchesViewModel.consumeState();
            updateSimilarProfileMap();
            trackSimilarProfileEvent(SimilarProfilesTracking.Events.listing_similar_profiles_pagination_loaded.name(), ((ShowSimilarProfileView) state).getProfileId().getId(), null);
        } else if (state instanceof ShowSimilarProfileViewWithCustomPositionCard) {
            matchesViewModel.consumeState();
            String profileId = ((ShowSimilarProfileViewWithCustomPositionCard) state).getProfileId().getId();
            scheduleListingRefresh(profileId);
            trackSimilarProfileEvent(SimilarProfilesTracking.Events.listing_similar_profiles_loaded.name(), profileId, null);
        } else if (state instanceof SimilarProfileNotAvailable) {
            SimilarProfileNotAvailable state1 = (SimilarProfileNotAvailable) state;
            // The message goes through the host BaseActivity when there is one, and through this
            // fragment's onError otherwise.
            if (state1.getNotifyUser()) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).onError(getString(R.string.no_similar_profiles));
                } else {
                    onError(getString(R.string.no_similar_profiles));
                }
            }
            matchesViewModel.consumeState();
            trackSimilarProfileEvent(SimilarProfilesTracking.Events.listing_similar_profiles_not_available.name(), state1.getProfileId().getId(), null);
        }
    }

    private void updateSimilarProfileMap() {
        // Hands every stored similar-profile result to the adapter at once.
        Map<ProfileId, SimilarProfilesItem> a2 = similarProfilesHelper.getAll();
        matchesAdapter.setSimilarProfiles(a2);
    }

    private void updateListVisibility() {
        if (shouldShowListing()) {
            showListing();
        } else {
            binding.placeholderRecyclerView.setVisibility(View.GONE);
        }
    }

    private void setSearchBarStyle(boolean isRefined) {
        if (isRefined) {
            applyActiveTint();
        } else {
            applyInactiveTint();
        }
    }

    /**
     * Each call posts its own check. All of them read listEmpty and loading when they run, so the
     * last change decides what is shown.
     */
    private void scheduleEmptyStateUpdate() {
        handler.postDelayed(() -> updateEmptyState(), 250);
    }

    /**
     * The empty state shows only when the list is empty and loading has finished, and then the
     * banner is hidden too.
     */
    private void updateEmptyState() {
        if (listEmpty && !loading) {
            binding.emptyStateLayout.getRoot().setVisibility(View.VISIBLE);
            binding.matchesRecyclerView.setVisibility(View.GONE);
            if (!experimentChecker.isPromoBannerDisabled()) {
                bannerController.setBannerVisible(false);
            }
        } else {
            binding.emptyStateLayout.getRoot().setVisibility(View.GONE);
            binding.matchesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focus the search bar's input by tapping on the button
     *
     * @param v
     */
    private void focusSearchInput(View v) {
        binding.searchBar.searchInput.requestFocus();
    }

    /**
     * Sets the decorator's shared banner-hidden flag, then rebuilds from the current items without
     * a scroll.
     */
    private Unit reloadListing() {
        MatchesListDecorator.Companion.setBannerHidden(true);
        scheduleListingRefresh(null);
        return Unit.INSTANCE;
    }

    /**
     * Scrolls toward the position equal to the working list's size. Returns null as the Unit
     * result.
     */
    private Unit scrollToEnd() {
        recyclerView.smoothScrollToPosition(displayedItems.size());
        return null;
    }

    /**
     * Acts only when the parent hosts the stack; the switch is then reported as a navigation
     * event.
     */
    private Unit switchToMatches() {
        if (getParentFragment() instanceof MatchesStackHost) {
            ((MatchesStackHost) getParentFragment()).switchToStack();
            navigationEvents.send(new NavigationEvent(Events.switch_to_stack, ""));
        }
        return null;
    }

    /**
     * Runs only while resumed and visible. The switcher's static flag is set before the redirect.
     */
    private Unit openMyMatches() {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && getUserVisibleHint()) {
            MatchesSwitcherFragment.pendingMyMatchesRedirect = true;
            RedirectionsKt.goToMyMatches(requireContext());
        }
        return null;
    }

    /**
     * The icon's tag, set by the active and inactive looks, decides whether a tap opens or closes
     * the search.
     */
    private void onSearchIconClicked(View v) {

        if (getString(R.string.search_icon_click).equals(binding.searchBar.searchIcon.getTag())) {
            binding.searchBar.searchInput.requestFocus();
        } else {
            binding.searchBar.searchInput.clearFocus();
            ZalvaraUtils.hideKeyboard(binding.searchBar.searchInput);
            showSearchInactive();
        }

    }

    /**
     * Registers a listener on the shared permission helper: a grant shows the placeholder list if
     * hidden, and repeated rejection hides it.
     */
    private void requestLocationPermission() {
        getPermissionHelper().setPermissionListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onPermissionGranted(int requestCode) {
                if (binding.placeholderRecyclerView.getVisibility() != View.VISIBLE) {
                    showListing();
                }
            }

            @Override
            public void onPermissionRejectedManyTimes(List<String> permissions, int requestCode) {
                hideListing();
            }
        });
    }

    /**
     * Any change of the first visible item from the saved position hides the banner. When the list
     * comes to rest (state 0, idle), view tracking is posted so it runs after layout. In bucket B,
     * each scroll also recomputes the banner unless the search has focus.
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private void b(RecyclerView recyclerView) {
                scheduleViewTracking(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (linearLayoutManager.findFirstVisibleItemPosition() != firstVisiblePosition && !experimentChecker.isPromoBannerDisabled()) {
                    bannerController.setBannerVisible(false);
                }

                if (newState == 0) {
                    RecyclerView.OnScrollListener listener = this;
                    recyclerView1.post(() -> b(recyclerView1));
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);

                if (scrollBucket == ExperimentBucket.B && !scrolling.get()) {
                    updateBannerVisibility();
                }
            }
        });


    }

    /**
     * No separator hides the banner. With the separator at 8, a first visible item of 5 hides it
     * and 9 shows it. A first visible position of -1 leaves it unchanged.
     */
    private void updateBannerVisibility() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int separatorIndex = this.separatorIndex;

        if (separatorIndex == -1) {
            bannerShowing = false;
            hideBanner();
        } else if (firstVisible != -1) {
            if (firstVisible < separatorIndex) {
                // The separator is still below the visible items
                bannerShowing = false;
                hideBanner();
            } else {
                bannerShowing = true;
                showBanner();
            }
        }
    }

    /**
     * When more than one item is inserted at position 0 or 1, such as a full list arriving in an
     * empty adapter, the list jumps to the top. Exceptions from that scroll are printed and
     * ignored.
     */
    RecyclerView.AdapterDataObserver separatorIndexObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (positionStart < 2 && itemCount > 1) {
                try {
                    binding.matchesRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onItemRangeInserted(positionStart, itemCount);
        }
    };

    /**
     * Attaches the scroll listener to the main list; it must run after setupListLayout has set
     * recyclerView.
     */
    private void initScrollTracking() {
        addScrollListener();
    }
}
