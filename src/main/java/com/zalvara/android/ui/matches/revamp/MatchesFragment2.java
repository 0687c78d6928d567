/*
 * Shows one tab of a profile list, chosen by the profile type read from the fragment arguments, in
 * a RecyclerView backed by MatchesAdapter. Profile ids, premium carousel items and banners arrive
 * through LiveData. When a new profile or premium list arrives, any rebuild still queued is
 * cancelled and a new one is queued on a single-thread executor. That rebuild merges profiles,
 * completion cards, promo cards, an optional live banner, a refine header, the premium carousel
 * and similar-profile rows, then posts the list to the main thread. Clicking a profile opens the
 * detail screen for a result, and onActivityResult and onActivityReenter restore the scroll
 * position and the shared-element transition when it returns. Scroll callbacks drive paging,
 * seen-item reporting, a bounce hint and timed view tracking. The order of calls matters: onCreate
 * injects the fields and reads the arguments before onViewCreated builds the view models, the
 * views and then the observers.
 */
package com.zalvara.android.ui.matches.revamp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.experiment.BannerVariant;
import app.banner.experiment.BannerVariantRequest;
import app.banner.experiment.BannerVariantProvider;
import cards.CardActionListener;
import cards.ListMarkers;
import connect.ConnectFollowUpLauncher;
import databinding.FragmentMatchesBinding;
import app.di.InjectorHolder;
import items.DisplayItem;
import eligibility.CarouselEligibility;
import events.EventBus;
import events.NavigationEvent;
import kh0.ExperimentTracker;
import executors.AppExecutors;
import app.carousel.views.ProfileExperimentGate;
import flags.ListingFlags;
import hqtracking.HqTracker;
import itsamatch.ItsAMatchNavigator;
import journey.EventJourney;
import kotlin.Pair;
import kotlin.Unit;
import listing.MatchesAdapter;
import listing.MatchesCardDelegate;
import listing.ProfileActionListener;
import listing.ProfileListAdapter;
import livedata.StateLiveData;
import matchestabs.MatchesTabCallbacks;
import matchestabs.MatchesTabChildFragment;
import hc0.MainTabNavigator;
import nudge.NudgeViewModel;
import app.matches.onboarding.ValuePropBalloonHelper;
import tracking.MatchesOnBoardingTracking;
import repo.profile.PageRepository;
import payments.PaymentsFlowLauncher;
import gamification.ProfilePhotoGamificationPermission;
import profileactions.ProfileActionEventData;
import profileactions.ProfileActionHandler;
import profileactions.ProfileActionViewModel;
import app.profilecard.ActionListener;
import app.profilecard.ParentAction;
import app.profilecard.ParentActionMap;
import profilecard.ShowProfileActionState;
import app.profilecard.ShowProfileUpgradeState;
import app.profilecard.ShowReportMisuseScreen;
import profilecard.ShowSimilarProfileAction;
import profilecompletion.CompletionCard;
import profiledetail.ProfileDetailsIntentHandler;
import profileoptions.ProfileOptionsLauncher;
import profileoptions.ProfileOptionsRequest;
import redirection.RedirectionItem;
import refine.RefineHelper;
import refresh.RefreshSignal;
import similar.SimilarProfileSession;
import similar.SimilarProfilesEntry;
import similar.SimilarProfilesStore;
import similaritems.SimilarProfilesItem;
import similaritems.SimilarProfilesItemMapper;
import switcher.SwitcherHost;
import viewtracking.ScrollTracker;

import com.assameseshaadi.android.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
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
import com.zalvara.android.feature.hq_profile.HQ_Profile_Events;
import com.zalvara.android.feature.hq_profile.presentation.ShowHQProfileActivity;
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment;
import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events;
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking;
import com.zalvara.android.model.relationship.ACTIONS;
import com.zalvara.android.model.relationship.ActionResponse;
import com.zalvara.android.repo.profile.data.PagingData;
import com.zalvara.android.tracking.TrackableEvent;
import com.zalvara.android.tracking.metadata.SCREEN;
import com.zalvara.android.ui.chat.chat.Utils;
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity;
import com.zalvara.android.ui.complete_your_profile.CompleteYourProfileHelper;
import com.zalvara.android.ui.complete_your_profile.model.NoEmployerDetailsCardData;
import com.zalvara.android.ui.complete_your_profile.search.SearchActivity;
import com.zalvara.android.ui.custom.CallSMSDialog;
import com.zalvara.android.ui.custom.PreCachingLayoutManager;
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment;
import com.zalvara.android.ui.matches.BaseFragment;
import com.zalvara.android.ui.matches.MatchesPromoBanner;
import com.zalvara.android.ui.matches.MatchesPromoListener;
import com.zalvara.android.ui.matches.MiniProfileLoader;
import com.zalvara.android.ui.matches.revamp.data.BannerRepo;
import com.zalvara.android.ui.matches.revamp.data.ErrorState;
import com.zalvara.android.ui.matches.revamp.data.LoadingState;
import com.zalvara.android.ui.matches.revamp.data.MatchesListOnBoardingEvent;
import com.zalvara.android.ui.matches.revamp.data.MatchesListState;
import com.zalvara.android.ui.matches.revamp.data.ProfileId;
import com.zalvara.android.ui.matches.revamp.data.ShowFreeItsAMatch;
import com.zalvara.android.ui.matches.revamp.data.ShowMyMatchesNudgeState;
import com.zalvara.android.ui.matches.revamp.data.ShowOnBoardingProp;
import com.zalvara.android.ui.matches.revamp.data.ShowOnBoardingWelcomeLayer;
import com.zalvara.android.ui.matches.revamp.data.ShowRedirectionNewMatchesToMyMatches;
import com.zalvara.android.ui.matches.revamp.data.ShowSimilarProfileView;
import com.zalvara.android.ui.matches.revamp.data.ShowSimilarProfileViewWithCustomPositionCard;
import com.zalvara.android.ui.matches.revamp.data.ShowSwitcherTooltip;
import com.zalvara.android.ui.matches.revamp.data.SimilarProfileNotAvailable;
import com.zalvara.android.ui.matches.revamp.data.SuccessState;
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData;
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalData2;
import com.zalvara.android.ui.matches.revamp.nudge.NudgeBottomSheet;
import com.zalvara.android.ui.matches.revamp.nudge.NudgeTrackerName;
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType;
import com.zalvara.android.ui.profile.detail.data.GenderEnum;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity;
import com.zalvara.android.ui.search.refine.RefineActivity;
import com.zalvara.android.utils.DateUtil;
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
import com.zalvara.android.utils.tracking.crossplatform_snow_plow.CrossPlatformProjectTracking;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import app.di.ScreenGapsModule;

/**
 * Implements several listener interfaces, so the adapter, the swipe-refresh layout, the card
 * callbacks and the profile-action callbacks all route back into this one fragment; setupAdapter
 * passes `this` to the adapter several times for that reason.
 */
public class MatchesFragment2 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CardActionListener,
    MatchesTabCallbacks, ActionListener<ParentAction>, ProfileActionListener {

  @Inject
  ViewModelProvider.Factory viewModelFactory;

  @Inject
  CompleteYourProfileHelper completeProfileHelper;

  @Inject
  MatchesListDecorator listDecorator;

  @Inject
  PageRepository pageRepository;

  @Inject
  AppExecutors appExecutors;

  /**
   * Not injected: it is assigned only in observeProfileActionEvents, and only when the promo
   * banner is not disabled.
   */
  ProfileActionHandler listViewModel;

  @Inject
  ProfileOptionsLauncher profileOptionsLauncher;

  @Inject
  ConnectFollowUpLauncher connectFollowUp;

  @Inject
  ExperimentTracker tracker;

  @Inject
  TrueViewTracking trueViewTracking;

  @Inject
  ViewedUnviewedBatchTracking viewedBatchTracking;

  @Inject
  BannerRepo bannerRepo;

  @Inject
  RefineHelper refineHelper;

  @Inject
  IPreferenceHelper preferenceHelper;

  @Inject
  ProfileDetailsIntentHandler intentFactory;

  /**
   * Created lazily in cancelPendingRefresh with a single thread and an unbounded queue, so list
   * rebuilds run one at a time in the order they were submitted.
   */
  ThreadPoolExecutor executor;

  @Inject
  HqTracker hqTracker;

  @Inject
  ListingFlags listingFlags;

  @Inject
  CarouselEligibility carouselEligibility;

  @Inject
  EventBus eventBus;

  @Inject
  BannerVariantProvider bannerVariantProvider;

  /**
   * Three separate experiment buckets are injected. When matchesBucket and valuePropBucket are
   * both B, a live banner is prepended during rebuilds. When switcherBucket is B, visibility
   * changes are forwarded to the child fragment.
   */
  @Inject
  ExperimentBucket matchesBucket;

  @Inject
  ExperimentBucket switcherBucket;

  @Inject
  ExperimentBucket valuePropBucket;

  @Inject
  PaymentsFlowLauncher paymentsFlowLauncher;

  @Inject
  MatchesOnBoardingTracking onBoardingTracking;

  @Inject
  SimilarProfileSession similarProfileSession;

  @Inject
  SimilarProfilesStore similarProfilesStore;

  /**
   * Left empty because all view setup happens in onViewCreated through setupViews.
   */
  @Override
  public void setUp(View view) {}

  /**
   * These keys name the fragment arguments and are reused as extra names in the intents sent to
   * the detail and refine screens.
   */
  private static final String PROFILE_TYPE_KEY = "profile_type";
  private static final String PROFILE_ID_KEY = "profile_id";
  private static final String FROM_LISTING_KEY = "from_listing";

  /**
   * Request codes used to tell results apart in onActivityResult. RC_REFINE has no case of its
   * own, so a refine result falls into the default branch.
   */
  private static final int RC_PROFILE_DETAIL = 924;
  private static final int RC_REPORT = 111;
  private static final int RC_REFINE = 122;
  private static final int RC_SIMILAR = 2022;
  private static final int RC_ALBUM_VIEW = 2026;
  private static final int RC_SEARCH_COMPLETION = 3432;
  private static final int RC_ACCEPTED_FROM_CHAT = 12132;
  private static final int RC_ITS_A_MATCH = 12133;
  /**
   * Screen name sent to the analytics call in onResume; it is assigned in setupViews, so it is
   * still null before the view exists.
   */
  private String trackingSuffix;
  /**
   * A one-element array, so the anonymous pre-draw listeners can read a value that other methods
   * rewrite. It holds the adapter position of the clicked card, or the carousel index when the
   * click came from the featured carousel.
   */
  private final int[] scrollTarget = new int[1];
  /**
   * When true, loadIfNeeded loads only if shouldLoadFor allows it, and clearTransientState skips
   * deleteOldProfile.
   */
  boolean fromListing = false;
  private ProfileTypeConstants profileType;
  List<DisplayItem> profileList;
  List<PremiumCarouselItem> premiumList;
  List<DisplayItem> banners;
  /**
   * Set by onActivityReenter so that the later RC_PROFILE_DETAIL result returns early instead of
   * scrolling a second time; onProfileClicked resets it to false.
   */
  boolean returnedViaReenter = false;
  /**
   * Cleared by onProfileClicked and by the detail result, and set again by scrollToProfile.
   * onActivityReenter acts only while it is false, and onTabPositionChanged forwards tab changes
   * only while it is true.
   */
  private boolean returnHandled = true;
  /**
   * The completion card whose search screen is open; it is handed to onSearchResult when
   * RC_SEARCH_COMPLETION returns.
   */
  private CompletionCard pendingCard;
  private FragmentMatchesBinding binding;
  private RecyclerView recyclerView;
  private ProfileListAdapter profileListAdapter;
  private MatchesAdapter adapter;
  private LinearLayoutManager layoutManager;
  /**
   * Saved on click so that, on return, scrolling and the transition target the carousel or the
   * main list to match where the click happened.
   */
  private ProfileTypeConstants clickedProfileType;
  CountDownTimer viewTimer;
  private CountDownTimer pastTimer;
  /**
   * Recorded each time an action result arrives. Seen-item and view tracking try it first when
   * picking a card view, and a scroll that changes the first visible item away from it hides the
   * promo banner.
   */
  private int lastFirstVisiblePosition;
  private TrackingHelper.SCREENLOGGER screenLogger;
  /**
   * Working list that the rebuild methods fill on the executor thread. A redirection row may later
   * be appended to it, and its size sets the target used by scrollToEnd.
   */
  private final List<DisplayItem> displayItems = new ArrayList<>();
  /**
   * The most recently queued rebuild. cancelPendingRefresh removes it from the executor queue if
   * it has not started yet.
   */
  Runnable pendingRefresh;
  private MatchesListViewModel matchesView;
  private MatchesPromoBanner promoBanner;
  private NudgeViewModel nudgeViewModel;
  /**
   * `first` tells whether carousel-nudge tracking is active; `second` is the matches count shown
   * in the nudge sheet, which falls back to 0 when absent.
   */
  @Inject @Named(ScreenGapsModule.NUDGE_STATE)
  public StateLiveData<Pair<Boolean, Integer>> nudgeStateLiveData;
  /**
   * Observed only for the matches type when the parent fragment is a SwitcherHost.
   */
  @Inject @Named(ScreenGapsModule.SWITCHER_STATE)
  public StateLiveData<Boolean> switcherState;
  /**
   * Blocks a second search screen while one is open; RC_SEARCH_COMPLETION clears it whatever the
   * result code.
   */
  private boolean searchOpen = false;
  Handler handler = new Handler();
  /**
   * Set when a result arrives with code 123. It turns off the shimmer loading list and lets
   * openRefine run even when the list is empty.
   */
  private boolean profileUpdated = false;
  /**
   * Set when the switcher reports the list visible while this fragment is hidden;
   * setUserVisibleHint then calls resumeCarousel the next time the fragment becomes visible.
   */
  private boolean pendingMyMatchesRefresh = false;
  /**
   * Together with isRefreshing it decides whether updateLoadingVisibility shows the empty state;
   * it starts as true so no empty state shows before the first load finishes.
   */
  private boolean listEmpty = false;
  private boolean isRefreshing = true;
  boolean isViewCreated = false;

  /**
   * Once the nudge sheet has been shown, idle scrolls stop reporting seen items.
   */
  private boolean nudgeShown = false;
  /**
   * Makes sure the bounce animation is attached only once per show; hideBounce sets it again so
   * that the next show replays the animation.
   */
  private boolean bounceAnimationPending = true;

  /**
   * A new handler is created for each switcher tooltip, and onDestroyView clears its queued
   * callbacks.
   */
  private Handler delayHandler = null;

  RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      // new items landing at the top keep the list scrolled to the start
      if (positionStart < 2 && itemCount > 1) {
        // Example: inserting 3 items at position 0 or 1 scrolls back to the top, while a single
        // inserted item or an insert at position 2 or later leaves the scroll position alone.
        try {
          binding.matchesList.scrollToPosition(0);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      super.onItemRangeInserted(positionStart, itemCount);
    }
  };

  /**
   * Passed to the adapter and invoked for each profile action result. It records the current first
   * visible row, routes the result either through the similar-profiles flow or through plain
   * response handling, and then checks for a connect follow-up.
   */
  private final ActionListener<Resource<ActionResponse>> actionStateListener =
      new ActionListener<Resource<ActionResponse>>() {
        @Override
        public boolean onActionStateReceived(Resource<ActionResponse> actionState) {
          lastFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

          // With the similar-on-action experiment on, the view model handles the result together
          // with similar profiles and a tracking event is sent with the result status; otherwise
          // the response goes to both view models.
          if (experimentGate.isSimilarOnActionEnabled()) {
            matchesView.handleActionWithSimilarProfiles(actionState, false);
            trackSimilarEvent(
                SimilarProfilesTracking.Events.listing_triggered_from_cta.name(),
                actionState.getData().getProfileId(),
                actionState.getStatus());
          } else {
            matchesView.handleActionResponse(actionState);
            listViewModel.onActionState(actionState);
          }
          // Runs in both branches; handleConnectResult itself ignores every result that is not a
          // successful CONNECT.
          handleConnectResult(actionState);
          return true;
        }
      };

  @Inject
  ProfileExperimentGate experimentGate;

  private PremiumCarousalData2 premiumCarousel;

  @Inject
  SimilarProfilesTracking similarProfilesTracking;

  @Inject
  ExperimentBucket scrollBucket;

  @Inject
  CrossPlatformProjectTracking crossPlatformTracking;

  @Inject
  ProfilePhotoGamificationPermission profilePhotoPermission;

  @Inject
  RefreshSignal refreshSignal;

  private ScrollTracker scrollTracker;

  /**
   * Runs when the detail screen comes back with a shared-element reenter. It marks the return as
   * handled here so that the later RC_PROFILE_DETAIL result does not scroll again. It does work
   * only after a click has cleared returnHandled and while the adapter still exists.
   */
  public void onActivityReenter(int requestCode, Intent data) {
    returnedViaReenter = true;
    // we must know target/source views exist to coordinate the transition
    if (!returnHandled && adapter != null) {
      // The shared views of this callback are set inside the pre-draw listener below, once the
      // target row has been laid out.
      MediaSharedElementCallback sharedElementCallback = new MediaSharedElementCallback();
      getActivity().setExitSharedElementCallback(sharedElementCallback);
      // A missing extra gives 0; afterComingFromDetail then clamps the value to the last item
      // index.
      int selectedPosition = data.getIntExtra("selected_position", 0);
      afterComingFromDetail(data.getStringExtra("profile_id"), selectedPosition);

      // The enter transition is postponed until the list has drawn. The listener removes itself
      // and clears the exit callback when the transition ends or is cancelled, so later exits do
      // not reuse this mapping.
      if (Build.VERSION.SDK_INT > 21) {
        getActivity().supportPostponeEnterTransition();
        getActivity()
            .getWindow()
            .getSharedElementExitTransition()
            .addListener(
                new TransitionCallback() {
                  @TargetApi(21)
                  private void clearExitCallback() {
                    if (getActivity() != null) {
                      getActivity()
                          .getWindow()
                          .getSharedElementExitTransition()
                          .removeListener(this);
                      getActivity().setExitSharedElementCallback((SharedElementCallback) null);
                    }
                  }

                  @Override
                  public void onTransitionCancel(Transition transition) {
                    clearExitCallback();
                  }

                  @Override
                  public void onTransitionEnd(Transition transition) {
                    clearExitCallback();
                  }
                });
      }

      // For a carousel click, the listener waits for the carousel's next pre-draw and then starts
      // the postponed transition.
      if (isCarouselFeatured(clickedProfileType)) {
        adapter
            .getCarouselList()
            .getViewTreeObserver()
            .addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                  @Override
                  public boolean onPreDraw() {
                    adapter.getCarouselList().getViewTreeObserver().removeOnPreDrawListener(this);
                    adapter.getCarouselList().findViewHolderForAdapterPosition(scrollTarget[0]);
                    getActivity().supportStartPostponedEnterTransition();
                    return true;
                  }
                });
      } else {
        recyclerView
            .getViewTreeObserver()
            .addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                  @Override
                  public boolean onPreDraw() {
                    // Removing the listener first makes it run for only one frame.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // locate the ViewHolder for clicked item
                    RecyclerView.ViewHolder selectedViewHolder =
                        recyclerView.findViewHolderForAdapterPosition(scrollTarget[0]);
                    // Only a profile card holder maps its photo as the shared element; any other
                    // view type just lets the postponed transition start.
                    if (selectedViewHolder instanceof MatchesCardDelegate.Holder) {
                      MatchesCardDelegate.Holder matchesCardViewHolder = (MatchesCardDelegate.Holder) selectedViewHolder;
                      // map the SharedElement Transition
                      sharedElementCallback.setSharedElementViews(
                          matchesCardViewHolder.getBinding().cardLayout.photoLayout.profilePhoto);
                    }
                    getActivity().supportStartPostponedEnterTransition();
                    return true;
                  }
                });
      }
    }
  }

  /**
   * Clamps the returned position to the last index before searching. Example: with 5 items the
   * last index is 4, so position 7 becomes 4; with an empty list the index is -1 and nothing is
   * scrolled.
   */
  private void afterComingFromDetail(String profileId, int pos) {
    int lastItemPos = currentItems().size() - 1;
    pos = pos >= lastItemPos ? lastItemPos : pos;
    if (pos >= 0) {
      scrollToProfile(pos, profileId);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case RC_REPORT:
        // The result intent's extras are turned into a map, and only a non-empty map is sent to
        // performAction as a report.
        Map<String, String> extras = IntentExtensionsKt.toMap(data);
        if (!extras.isEmpty()) {
          matchesView.performAction("report", extras, false, "");
        }
        break;

      case RC_PROFILE_DETAIL:
        {
          // Returns early when there is no data or when onActivityReenter already handled this
          // return. Otherwise it clears returnHandled, and scrollToProfile sets it again once the
          // profile is found.
          if (data == null || returnedViaReenter) {
            return;
          }
          returnHandled = false;
          int selectedPosition = data.getIntExtra("selected_position", 0);
          afterComingFromDetail(data.getStringExtra("profile_id"), selectedPosition);
          break;
        }
      case RC_SIMILAR:
        {
          // With the inline similar experiment, the adapter scrolls to the returned position.
          // Otherwise, and only while the tab is visible, the promo banner shows up to 10 recent
          // mini profiles, or is just made visible when there are none.
          if (experimentGate.isSimilarInlineEnabled()) {
            int selectedPosition = data.getIntExtra("CURRENT_POSITION", 0);
            adapter.scrollToSimilar(selectedPosition);
          } else if (getUserVisibleHint()) {

            List<MiniProfileData> loadMiniProfiles = loadMiniProfiles();
            if (loadMiniProfiles.size() > 0) {
              int selectedPosition = data.getIntExtra("CURRENT_POSITION", 0);
              promoBanner.showProfiles(loadMiniProfiles, selectedPosition);
            } else {
              promoBanner.setVisible(true);
            }
          }
          break;
        }
      case RC_ALBUM_VIEW:
        // RESULT_OK fetches similar profiles for the viewed id when the profile type supports
        // them. Any other result code opens the profile options sheet, whose callback goes through
        // openProfileFromResult.
        if (getUserVisibleHint() && data != null) {
          Bundle b = data.getExtras();
          if (b != null) {
            final String profileId = b.getString("profile_id", null);
            if (profileId != null) {
              if (resultCode == Activity.RESULT_OK) {
                if (experimentGate.isSimilarSupported(profileType)) {
                  matchesView.fetchSimilarProfiles(new ProfileId(profileId), false, true);
                }
              } else {
                profileOptionsLauncher.show(
                    getChildFragmentManager(),
                    new ProfileOptionsRequest(
                        profileId, "album_view", profileType, ScreenType.Listing, getEventJourney()),
                    this,
                    () -> openProfileFromResult(profileId),
                    null);
              }
            }
          }
        }
        break;
      case RC_SEARCH_COMPLETION:
        {
          // Cleared before the result is checked, so a cancelled search still allows the next one
          // to open.
          searchOpen = false;
          if (resultCode == Activity.RESULT_OK && data != null) {
            CompleteYourProfileHelper.onSearchResult(data.getExtras(), pendingCard);
          }
          break;
        }
      case RC_ACCEPTED_FROM_CHAT:
        if (data != null) {
          // The name passes through ellipsizeTextEnd with a limit of 8 before it goes into the
          // snackbar text.
          showSnackbar(R.string.snackbar_profile_moved_to_accepted_members,
              StringUtils.ellipsizeTextEnd(data.getStringExtra("profileName"), 8));
        }
        break;
      case RC_ITS_A_MATCH:
        if (resultCode == Activity.RESULT_OK) {
          // An accept action shows the moved-to-accepted snackbar; a cancelled result redraws
          // every row through notifyDataSetChanged.
          String actionType = ItsAMatchDataPremium.parse(data.getStringExtra("data")).getActionType();
          if (actionType.equals("accept")) {
            showSnackbar(R.string.snackbar_profile_moved_to_accepted_members,
                StringUtils.ellipsizeTextEnd(data.getStringExtra("profileName"), 8));
          }
        } else if (resultCode == Activity.RESULT_CANCELED) {
          adapter.notifyDataSetChanged();
        }
        break;
      // Handles RC_REFINE and any other request code. Result code 123 marks the profile as updated
      // and runs refine again; 253 opens the call dialog.
      default:
        if (!experimentGate.isPromoBannerDisabled()) {
          promoBanner.setVisible(false);
        }
        if (resultCode == 123) {
          profileUpdated = true;
          reloadData();
        } else if (resultCode == 253) {
          new CallSMSDialog(getActivity(), ActivityResponseConstants.SUBMIT_TYPE.PHONE_NO, viewedBatchTracking)
              .showCallDialog();
        }
        break;
    }
  }

  /**
   * Returns null as the Unit value expected by the Kotlin callback. If similar profiles are not
   * supported, the profile is removed from the action view model instead.
   */
  private Unit openProfileFromResult(String profileId) {
    if (experimentGate.isSimilarSupported(profileType)) {
      matchesView.fetchSimilarProfiles(new ProfileId(profileId), false, true);
    } else {
      listViewModel.removeProfile(profileId);
    }

    return null;
  }

  protected void setupListeners(View view) {
    ZalvaraUtils.getProfileImgHeight(getActivity());
    binding.swipeRefresh.setOnRefreshListener(this);
    binding.swipeRefresh.setColorSchemeResources(R.color.app_theme_color);

    binding.fabMatchesRefine.setOnClickListener(this);

    binding.swipeRefresh.setOnRefreshListener(this);
    binding.swipeRefresh.setColorSchemeResources(R.color.app_theme_color);

    // promoBanner stays null when the promo banner experiment is disabled; the three listener
    // callbacks below do nothing.
    if (!experimentGate.isPromoBannerDisabled()) {
      promoBanner = new MatchesPromoBanner(getActivity(), new MatchesPromoListener() {
        @Override
        public void onBannerShown() {
        }

        @Override
        public void onBannerHidden() {
        }

        @Override
        public void onBannerClicked() {
        }
      }, false, profilePhotoPermission, paymentsFlowLauncher);
      promoBanner.attach(view);
    }

    binding.hqBtn.setOnClickListener(this);

    binding.btnClose.setOnClickListener(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Set before the view models are observed so that onProfileListLoaded and onPremiumLoaded
    // accept data; onDestroyView clears it again.
    isViewCreated = true;
    // The view models must exist before setupViews, because setupAdapter passes matchesView to the
    // adapter. The observers are attached afterwards because their handlers use the adapter and
    // the binding.
    setupViewModels();
    setupViews(view);
    setRefreshing(true);
    observeViewModel();
    observeProfileActionEvents();

    // The current visibility hint is applied again now that recyclerView and the adapter exist, so
    // the load, scroll and banner logic in setUserVisibleHint runs with the views ready.
    boolean userVisible = getUserVisibleHint();
    setUserVisibleHint(userVisible);
  }

  private void observeViewModel() {
    matchesView.getListState().observe(getViewLifecycleOwner(), listState -> {
      handleMatchesState(listState);
    });

    matchesView.getMyMatchesOn().observe(getViewLifecycleOwner(), visible -> {
      updateSubHeader(visible);
    });

    // The switcher state is observed with the fragment as lifecycle owner rather than the view
    // lifecycle owner.
    if (profileType.equals(ProfileTypeConstants.matches) && getParentFragment() instanceof SwitcherHost) {
      switcherState.observe(this, visible -> {
        onMatchesVisibilityChanged(visible);
      });
    }
    matchesView.getMessages().observe(getViewLifecycleOwner(), s -> {
      if (s != null) {
        Snackbar.make(binding.rootLayout, s, Snackbar.LENGTH_SHORT).show();
      }
    });

    // An external refresh signal goes through the same path as a swipe refresh.
    refreshSignal.observe(getViewLifecycleOwner(), this::onRefreshRequested);

    matchesView.getOnBoardingEvents().observe(getViewLifecycleOwner(), event -> {
      handleOnBoardingEvent(event);
    });
  }

  /**
   * Returns Unit.INSTANCE to satisfy the Kotlin function type that refreshSignal expects.
   */
  private Unit onRefreshRequested() {
    onRefresh();
    return Unit.INSTANCE;
  }

  /**
   * The welcome layer is shown unconditionally. The value-prop balloon is shown only when the
   * selected tab matches the type: position 1 for recently_joined or position 3 for matches.
   * Example: the matches type with tab 1 selected shows nothing but still consumes the event.
   */
  private void handleOnBoardingEvent(MatchesListOnBoardingEvent event) {
    if (event == null) return;

    if (event instanceof ShowOnBoardingWelcomeLayer) {
      matchesView.setLayerPropScreenVisible(true);
      ValuePropBalloonHelper.INSTANCE.showWelcomeLayer(getChildFragmentManager(), this::markWelcomeLayerShownAction);
      matchesView.onBoardingEventsConsumed();
    } else if (event instanceof ShowOnBoardingProp) {
      if (getParentFragment() instanceof MatchesTabsFragment) {
        TabLayout.Tab selectedTab = ((MatchesTabsFragment) getParentFragment()).getSelectedTab();
        if (selectedTab != null && (selectedTab.getPosition() == 1 && profileType == ProfileTypeConstants.recently_joined
            || selectedTab.getPosition() == 3 && profileType == ProfileTypeConstants.matches)) {
          matchesView.setLayerPropScreenVisible(true);
          ValuePropBalloonHelper.INSTANCE.showValuePropBalloon(getContext(), profileType, selectedTab.view, onBoardingTracking,
              this::markOnBoardingPropShownAction);
        }
      }
      matchesView.onBoardingEventsConsumed();
    }
  }

  /**
   * Stops at the first check that fails: status not SUCCESS, no data, an action other than
   * CONNECT, or a fragment that is no longer added. Only a passing result starts the connect
   * follow-up.
   */
  private void handleConnectResult(Resource<ActionResponse> actionState) {
    if (!actionState.getStatus().equals(Status.SUCCESS)) {
      return;
    }
    if (actionState.getData() == null) {
      return;
    }
    if (actionState.getData().getActions() != ACTIONS.CONNECT) {
      return;
    }
    if (!isAdded()) {
      return;
    }

    connectFollowUp.onConnected(
        actionState.getData().getProfileId(),
        getChildFragmentManager(),
        this,
        getEventJourney().getSource()
    );
  }

  /**
   * Handles each list state. The one-shot states (free match, similar views, similar not
   * available) call consumeState once they have been handled.
   */
  private void handleMatchesState(MatchesListState listState) {
    if (listState == null) return;

    if (listState instanceof LoadingState) {
      // The loading flag goes through setRefreshing, which chooses between the swipe spinner and
      // the shimmer list; updateEmptyState then shows or hides the shimmer.
      setRefreshing(((LoadingState) listState).getLoading());
      updateEmptyState();
    } else if (listState instanceof ErrorState) {
      setRefreshing(false);
      ErrorState state = (ErrorState) listState;
      // The error popup appears only while this tab is visible and canShowErrorDialog allows it.
      if (getUserVisibleHint() && canShowErrorDialog()) {
        showAlertPopup(state.getHeader(), state.getMessage());
      }
      binding.loadingList.setVisibility(View.GONE);
    } else if (listState instanceof SuccessState) {
      setRefreshing(false);
      adapter.setRefined(((SuccessState) listState).isRefined());
      setHqButtonStyle(((SuccessState) listState).isRefined());
      binding.loadingList.setVisibility(View.GONE);
    } else if (listState instanceof ShowFreeItsAMatch) {
      ItsAMatchNavigator.INSTANCE.show(getActivity(), ((ShowFreeItsAMatch) listState));
      matchesView.consumeState();
      binding.loadingList.setVisibility(View.GONE);
    } else if (listState instanceof ShowMyMatchesNudgeState) {
      showNudgeSheet();
    } else if (listState instanceof ShowSwitcherTooltip) {
      // The tooltip closes itself after 1.5 seconds. It is shown 500 ms later below the switcher
      // view, and only if the tab is still visible and that view exists then.
      Balloon tooltip = buildTooltip("Tap to switch back to Stack View", 0.8f);

      delayHandler = new Handler();
      delayHandler.postDelayed(() -> {
        if (getUserVisibleHint()) {
          View anchor = adapter.getSwitcherView();
          if (anchor != null) {
            tooltip.showAlignBottom(anchor);
          }
        }
      }, 500);
    } else if (listState instanceof ShowSimilarProfileView) {
      matchesView.consumeState();
      updateCarouselData();
      trackSimilarEvent(
          SimilarProfilesTracking.Events.listing_similar_profiles_pagination_loaded.name(),
          ((ShowSimilarProfileView) listState).getProfileId().getId(),
          null);
    } else if (listState instanceof ShowSimilarProfileViewWithCustomPositionCard) {
      matchesView.consumeState();
      String profileId = ((ShowSimilarProfileViewWithCustomPositionCard) listState).getProfileId().getId();
      // Passing the profile id lets the inline-similar rebuild scroll to that profile once the
      // list is rebuilt.
      refreshWith(profileId);
      trackSimilarEvent(SimilarProfilesTracking.Events.listing_similar_profiles_loaded.name(), profileId, null);
    } else if (listState instanceof SimilarProfileNotAvailable) {
      SimilarProfileNotAvailable state = (SimilarProfileNotAvailable) listState;
      if (state.getNotifyUser()) {
        if (getActivity() instanceof BaseActivity) {
          ((BaseActivity) getActivity()).onError(getString(R.string.no_similar_profiles));
        } else {
          onError(getString(R.string.no_similar_profiles));
        }
      }
      matchesView.consumeState();
      trackSimilarEvent(
          SimilarProfilesTracking.Events.listing_similar_profiles_not_available.name(),
          state.getProfileId().getId(),
          null);
    } else if (listState instanceof ShowRedirectionNewMatchesToMyMatches && !displayItems.isEmpty()) {
      if (!(displayItems.get(displayItems.size() - 1) instanceof RedirectionItem)) {
        displayItems.add(RedirectionItem.INSTANCE);
        adapter.setItems(displayItems);
      }
    }
  }

  /**
   * The sub-header text is picked from the flag and is applied only on the matches tab; a null
   * flag leaves it unchanged.
   */
  private void updateSubHeader(Boolean myMatchesOn) {
    if (myMatchesOn != null) {
      String subHeader = getString(myMatchesOn.booleanValue() ? R.string.sub_header_my_matches_on
          : R.string.sub_header_my_matches);
      if (profileType == ProfileTypeConstants.matches) {
        adapter.setSubHeader(subHeader);
      }
    }
  }

  /**
   * Keeps the order of visibleIds and drops the ids already tracked. Example: tracked {a} and
   * visible [a, b] gives [b].
   */
  private ImmutableList<String> diffIds(Set<String> trackedIds, List<String> visibleIds) {
    return FluentIterable.from(visibleIds).filter(new Predicate<String>() {
      @Override
      public boolean apply(String profileId) {
        return !trackedIds.contains(profileId);
      }
    }).toList();
  }

  private void setupViewModels() {
    matchesView = new ViewModelProvider(this, viewModelFactory).get(MatchesListViewModel.class);
    nudgeViewModel = new ViewModelProvider(this, viewModelFactory).get(NudgeViewModel.class);
    matchesView.init(profileType, getEventJourney());

    // The banner repository is reset before it is observed, so this view receives a fresh banner
    // list.
    bannerRepo.resetBanners();
    bannerRepo.invoke().observe(this.getViewLifecycleOwner(), this::setBanners);

    matchesView.getItems().observe(getViewLifecycleOwner(),
        profileIds -> onProfileListLoaded(profileIds));
    // Premium carousel profiles are observed only on the matches tab, so premiumList stays null on
    // other tabs.
    if (profileType.equals(ProfileTypeConstants.matches)) {
      matchesView.getPremiumProfiles().observe(getViewLifecycleOwner(),
          this::onPremiumLoaded);
    }
  }

  /**
   * With switcherBucket B, the child fragment whose tag equals the profile type name is told about
   * visibility changes.
   */
  private void notifyChildFragmentVisibility(boolean isVisibleToUser) {
    if (switcherBucket == ExperimentBucket.B) {
      Fragment fragment = getChildFragmentManager().findFragmentByTag(profileType.name());
      if (fragment instanceof MatchesTabChildFragment) {
        ((MatchesTabChildFragment) fragment).onParentVisibilityChanged(isVisibleToUser);
      }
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

  private void loadIfNeeded() {
    if (getProfileType() == null) return;
    // Loads unless the fragment came from a listing and shouldLoadFor says the data is already
    // there.
    if (!fromListing || shouldLoadFor(profileType)) {
      matchesView.loadProfiles();
    }

  }

  /**
   * Stores the type as its enum name so that readArguments can restore it with valueOf.
   */
  public static MatchesFragment2 newInstance(ProfileTypeConstants profileType, String profileId, boolean fromListing) {
    final Bundle args = new Bundle();
    MatchesFragment2 fragment = new MatchesFragment2();
    args.putString(PROFILE_TYPE_KEY, profileType.toString());
    args.putString(PROFILE_ID_KEY, profileId);
    args.putBoolean(FROM_LISTING_KEY, fromListing);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The count falls back to 0 and the gender to MALE's name when the stored values are missing.
   * The sheet cannot be cancelled, and it is added through the activity's fragment manager with
   * commitAllowingStateLoss.
   */
  private void showNudgeSheet() {
    nudgeShown = true;
    int matchesCount = nudgeStateLiveData.getValue() != null && nudgeStateLiveData.getValue().getSecond() != null
        ? nudgeStateLiveData.getValue().getSecond()
        : 0;
    String gender = GenderEnum.MALE.name();
    if (preferenceHelper.getMemberInfo() != null && preferenceHelper.getMemberInfo().getGender() != null) {
      gender = preferenceHelper.getMemberInfo().getGender();
    }
    NudgeBottomSheet nudge = NudgeBottomSheet.Companion.newInstance(gender, matchesCount);
    nudge.setCancelable(false);
    nudge.setCancelListener(this::onNudgeIgnored);
    nudge.setCloseListener(this::onNudgeClosed);
    nudge.setConfirmListener(this::onNudgeConfirmed);
    requireActivity().getSupportFragmentManager()
        .beginTransaction()
        .add(nudge, "NudgeBottomSheet")
        .commitAllowingStateLoss();
    trackNudge(NudgeTrackerName.layer_shown);
  }

  /**
   * Attaches the bounce animation only on the first show after a hide.
   */
  private void playBounceAnimation() {
    if (bounceAnimationPending) {
      bounceAnimationPending = false;
      Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.simple_bounce);
      binding.bounceHint.getRoot().setAnimation(animation);
    }
  }

  private void hideBounce() {
    bounceAnimationPending = true;
    binding.bounceHint.getRoot().setVisibility(View.GONE);
  }

  private void showBounce() {
    binding.bounceHint.getRoot().setVisibility(View.VISIBLE);
    playBounceAnimation();
  }

  /**
   * Pushes every stored similar-profiles entry into the adapter without rebuilding the list.
   */
  private void updateCarouselData() {
    Map<ProfileId, SimilarProfilesItem> profileMap = similarProfilesStore.getAll();
    adapter.setSimilarProfiles(profileMap);
  }

  private void setupHeader() {
    // Runs once per process for the matches tab: the global flag is cleared after its first use.
    // The two panel signals go to sentSignalToOpenSelectedPanel, which is empty in this class.
    if (profileType == ProfileTypeConstants.matches && AppConstants.ISFIRSTNORECOMMENDATION) {

      AppConstants.ISFIRSTNORECOMMENDATION = false;
      sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS.DAILY10);
      sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS.SEARCH);
    }

    MatchesHeaderHelper.State model =
        MatchesHeaderHelper.INSTANCE.getEmptyState(getContext(), profileType);

    // On these two tabs the empty-state image is made invisible, not gone, so it still takes up
    // its layout space.
    if (profileType == ProfileTypeConstants.recently_joined ||
        profileType == ProfileTypeConstants.matches) {
      binding.emptyState.emptyImage.setVisibility(View.INVISIBLE);
    }

    binding.emptyState.emptyTitle.setText(model.getTitle());
    binding.emptyState.emptyAction.setText(model.getButtonText());
    binding.emptyState.emptyAction.setOnClickListener(this::onTabClick);
  }

  /**
   * The empty-state button switches sub-tabs on the hosting MainTabNavigator. The default branch
   * finishes the activity when it is not a navigator; the other branches cast without checking.
   */
  private void onTabClick(View view) {
    switch (profileType) {
      case matches:
        ((MainTabNavigator) getActivity()).selectSubTab(
            AppConstants.SUBTAB.MORE_MATCHES);
        break;
      case recently_joined:
        ((MainTabNavigator) getActivity()).selectSubTab(AppConstants.SUBTAB.MY_MATCHES);
        break;

      case near_me:
        ((MainTabNavigator) getActivity()).selectSubTab(AppConstants.SUBTAB.MORE_MATCHES);
        break;
      default:
        if (getActivity()
            instanceof MainTabNavigator) {
          ((MainTabNavigator) getActivity()).selectSubTab(AppConstants.SUBTAB.SEARCH);
        } else
          getActivity().finish();
    }
  }

  /**
   * The refine button turns blue with a white icon when a refine filter is active, and white with
   * its default icon tint otherwise; nothing changes when the fragment is detached.
   */
  private void setHqButtonStyle(boolean refined) {
    if (refined) {
      setHqButtonActive();
    } else {
      setHqButtonInactive();
    }
  }

  private void setHqButtonActive() {
    if (getActivity() != null) {
      binding.fabMatchesRefine.setBackgroundTintList(
          ContextCompat.getColorStateList(getActivity(), R.color.blue_4));
      binding.fabMatchesRefine.setSupportImageTintList(
          ContextCompat.getColorStateList(getActivity(), android.R.color.white));
    }
  }

  private void setHqButtonInactive() {
    if (getActivity() != null) {
      binding.fabMatchesRefine.setBackgroundTintList(
          ContextCompat.getColorStateList(getActivity(), android.R.color.white));
      binding.fabMatchesRefine.setSupportImageTintList(null);
    }
  }

  /**
   * The profile type argument must be present, since valueOf on a missing string throws. The
   * listing-view event is tracked here, during onCreate.
   */
  private void readArguments() {
    if (getArguments() != null) {
      getArguments().getString(PROFILE_ID_KEY);
      fromListing = getArguments().getBoolean(FROM_LISTING_KEY);
      profileType = ProfileTypeConstants.valueOf(getArguments().getString(PROFILE_TYPE_KEY));
      getArguments().getInt("tab_index", -1);
      trackListingView();
    }
  }

  private void trackListingView() {
    Map eventMap = new HashMap<>();
    eventMap.put("profile_type", profileType);
    // ENTRY_SOURCE falls back to -1 when the caller did not provide it.
    eventMap.put("ENTRY_SOURCE", getArguments().getInt(
        "ENTRY_SOURCE", -1));
    eventMap.put("event_type", TrackableEvent.listing_view);
    tracker.track(eventMap);
  }

  private void setRefreshing(boolean refreshing) {
    isRefreshing = refreshing;
    // While the shimmer list is used, the swipe spinner is kept off so only one loading indicator
    // shows.
    boolean swipeState = shouldShowLoading() ? false : refreshing;
    binding.swipeRefresh.setRefreshing(swipeState);
    syncLoadingState();
  }

  /**
   * On tabs where the refine button hides itself, it is hidden while the first row is fully
   * visible and shown after scrolling past it.
   */
  private void updateTopIndicator() {
    if (MatchesHeaderHelper.INSTANCE.isRefineFabAutoHidden(profileType)) {
      if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
        binding.fabMatchesRefine.hide();
      } else {
        binding.fabMatchesRefine.show();
      }
    }
  }

  private void setupScrollListener() {
    addScrollListener();
  }

  private void addScrollListener() {
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {

          // Picks the first card view it can find: the recorded position, then the first fully
          // visible, the last fully visible and the first partly visible. It then reports every
          // item from 0 through that position. Example: position 3 reports the first 4 items.
          private void reportSeenItems(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            int partiallyFirstVisible = layoutManager.findFirstVisibleItemPosition();
            View targetView = layoutManager.findViewByPosition(lastFirstVisiblePosition);
            if (targetView == null) {
              targetView = layoutManager.findViewByPosition(firstVisible);
            }
            if (targetView == null) {
              targetView = layoutManager.findViewByPosition(lastVisible);
            }
            if (targetView == null) {
              targetView = layoutManager.findViewByPosition(partiallyFirstVisible);
            }
            if (targetView == null) {
              return;
            }
            int position = recyclerView.getChildAdapterPosition(targetView);
            MatchesAdapter adapter = (MatchesAdapter) recyclerView.getAdapter();
            if (adapter == null) {
              return;
            }
            List items = adapter.getItems();
            matchesView.onItemsSeen(items.subList(0, position + 1));
          }

          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateTopIndicator();
            // A negative dy means the list moved up.
            if (dy < 0) {
              matchesView.onScrolledUp();
            }
            // Only scroll bucket B drives the bounce hint through updateScrollTracking.
            if (ExperimentBucket.B == scrollBucket) {
              updateScrollTracking();
            }
          }

          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager =
                (LinearLayoutManager) MatchesFragment2.this.recyclerView.getLayoutManager();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            // Seen items are reported only when scrolling is idle or settling, the nudge sheet has
            // not been shown, and the carousel nudge is active.
            if ((newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING)
                && !nudgeShown
                && shouldShowCarouselNudge()) {
              reportSeenItems(recyclerView, layoutManager);
            }
            if (firstVisible != lastFirstVisiblePosition) {
              if (!experimentGate.isPromoBannerDisabled()) {
                promoBanner.setVisible(false);
              }
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
              // Posting defers the view tracking until after the layout pass that follows the
              // scroll.
              recyclerView.post(() -> {
                trackVisibleCards(recyclerView);
              });
            }

            // Asks for the next page once the last row is fully visible.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
              matchesView.loadNextPage();
            }
          }
        });
  }

  /**
   * Cancels the previous timers, so only the latest card is tracked. It picks a card view with the
   * same fallback order as seen-item reporting, and ignores rows that are not profiles. It then
   * logs a card view at once, a scroll_past after 1 second and a scroll_view after 5 seconds, each
   * skipped if scrollTracker already holds that id.
   */
  private void trackVisibleCards(RecyclerView recyclerView) {
    if (viewTimer != null) {
      viewTimer.cancel();
      viewTimer = null;
    }
    if (pastTimer != null) {
      pastTimer.cancel();
      pastTimer = null;
    }

    MatchesAdapter adapter = (MatchesAdapter) recyclerView.getAdapter();
    if (adapter == null)
      return;

    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

    int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
    int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
    int partiallyFirstVisible = layoutManager.findFirstVisibleItemPosition();

    View targetView = layoutManager.findViewByPosition(lastFirstVisiblePosition);
    if (targetView == null) {
      targetView = layoutManager.findViewByPosition(firstVisible);
    }
    if (targetView == null) {
      targetView = layoutManager.findViewByPosition(lastVisible);
    }
    if (targetView == null) {
      targetView = layoutManager.findViewByPosition(partiallyFirstVisible);
    }
    if (targetView == null) {
      return;
    }

    int position = recyclerView.getChildAdapterPosition(targetView);
    if (position < 0)
      return;

    if (!(adapter.getItems().get(position) instanceof ProfileId)) {
      return;
    }

    String profileId = ((ProfileId) adapter.getItems().get(position)).getId();
    final List<String> cards = new ArrayList<>();
    cards.add(profileId);
    trackCardEvent(TrackableEvent.matches_card_viewed, profileId, position);
    pastTimer = new CountDownTimer(1000, 100) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Left blank deliberately
      }

      @Override
      public void onFinish() {
        ImmutableList<String> lastVisibleList = diffIds(scrollTracker.getTrackedIds("scroll_past"), cards);
        sendScrollEvents("scroll_past", lastVisibleList);
      }
    }.start();

    viewTimer = new CountDownTimer(5000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        //Left blank deliberately
      }

      @Override
      public void onFinish() {
        ImmutableList<String> visibleCards = diffIds(scrollTracker.getTrackedIds("scroll_view"), cards);
        sendScrollEvents("scroll_view", visibleCards);
      }
    }.start();
  }

  /**
   * Each id is marked in scrollTracker before it is sent, on the disk IO executor rather than the
   * main thread.
   */
  private void sendScrollEvents(final String eventType, final List<String> profileIds) {
    appExecutors.diskIO().execute(new Runnable() {
      @Override
      public void run() {
        for (String cardId : profileIds) {
          scrollTracker.markTracked(eventType, cardId);
          trueViewTracking.track(getEventJourney(), eventType, cardId);
        }
      }
    });
  }

  private void trackCardEvent(TrackableEvent event, String profileId, int pos) {
    Map eventMap = new HashMap<>();
    eventMap.put("event_type", event);
    eventMap.put("profile_id", profileId);
    eventMap.put("cache", "true");
    eventMap.put("position", pos);
    // The journey fields are added last, so they replace any matching keys set above.
    eventMap.putAll(getEventJourney().toTrackingMap());
    tracker.track(eventMap);
  }

  private void trackProfileView(String profileId) {
    Map eventMap = new HashMap<>();
    eventMap.put("profile_id", profileId);
    eventMap.putAll(getEventJourney().toTrackingMap());
    eventMap.put("event_type", TrackableEvent.profile_view_from_list.toString());
    tracker.track(eventMap);
  }

  /**
   * refineIndex comes from updateItems, and -1 hides the hint. Example: with the marker at 4, a
   * first visible row of 2 hides the hint and a first visible row of 5 shows it.
   */
  private void updateScrollTracking() {
    int firstVisible = layoutManager.findFirstVisibleItemPosition();

    int markerIndex = refineIndex;

    if (markerIndex == -1) {
      hideBounce();
      return;
    }

    if (firstVisible != -1) {
      if (firstVisible < markerIndex) {
        hideBounce();
      } else {
        showBounce();
      }
    }
  }

  /**
   * The order matters: setupRecycler assigns recyclerView and the layout manager before
   * setupAdapter and setupScrollListener use them, and the screen logger set here is used later by
   * setUserVisibleHint.
   */
  private void setupViews(View view) {
    setupListeners(view);
    updateBackground();
    setupRecycler();
    setupRecyclerLayout();
    setupAdapter();
    screenLogger = MatchesHeaderHelper.INSTANCE.getScreenLogger(profileType);
    trackingSuffix = MatchesHeaderHelper.INSTANCE.getScreenName(getContext(), profileType);
    setupScrollListener();
    setupHeader();
    updateHqCta();
  }

  /**
   * Only on the matches tab, one of two banners inside the empty state is shown, depending on
   * carousel eligibility.
   */
  private void updateUpgradeBanner() {
    if (profileType.equals(ProfileTypeConstants.matches)) {
      if (carouselEligibility.isEligible(profileType)) {
        binding.emptyState.alternateBanner.getRoot().setVisibility(View.VISIBLE);
        MatchesBannerLoader.loadAlternate(this, binding);
      } else {
        binding.emptyState.defaultBanner.getRoot().setVisibility(View.VISIBLE);
        MatchesBannerLoader.loadDefault(this, binding);
      }
    }
  }

  private void updateBackground() {
    if (listingFlags.isShimmerEnabled()) {
      binding.matchesList.setBackgroundColor(Color.WHITE);
    } else binding.matchesList.setBackgroundResource(R.color.activity_background);
  }

  /**
   * Assigns the recyclerView and layoutManager fields; later scroll handling and tracking read
   * positions from this layout manager.
   */
  private void setupRecycler() {
    recyclerView = binding.matchesList;
    layoutManager = new PreCachingLayoutManager(getActivity(), 600);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
  }

  private void setupRecyclerLayout() {
    binding.loadingList.setHasFixedSize(true);
    binding.loadingList.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  /**
   * When the shimmer applies, a fresh placeholder adapter is attached and the loading list is
   * shown; otherwise the loading list is hidden.
   */
  private void updateEmptyState() {
    if (shouldShowLoading()) {
      showList();
    } else {
      binding.loadingList.setVisibility(View.GONE);
    }
  }

  private boolean shouldShowLoading() {
    // The shimmer is used only when its flag is on and no profile update result has arrived.
    return !profileUpdated && listingFlags.isShimmerEnabled();
  }

  private void startPayment(Map<String, String> data) {
    paymentsFlowLauncher.launch(requireContext(), data, getEventJourney(), PaymentUtils.Companion.getPaymentReferralModel(this.getEventJourney()));
  }

  /**
   * Ignores null or false. A true value while the fragment is hidden is remembered and replayed
   * the next time it becomes visible.
   */
  private void onMatchesVisibilityChanged(Boolean visible) {
    if (visible == null || !visible) return;
    if (!isAdded() || !isVisible() || !getUserVisibleHint()) {
      pendingMyMatchesRefresh = true;
      return;
    }
    resumeCarousel();
  }

  private void resumeCarousel() {
    if (profileType.equals(ProfileTypeConstants.matches) && adapter != null) {
      adapter.setMyMatchesOn(true);
    }
  }

  /**
   * For featured, existing paging data for page 0 means the profiles are already loaded, so no
   * request is made. Every other type loads.
   */
  private boolean shouldLoadFor(ProfileTypeConstants type) {
    if (ProfileTypeConstants.featured.equals(type)) {
      PagingData paging = pageRepository.getPagingData(type, 0);
      if (paging != null) {
        return false;
      }
    }
    return true;
  }

  private void setupAdapter() {
    // The method references passed here let the adapter hide the nudge banner, open the stack
    // view, go to My Matches and scroll to the end.
    adapter =
        new MatchesAdapter(getChildFragmentManager(), getContext(), matchesView, this, this, actionStateListener, this, profileType,
            getEventJourney(), this::onNudgeIgnoredAction, carouselEligibility, this::openSwitcherTab,
            this::goToMyMatches,
            this::scrollToEnd);

    recyclerView.setAdapter(adapter);
    // Registered here and unregistered in onDestroyView along with the adapter.
    adapter.registerAdapterDataObserver(adapterDataObserver);
  }

  private Unit onNudgeIgnoredAction() {
    // Sets a banner-hidden flag through the decorator's companion, then rebuilds the list.
    MatchesListDecorator.Companion.setBannerHidden(true);
    refreshWith(null);
    return Unit.INSTANCE;
  }

  private Unit scrollToEnd() {
    // Targets the size of displayItems, one past its last index; the adapter list may hold one
    // more row when the premium carousel is inserted.
    recyclerView.smoothScrollToPosition(displayItems.size());
    return null;
  }

  /**
   * Redirects only while the fragment is resumed and visible, and sets the switcher's pending flag
   * before navigating.
   */
  private Unit goToMyMatches() {
    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) &&
        getUserVisibleHint()) {
      MatchesSwitcherFragment.pendingMyMatchesRedirect = true;
      RedirectionsKt.goToMyMatches(requireContext());
    }
    return null;
  }

  private Unit openSwitcherTab() {
    // Does nothing unless the parent is a SwitcherHost; after switching, a navigation event is
    // posted on the event bus.
    if (!(getParentFragment() instanceof SwitcherHost)) {
      return null;
    }
    ((SwitcherHost) getParentFragment()).switchToStack();
    eventBus.post(new NavigationEvent(Events.switch_to_stack, ""));
    return null;
  }

  /**
   * The sheet is added through the activity's fragment manager with commitAllowingStateLoss, and
   * the listener is set only when one is given.
   */
  public void showImagePicker(final String eventReferrer, String eventLoc, ImagePickerBottomSheetFragment.Listener
      listener) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("FirstTimeUser", true);
    bundle.putBoolean("IS_IMPORT_SELECTED_FROM_PREVIOUS_SCREEN", true);
    bundle.putString("eventReferrer", eventReferrer);
    bundle.putString("eventLoc", eventLoc);
    ImagePickerBottomSheetFragment bottomSheetFragment = new ImagePickerBottomSheetFragment();
    if (listener != null)
      bottomSheetFragment.setListener(listener);
    bottomSheetFragment.setArguments(bundle);
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.add(bottomSheetFragment, "BottomSheet Fragment");
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onTabPositionChanged(int tabPosition) {
    // Tab changes reach the view model only while the fragment is visible and no return from the
    // detail screen is pending.
    if (isVisible()) {
      if (returnHandled) {
        matchesView.setTabPosition(tabPosition);
      }
    }
  }

  /**
   * Returns without opening refine on a double click, on an empty list unless the profile was
   * updated, or when page 0 has no page key. Otherwise it marks a filter as selected and opens the
   * refine screen for a result.
   */
  private void openRefine() {
    if (ZalvaraUtils.isDoubleClicked()) {
      return;
    }
    if (listEmpty && !profileUpdated) {
      return;
    }
    PagingData pagingData = pageRepository.getPagingData(profileType, 0);
    String pageKey = "";
    if (pagingData != null) {
      pageKey = pagingData.getPageKey();
    }
    if (TextUtils.isEmpty(pageKey)) {
      return;
    }

    MyApplication.getInstance().setFilterSelected(true);
    Intent searchIntent = new Intent(getActivity(), RefineActivity.class);
    Bundle extras = new Bundle();
    extras.putBoolean("IsSearch", getArguments().getBoolean("IsSearch", false));
    extras.putString("pg_searchresults_id", pageKey);
    extras.putString(PROFILE_TYPE_KEY, profileType.toString());
    searchIntent.putExtras(extras);
    startActivityForResult(searchIntent, RC_REFINE);
  }

  private void reloadData() {
    new StringBuilder().append(getProfileType()).append("reloadData: ");
    // Reload here means running the refine request again through the view model.
    matchesView.refine();
  }

  @Override
  public void onRefresh() {
    matchesView.refreshList();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Closing or tapping the HQ button hides it and records it as shown, so updateHqCta will not
    // show it again.
    if (id == R.id.btnClose) {
      binding.hqBtn.setVisibility(View.GONE);
      preferenceHelper.setHqCtaShown(true);
      trackHqEvent(HQ_Profile_Events.show_hq_cta_close);
    } else if (id == R.id.fab_matches_refine) {
      openRefine();
    } else if (id == R.id.hq_btn) {
      startActivity(new Intent(getActivity(), ShowHQProfileActivity.class));
      preferenceHelper.setHqCtaShown(true);
      trackHqEvent(HQ_Profile_Events.show_hq_cta_clicked);
      binding.hqBtn.setVisibility(View.GONE);
    }
  }

  private void trackHqEvent(HQ_Profile_Events events) {
    hqTracker.track(events);
  }

  /**
   * Only on the matches tab, and only when the member is not premium, the button was not shown
   * before, the profile was activated at least 8 days ago and the flag is enabled. Example:
   * non-premium and activated 10 days ago shows the button; 7 days hides it. Member info must be
   * available here because it is read without a null check.
   */
  private void updateHqCta() {
    if (profileType == ProfileTypeConstants.matches) {

      Boolean isPremium = preferenceHelper.getMemberInfo().getPremiumStatus().equalsIgnoreCase("true");

      Boolean isButtonShownAlready = preferenceHelper.getHqCtaShown();

      Date date = new Date(Utils.getTimeInMillisec(preferenceHelper.getMemberInfo().getProfileActivated()));
      Date todayDate = new Date();
      Boolean activatedLongAgo = DateUtil.daysBetween(date, todayDate) >= 8;

      new StringBuilder().append("").append(isButtonShownAlready).append("   ").append(listingFlags.isHqCtaExperimentOn()).append("   ").append(
          activatedLongAgo);

      if (!isPremium && !isButtonShownAlready && activatedLongAgo && listingFlags.isHqCtaEnabled()) {
        trackHqEvent(HQ_Profile_Events.show_hq_cta_shown);
        binding.hqBtn.setVisibility(View.VISIBLE);
      } else binding.hqBtn.setVisibility(View.GONE);
    } else binding.hqBtn.setVisibility(View.GONE);
  }

  public void showSnackbar(int text, String profileName) {
    showMessage(getString(text, profileName));
  }

  public List<MiniProfileData> loadMiniProfiles() {
    // Asks for the 10 most recent mini profiles.
    return new MiniProfileLoader().loadRecent(10);
  }

  @Override
  public void onCardAction(int position, DisplayItem item, String eventReferrer, String eventLoc) {
    // Both no-photo card variants open the image picker. After a successful upload, the list
    // scrolls to the row above the card when the card is past position 1; for example, a card at 5
    // scrolls to 4.
    if (item instanceof ProfileWithoutPhotoCardData ||
        item instanceof ProfileWithoutPhotoCardDataAlternate) {
      showImagePicker(eventReferrer, eventLoc, new ImagePickerBottomSheetFragment.Listener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess(int successMessage) {
          if (position > 1) {
            recyclerView.smoothScrollToPosition(position - 1);
          }
          adapter.onPhotoUploaded();
        }
      });
    } else if (item instanceof MatchesRefineData) {
      openRefine();
    }
  }

  /**
   * The tooltip uses a layout with a close button and a top arrow. It is not dismissed by outside
   * touches, but closes itself after 1.5 seconds or when the cross is tapped.
   */
  @SuppressLint("Range")
  private Balloon buildTooltip(String text, Float arrowPosition) {
    Balloon.Builder builder = new Balloon.Builder(requireContext());
    builder.setArrowPosition(arrowPosition);
    builder.setLayout(R.layout.tooltip_text_with_cross);
    builder.setArrowOrientation(ArrowOrientation.TOP);
    builder.setArrowDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tooltip_arrow));
    builder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.verification_popup_background));
    builder.setArrowSize(5);
    builder.setDismissWhenTouchOutside(false);
    builder.setAutoDismissDuration(1500L);

    Balloon balloon = builder.build();

    TextView tvMsg = balloon.getContentView().findViewById(R.id.txt_message);
    tvMsg.setText(text);

    ImageButton crossButton = balloon.getContentView().findViewById(R.id.btn_close);
    crossButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        balloon.dismiss();
      }
    });

    return balloon;
  }

  public void openSearch(String resultId, int position, CompletionCard completionCard) {
    // Mode is 442 for every result type except employers and colleges, which get 423.
    int mode = !resultId.equals("employers")
        && !resultId.equals("colleges")
        ? 442 : 423;
    Intent intent = new Intent(getContext(), SearchActivity.class);
    intent.putExtra("type", resultId);
    intent.putExtra("position", position);
    intent.putExtra("mode", mode);
    intent.putExtra("text", completionCard.getData(resultId));
    if (completionCard instanceof NoEmployerDetailsCardData) {
      intent.putExtra("hint", ((NoEmployerDetailsCardData) completionCard).getHintType());
    }

    startActivityForResult(intent, RC_SEARCH_COMPLETION);
    getActivity().overridePendingTransition(android.R.anim.fade_in, 0);
  }

  @Override
  public void onCompleteCard(int position, CompletionCard completionCard, String hintForText) {
    // The guard keeps a double tap from opening two search screens; pendingCard is kept for the
    // result.
    if (searchOpen) return;
    searchOpen = true;
    openSearch(hintForText, position, completionCard);
    pendingCard = completionCard;
  }

  @NonNull
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    binding = FragmentMatchesBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before readArguments, because trackListingView uses the injected
    // tracker.
    InjectorHolder.getInjector().injectMatchesFragment2(this);
    scrollTracker = ScrollTracker.getInstance(getActivity());
    readArguments();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Uses the screen name computed in setupViews.
    ZalvaraUtils.gaTracker(getActivity(), trackingSuffix);
  }

  @Override
  public void onProfileClicked(View view, String profileId, int position, ProfileTypeConstants clickedType,
      EventJourney eventJourney, boolean scrollToPrefs) {
    if (getContext() == null) {
      return;
    }
    trackProfileView(profileId);
    // The adapter position is saved so that, on return, the reenter transition finds the same row.
    scrollTarget[0] = position;
    Intent intent = intentFactory.createIntent();
    Bundle bundle = new Bundle();
    bundle.putString(PROFILE_TYPE_KEY, clickedType.toString());
    bundle.putString(PROFILE_ID_KEY, profileId);
    bundle.putInt("selected_position", position);
    bundle.putBoolean("scroll_to_prefs", scrollToPrefs);
    // A carousel click sends at most 20 carousel ids and a static flag. Any other click sends
    // every profile id in the current list, leaving out non-profile rows.
    if (isCarouselFeatured(clickedType)) {
      ArrayList<String> profileIds = new ArrayList<>(adapter.getPremiumItems().size());
      int count = 0;
      // the detail screen receives at most 20 carousel profiles
      for (PremiumCarouselItem item : adapter.getPremiumItems()) {
        if (count == 20) {
          break;
        }
        profileIds.add(item.getProfileId().getId());
        count++;
      }
      bundle.putStringArrayList("profiles", profileIds);
      bundle.putBoolean("static", true);
    } else {
      ArrayList<String> profileIds = new ArrayList<>(currentItems().size());
      for (DisplayItem item : currentItems()) {
        if (item instanceof ProfileId) {
          profileIds.add(((ProfileId) item).getId());
        }
      }
      bundle.putStringArrayList("profiles", profileIds);
    }
    intent.putExtras(bundle);
    // Both flags are cleared, so whichever return path runs first, reenter or the result, does the
    // scroll and the other one skips it.
    returnHandled = false;
    returnedViaReenter = false;
    this.clickedProfileType = clickedType;
    // Above API 21 the detail screen opens with a scene transition. When an event journey is given
    // it is written into the intent and the four-argument overload is used.
    if (Build.VERSION.SDK_INT > 21) {
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity());
      if (eventJourney != null) {
        BaseFragment.putEventJourney(intent, eventJourney);
        startActivityForResult(intent, RC_PROFILE_DETAIL, options.toBundle(), false);
      } else {
        startActivityForResult(intent, RC_PROFILE_DETAIL, options.toBundle());
      }
    } else if (eventJourney != null) {
      BaseFragment.putEventJourney(intent, eventJourney);
      startActivityForResult(intent, RC_PROFILE_DETAIL, false);
    } else {
      startActivityForResult(intent, RC_PROFILE_DETAIL);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {

    new StringBuilder().append("MatchesFragment2 setUserVisibleHint: ").append(profileType).append(" ").append(isVisibleToUser);
    // This can run before onCreate sets profileType, hence the null check. onViewCreated calls it
    // again once the views exist.
    super.setUserVisibleHint(isVisibleToUser);
    if (profileType == null) {
      return;
    }

    notifyChildFragmentVisibility(isVisibleToUser);

    // Becoming visible replays a pending carousel resume, loads if needed, scrolls to the top,
    // shows the promo banner and the coach marks. Becoming hidden clears transient state.
    if (isVisibleToUser) {
      if (profileType.equals(ProfileTypeConstants.matches)) {
        if (adapter != null && pendingMyMatchesRefresh) {
          resumeCarousel();
        }
      }
      loadIfNeeded();
      // Before the view is created recyclerView is still null, and the catch absorbs that case.
      try {
        recyclerView.scrollToPosition(0);
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (!experimentGate.isPromoBannerDisabled()) {
        promoBanner.setVisible(true);
      }

      // The coach mark is shown once on the matches tab, then its preference is set to false.
      if (getActivity() != null &&
          PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("coachmarkStatus")) {
        if (PreferenceUtil.getInstance(getActivity()).getBooleanPreference("coachmarkStatus")) {
          if (isMatchesType(profileType)) {
            ZalvaraUtils.showCoachMark(getActivity(), AppConstants.COACH_MARK.MOST_PM_ONCEIN_LIFETIME);
            PreferenceUtil.getInstance(getActivity()).setPreference("coachmarkStatus", false);
          }
        }
      }
      if (screenLogger != null) TrackingHelper.setCustomScreenLogName(screenLogger);
      if (PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("isNewUser") &&
          PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("isFirstSearchVisit")) {
        ZalvaraUtils.showCoachMark(getActivity(), AppConstants.COACH_MARK.REFINE);
      }
    } else {
      clearTransientState();
    }
  }

  /**
   * Returns true for each action type it handles: upgrade, report, action result, chat or similar
   * profiles. Any other action returns false.
   */
  @Override
  public boolean onActionStateReceived(final ParentAction parentAction) {

    if (parentAction instanceof ShowProfileUpgradeState) {
      startPayment(((ShowProfileUpgradeState) parentAction).getData());
      return true;
    }
    if (parentAction instanceof ShowReportMisuseScreen) {
      openReportMisuse((ShowReportMisuseScreen) parentAction);
      return true;
    }
    if (parentAction instanceof ShowProfileActionState) {
      matchesView.handleActionResponse(((ShowProfileActionState) parentAction).getActionState());
      return true;
    }
    if (parentAction instanceof ParentActionMap) {
      openPrivateChat(((ParentActionMap) parentAction).getData());
      return true;
    }

    if (parentAction instanceof ShowSimilarProfileAction) {
      // A similar-profile session is started before the fetch; the tracking event records that it
      // came from the options menu.
      similarProfileSession.start();
      String profileId = ((ShowSimilarProfileAction) parentAction).getProfileId().getId();
      matchesView.fetchSimilarProfiles(new ProfileId(profileId), true, false);
      trackSimilarEvent(
          SimilarProfilesTracking.Events.listing_triggered_from_options.name(),
          profileId,
          null);
      return true;
    }

    return false;
  }

  private void trackSimilarEvent(final String event, final String profileId, final Status status) {
    similarProfilesTracking.track(event, profileType, status, profileId);
  }

  private void openPrivateChat(Map<String, Object> extras) {
    Intent chatIntent = new Intent(requireContext(), PrivateChatActivity.class);
    // The parent source is written into the caller's map before the map is turned into the chat
    // intent's extras.
    extras.put("parent_source", AppConstants.PANEL_ITEMS.CARD_VIEW.ordinal());
    chatIntent.putExtras(ViewExtensionsKt.toBundle(extras));
    startActivity(chatIntent);
  }

  private void openReportMisuse(ShowReportMisuseScreen action) {
    Intent intent = new Intent(getContext(), ReportMisuseActivity.class);
    // Each value is cast to String while it is copied into the intent, and the reported profile is
    // saved so the RC_REPORT result can act on it.
    for (String key : action.getData().keySet()) {
      intent.putExtra(key, (String) action.getData().get(key));
    }
    matchesView.setReportedProfile(action.getProfileId());
    startActivityForResult(intent, RC_REPORT);
  }

  protected void observeProfileActionEvents() {
    if (!experimentGate.isPromoBannerDisabled()) {
      // The action view model and its event stream are used only when the promo banner is enabled;
      // each event is consumed after it updates the banner.
      listViewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileActionViewModel.class);
      listViewModel.getEvents().observe(getViewLifecycleOwner(), event -> {
        if (event instanceof ProfileActionEventData) {
          promoBanner.update(((ProfileActionEventData) event).getData());
          listViewModel.consumeEvent();
        }
      });
    }
  }

  @Override
  public void onReloadRequested() {
    // Same steps as ignoring the nudge banner: hide it, then rebuild.
    MatchesListDecorator.Companion.setBannerHidden(true);
    refreshWith(null);
  }

  @Override
  public void sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS items) {}

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    isViewCreated = false;
    // The adapter is detached and its observer removed; then queued handler callbacks are dropped
    // so that posted list updates and delayed scrolls cannot touch the destroyed view.
    recyclerView.setAdapter(null);
    adapter.unregisterAdapterDataObserver(adapterDataObserver);
    adapter = null;
    clearTransientState();
    handler.removeCallbacksAndMessages(null);

    if (delayHandler != null) {
      delayHandler.removeCallbacksAndMessages(null);
      delayHandler = null;
    }
  }

  private void clearTransientState() {
    // Old profiles are removed only when the fragment did not come from a listing; the refine
    // state is cleared in both cases.
    if (matchesView != null) {
      if (!fromListing) {
        matchesView.deleteOldProfile();
      }
      matchesView.removeRefine();
    }
  }

  private void updateLoadingVisibility() {
    // The empty state shows only when the list is empty and no load is running; it also hides the
    // promo banner and picks an upgrade banner.
    if (listEmpty && !isRefreshing) {
      binding.emptyState.getRoot().setVisibility(View.VISIBLE);
      binding.matchesList.setVisibility(View.GONE);
      if (!experimentGate.isPromoBannerDisabled()) {
        promoBanner.setVisible(false);
      }
      updateUpgradeBanner();
    } else {
      binding.emptyState.getRoot().setVisibility(View.GONE);
      binding.matchesList.setVisibility(View.VISIBLE);
    }
  }

  private boolean isRefineItem(DisplayItem item) {
    return item instanceof MatchesRefineData;
  }

  /**
   * Only the A and B banner variants count as carousel rows when the premium carousel position is
   * chosen.
   */
  private boolean isCarouselItem(DisplayItem item) {
    return item instanceof BannerVariant.BannerVariantA ||
        item instanceof BannerVariant.BannerVariantB;
  }

  private boolean isCarouselFeatured(ProfileTypeConstants type) {
    // True only for the featured type once a premium carousel has been built.
    return type.equals(ProfileTypeConstants.featured) && premiumCarousel != null;
  }

  private boolean isMatchesType(ProfileTypeConstants type) {
    return type == ProfileTypeConstants.matches;
  }

  private Unit onNudgeConfirmed() {
    nudgeViewModel.setNudgeAccepted(true);
    trackNudge(NudgeTrackerName.layer_action_confirmed);
    // The scroll to the top is delayed by 1900 ms; onDestroyView removes it if the view goes away
    // first.
    handler.postDelayed(this::scrollToTop, 1900);
    return null;
  }

  private void scrollToTop() {
    recyclerView.scrollToPosition(0);
  }

  private Unit onNudgeClosed() {
    matchesView.onNudgeDismissed();
    trackNudge(NudgeTrackerName.layer_closed);
    return null;
  }

  private Unit onNudgeIgnored() {
    matchesView.onNudgeDismissed();
    trackNudge(NudgeTrackerName.layer_ignored);
    return null;
  }

  private void trackNudge(NudgeTrackerName name) {
    // Nudge events are always sent with bucket O and empty extra fields.
    crossPlatformTracking.track(new CrossPlatformProjectTracking.TrackPayload(
        CrossPlatformProjectTracking.ProjectNames.nudge_matches,
        name.name(),
        ExperimentBucket.O,
        "",
        "",
        "",
        ""));
  }

  private boolean shouldShowCarouselNudge() {
    // True on the matches tab once the nudge state has a value whose first flag is true.
    return isMatchesType(profileType)
        && nudgeStateLiveData.getValue() != null
        && nudgeStateLiveData.getValue().getFirst().booleanValue();
  }

  private void showList() {
    setupListAdapter();
    binding.loadingList.setVisibility(View.VISIBLE);
  }

  private void setupListAdapter() {
    // Placeholder rows come from a factory keyed by the profile type.
    profileListAdapter = new ProfileListAdapter(
        ProfileListItemFactory.INSTANCE.getItemsForProfileType(profileType));
    binding.loadingList.setAdapter(profileListAdapter);
  }

  public void updateItems(List<DisplayItem> items) {
    // listEmpty is set from the final list, which includes headers and banners. The premium items
    // are applied again after setItems, and refineIndex is -1 when the marker is absent.
    listEmpty = items.isEmpty();

    if (adapter != null) {
      adapter.setItems(items);
      if (premiumCarousel != null) {
        setPremiumItems(new ArrayList<>(premiumCarousel.getPremiumList()));
      }
    }
    refineIndex = items.indexOf(ListMarkers.INSTANCE);
    syncLoadingState();
  }

  private void setPremiumItems(List<DisplayItem> items) {
    if (adapter != null) {
      adapter.updatePremiumItems(items);
    }
  }

  int refineIndex = -1;

  private void setBanners(List banners) {
    this.banners = banners;
  }

  private void onProfileListLoaded(List<DisplayItem> newProfileIdList) {
    // Lists that arrive while the view is gone are ignored. Otherwise the queued rebuild is
    // replaced by a new one.
    if (newProfileIdList == null) return;
    if (!isViewCreated) return;
    cancelPendingRefresh();
    profileList = newProfileIdList;
    refreshWith(null);
  }

  private void cancelPendingRefresh() {
    // The single-thread executor is created on first use. remove only affects a rebuild that is
    // still waiting in the queue, not one already running.
    if (executor == null) {
      executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
    if (pendingRefresh != null) {
      executor.remove(pendingRefresh);
    }
  }

  private void scheduleRefreshWithProfile(String profileId) {
    pendingRefresh = () -> {
      rebuildAndScroll(profileId);
    };
    executeScheduled();
  }

  private void executeScheduled() {
    executor.execute(pendingRefresh);
  }

  private Unit markWelcomeLayerShownAction() {
    matchesView.markOnBoardingWelcomeLayerShown();
    return null;
  }

  private Unit markOnBoardingPropShownAction() {
    matchesView.markOnBoardingPropShown();
    return null;
  }

  private void scheduleRefresh() {
    pendingRefresh = () -> {
      rebuildItems();
    };
    executeScheduled();
  }

  private void applyDisplayItems(List<DisplayItem> items) {
    updateItems(items);
  }

  private void syncLoadingState() {
    updateLoadingVisibility();
  }

  private List<DisplayItem> currentItems() {
    if (adapter == null) {
      return new ArrayList<>();
    }
    return adapter.getItems();
  }

  private boolean checkIfFound(int position, String profileId) {
    if (currentItems().get(position) instanceof ProfileId
        && ((ProfileId) currentItems().get(position)).getId().equals(profileId)) {
      scrollTarget[0] = position;
      binding.matchesList.scrollToPosition(position);
      return true;
    }
    return false;
  }

  private void scrollToProfile(int pos, String profileId) {
    boolean featured = isCarouselFeatured(clickedProfileType);
    boolean found = false;
    if (featured) {
      for (; pos < premiumCarousel.getPremiumList().size(); pos++) {
        if (((PremiumCarouselItem) premiumCarousel.getPremiumList().get(pos)).getProfileId().getId().equals(profileId)) {
          scrollTarget[0] = pos;
          adapter.scrollCarouselTo(pos);
          break;
        }
      }
    } else {
      for (int i = pos; i < currentItems().size(); i++) {
        found = checkIfFound(i, profileId);
        if (found) {
          break;
        }
      }
      if (!found) {
        for (; pos >= 0 && !checkIfFound(pos, profileId); pos--) {}
      }
    }
    returnHandled = true;
  }

  private void refreshWith(String profileId) {
    if (experimentGate.isSimilarInlineEnabled()) {
      scheduleRefreshWithProfile(profileId);
    } else {
      scheduleRefresh();
    }
  }

  /**
   * Runs on the executor thread. A null profileList keeps the previous displayItems; an empty one
   * clears them. A non-empty list gets completion cards, promo cards, an optional live banner and
   * a refine header at index 0. The carousel and similar-profile rows are added next, and the
   * result is posted to the main thread.
   */
  private void rebuildAndScroll(String profileId) {
    if (profileList != null) {
      displayItems.clear();
      if (!profileList.isEmpty()) {
        displayItems.addAll(profileList);
        completeProfileHelper.reset();
        completeProfileHelper.insertCards(displayItems);
        List<DisplayItem> processedItems = listDecorator.insertPromoCards(displayItems, banners, getProfileType());
        boolean userTab = matchesBucket == ExperimentBucket.B &&
            valuePropBucket == ExperimentBucket.B;
        if (userTab) {
          List<DisplayItem> bannerProcessed = listDecorator
              .prependLiveBanner(processedItems, bannerVariantProvider.resolve(new BannerVariantRequest()).getVariant());
          processedItems = bannerProcessed;
        }
        List<DisplayItem> finalItems = withRefineHeader(processedItems);
        displayItems.clear();
        displayItems.addAll(finalItems);
      }
    }

    if (premiumList != null && !premiumList.isEmpty()) {
      premiumCarousel = new PremiumCarousalData2(premiumList);
    } else {
      premiumCarousel = null;
    }
    attachCarouselItems();
    List<DisplayItem> updatedData = buildListItems();
    handler.post(() -> scrollToPositionAfterRefresh(updatedData, profileId));
  }

  /**
   * Inserts a similar-profiles row after each profile that has stored entries. The offset accounts
   * for rows already inserted. Example: [R, p1, p2] with entries for both gives [R, p1, S1, p2,
   * S2], with inserts at index 2 and then at 2 + 1 + 1 = 4.
   */
  private void attachCarouselItems() {
    List<DisplayItem> items = new ArrayList<>(displayItems);
    int inserted = 0;
    for (int i = 0; i < displayItems.size(); i++) {
      DisplayItem item = displayItems.get(i);
      if (item instanceof ProfileId) {
        SimilarProfilesEntry entry = similarProfilesStore.get((ProfileId) item);
        if (entry != null && entry.getCount() > 0) {
          items.add(i + 1 + inserted, SimilarProfilesItemMapper.toItem(entry));
          inserted++;
        }
      }
    }
    displayItems.clear();
    displayItems.addAll(items);
  }

  /**
   * findPositionOf already adds 1. Another 1 is added when premium profiles exist, because the
   * carousel row sits before the profiles.
   */
  private void scrollToPositionAfterRefresh(List<DisplayItem> list, String gotProfile) {
    updateItems(list);
    if (experimentGate.isSimilarInlineEnabled()) {
      if (gotProfile != null) {
        int pos = findPositionOf(gotProfile);
        if (premiumList != null && !premiumList.isEmpty()) {
          binding.matchesList.smoothScrollToPosition(pos + 1);
        } else binding.matchesList.smoothScrollToPosition(pos);
      }
    }
  }

  private void onPremiumLoaded(List<PremiumCarouselItem> premiumList) {
    // Same guards and scheduling as for the profile list.
    if (premiumList == null) return;
    if (!isViewCreated) return;
    cancelPendingRefresh();
    this.premiumList = premiumList;
    refreshWith(null);
  }

  /**
   * Same merge as rebuildAndScroll, but without similar-profile rows and without scrolling after
   * the update.
   */
  private void rebuildItems() {
    if (profileList != null) {
      displayItems.clear();
      if (!profileList.isEmpty()) {
        displayItems.addAll(profileList);
        completeProfileHelper.reset();
        completeProfileHelper.insertCards(displayItems);
        List<DisplayItem> processedItems = listDecorator.insertPromoCards(displayItems, banners, getProfileType());
        boolean userTab = matchesBucket == ExperimentBucket.B &&
            valuePropBucket == ExperimentBucket.B;
        if (userTab) {
          List<DisplayItem> bannerProcessed = listDecorator.prependLiveBanner(processedItems, bannerVariantProvider.resolve(new BannerVariantRequest()).getVariant());
          processedItems = bannerProcessed;
        }
        List<DisplayItem> finalItems = withRefineHeader(processedItems);
        displayItems.clear();
        displayItems.addAll(finalItems);
      }
    }

    if (premiumList != null && !premiumList.isEmpty()) {
      premiumCarousel = new PremiumCarousalData2(premiumList);
    } else {
      premiumCarousel = null;
    }
    List<DisplayItem> updatedData = buildListItems();
    handler.post(() -> applyDisplayItems(updatedData));
  }

  /**
   * Places the premium carousel near the top. Example: [Refine, BannerA, p1] puts it at 2,
   * [Refine, p1] at 1, [BannerA, p1] at 1, and any other list at 0.
   */
  private List<DisplayItem> buildListItems() {
    List<DisplayItem> combined = new ArrayList<>();
    if (displayItems != null) {
      combined.addAll(displayItems);
    }
    if (premiumCarousel != null) {
      if (!combined.isEmpty() && isRefineItem(combined.get(0))) {
        insertPremiumAfterRefine(combined);
      } else if (!combined.isEmpty() && isCarouselItem(combined.get(0))) {
        combined.add(1, premiumCarousel);
      } else {
        combined.add(0, premiumCarousel);
      }
    }
    return combined;
  }

  private void insertPremiumAfterRefine(List<DisplayItem> combined) {
    // Needs at least two items; that holds because the refine header is added only together with
    // at least one profile.
    if (isCarouselItem(combined.get(1))) {
      combined.add(2, premiumCarousel);
    } else {
      combined.add(1, premiumCarousel);
    }
  }

  private List<DisplayItem> withRefineHeader(List<DisplayItem> items) {
    List<DisplayItem> updated = new ArrayList<>(items);
    // The header carries the refine label for this type and whether the tab is the matches tab.
    updated.add(0, new MatchesRefineData(refineHelper.getRefineLabel(profileType), isMatchesType(profileType)));
    return updated;
  }

  /**
   * Returns the index plus 1, and 1 when the id is not found. Example: a profile at index 3 gives
   * 4.
   */
  private int findPositionOf(String profileId) {
    int pos = 0;
    for (int i = 0; i < displayItems.size(); i++) {
      DisplayItem item = displayItems.get(i);
      if (item instanceof ProfileId && ((ProfileId) item).getId().equals(profileId)) {
        pos = i;
        break;
      }
    }
    return pos + 1;
  }

}
