/*
 * Sets the V2 chat window fragment's dependencies through static setters, each writing one field
 * of the fragment it is given. The fragment's class sits in another package, so every field
 * written here must be public, or this class stops compiling. The class keeps no state and
 * enforces no order between calls. A second call for the same field replaces the earlier value,
 * and null is stored like any other value.
 */
package app.chat.members;

import app.injection2.MembersInjector;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatWindowFragmentV2;
import com.zalvara.android.ui.chat.meet.GetProfilesForCall;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo;
import com.zalvara.android.ui.chat.meet.MeetPermissionState;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.relationship.views.PremiumPitchType;
import com.zalvara.android.utils.AppCoroutineDispatchers;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import nudge.NudgeOnBoardingLauncher;

import androidx.lifecycle.ViewModelProvider;

import tracking.Tracker;

import analytics.Analytics;

import rating.AppRatingLauncher;

import relationship.RelationshipViewModel;

import profiledetail.ProfileDetailLogger;

import navigation.Navigator;

/**
 * Implements an interface that declares no methods, so the class consists of static members only
 * and never needs an instance.
 */
public final class ChatWindowFragmentV2Injector implements MembersInjector<ChatWindowFragmentV2> {
  /**
   * Writes the rating launcher into appRatingLauncher; like every setter here, it passes its
   * argument through with no null check.
   */
  public static void injectEventBus(ChatWindowFragmentV2 fragment, AppRatingLauncher appRatingLauncher) {
    fragment.appRatingLauncher = appRatingLauncher;
  }

  /**
   * experimentBucket and secondExperimentBucket share one type. A caller that swaps the arguments
   * of this setter and injectSecondExperimentBucket still compiles, and each field then holds the
   * other's bucket.
   */
  public static void injectExperimentBucket(ChatWindowFragmentV2 fragment,
      ExperimentBucket experimentBucket) {
    fragment.experimentBucket = experimentBucket;
  }

  public static void injectAnalytics(ChatWindowFragmentV2 fragment, Analytics analytics) {
    fragment.analytics = analytics;
  }

  public static void injectNavigator(ChatWindowFragmentV2 fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void injectDispatchers(ChatWindowFragmentV2 fragment,
      AppCoroutineDispatchers dispatchers) {
    fragment.dispatchers = dispatchers;
  }

  public static void injectExpiringInterestCase(ChatWindowFragmentV2 fragment,
      ExpiringInterestCase expiringInterestCase) {
    fragment.expiringInterestCase = expiringInterestCase;
  }

  public static void injectGetProfilesForCall(ChatWindowFragmentV2 fragment,
      GetProfilesForCall getProfilesForCall) {
    fragment.getProfilesForCall = getProfilesForCall;
  }

  public static void injectMeetPermissionState(ChatWindowFragmentV2 fragment,
      MeetPermissionState meetPermissionState) {
    fragment.meetPermissionState = meetPermissionState;
  }

  public static void injectSession(ChatWindowFragmentV2 fragment,
      NudgeOnBoardingLauncher session) {
    fragment.session = session;
  }

  public static void injectPreferences(ChatWindowFragmentV2 fragment,
      AppPreferenceHelper preferences) {
    fragment.preferences = preferences;
  }

  public static void injectPremiumPitchType(ChatWindowFragmentV2 fragment,
      PremiumPitchType premiumPitchType) {
    fragment.premiumPitchType = premiumPitchType;
  }

  public static void injectLogger(ChatWindowFragmentV2 fragment, ProfileDetailLogger logger) {
    fragment.logger = logger;
  }

  public static void injectViewModelScope(ChatWindowFragmentV2 fragment,
      RelationshipViewModel viewModelScope) {
    fragment.viewModelScope = viewModelScope;
  }

  public static void injectTracker(ChatWindowFragmentV2 fragment, Tracker tracker) {
    fragment.tracker = tracker;
  }

  /**
   * Takes the manager by its interface type, so any implementation, a test double included, can be
   * stored.
   */
  public static void injectMeetManager(ChatWindowFragmentV2 fragment, IZalvaraMeetManager meetManager) {
    fragment.meetManager = meetManager;
  }

  public static void injectMeetRepo(ChatWindowFragmentV2 fragment, IZalvaraMeetRepo meetRepo) {
    fragment.meetRepo = meetRepo;
  }

  /**
   * Writes only secondExperimentBucket and leaves experimentBucket as it was.
   */
  public static void injectSecondExperimentBucket(ChatWindowFragmentV2 fragment,
      ExperimentBucket secondExperimentBucket) {
    fragment.secondExperimentBucket = secondExperimentBucket;
  }

  /**
   * The ViewModel factory, assigned as is.
   */
  public static void injectViewModelFactory(ChatWindowFragmentV2 fragment,
      ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
