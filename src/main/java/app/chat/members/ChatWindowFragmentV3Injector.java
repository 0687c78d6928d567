package app.chat.members;

import app.injection2.MembersInjector;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatWindowFragmentV3;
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
 * Sets the V3 chat window fragment's dependencies through static setters, each writing one field
 * of the fragment it is given. The fragment's class sits in another package, so every field
 * written here must be public, or this class stops compiling. The class keeps no state and
 * enforces no order between calls. A second call for the same field replaces the earlier value,
 * and null is stored like any other value.
 */
public final class ChatWindowFragmentV3Injector implements MembersInjector<ChatWindowFragmentV3> {
  /**
   * Writes the rating launcher into appRatingLauncher; like every setter here, it passes its
   * argument through with no null check.
   */
  public static void injectEventBus(ChatWindowFragmentV3 fragment, AppRatingLauncher appRatingLauncher) {
    fragment.appRatingLauncher = appRatingLauncher;
  }

  /**
   * The only setter in this class that takes an ExperimentBucket, so experimentBucket is the one
   * bucket field it fills.
   */
  public static void injectExperimentBucket(ChatWindowFragmentV3 fragment,
      ExperimentBucket experimentBucket) {
    fragment.experimentBucket = experimentBucket;
  }

  public static void injectAnalytics(ChatWindowFragmentV3 fragment, Analytics analytics) {
    fragment.analytics = analytics;
  }

  public static void injectNavigator(ChatWindowFragmentV3 fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void injectDispatchers(ChatWindowFragmentV3 fragment,
      AppCoroutineDispatchers dispatchers) {
    fragment.dispatchers = dispatchers;
  }

  public static void injectExpiringInterestCase(ChatWindowFragmentV3 fragment,
      ExpiringInterestCase expiringInterestCase) {
    fragment.expiringInterestCase = expiringInterestCase;
  }

  public static void injectGetProfilesForCall(ChatWindowFragmentV3 fragment,
      GetProfilesForCall getProfilesForCall) {
    fragment.getProfilesForCall = getProfilesForCall;
  }

  public static void injectMeetPermissionState(ChatWindowFragmentV3 fragment,
      MeetPermissionState meetPermissionState) {
    fragment.meetPermissionState = meetPermissionState;
  }

  public static void injectSession(ChatWindowFragmentV3 fragment,
      NudgeOnBoardingLauncher session) {
    fragment.session = session;
  }

  public static void injectPreferences(ChatWindowFragmentV3 fragment,
      AppPreferenceHelper preferences) {
    fragment.preferences = preferences;
  }

  public static void injectPremiumPitchType(ChatWindowFragmentV3 fragment,
      PremiumPitchType premiumPitchType) {
    fragment.premiumPitchType = premiumPitchType;
  }

  public static void injectLogger(ChatWindowFragmentV3 fragment, ProfileDetailLogger logger) {
    fragment.logger = logger;
  }

  public static void injectViewModelScope(ChatWindowFragmentV3 fragment,
      RelationshipViewModel viewModelScope) {
    fragment.viewModelScope = viewModelScope;
  }

  public static void injectTracker(ChatWindowFragmentV3 fragment, Tracker tracker) {
    fragment.tracker = tracker;
  }

  /**
   * Takes the manager by its interface type, so any implementation, a test double included, can be
   * stored.
   */
  public static void injectMeetManager(ChatWindowFragmentV3 fragment, IZalvaraMeetManager meetManager) {
    fragment.meetManager = meetManager;
  }

  public static void injectMeetRepo(ChatWindowFragmentV3 fragment, IZalvaraMeetRepo meetRepo) {
    fragment.meetRepo = meetRepo;
  }

  /**
   * Stores an AndroidX ViewModelProvider.Factory, which a ViewModelProvider can use to create view
   * models for the fragment.
   */
  public static void injectViewModelFactory(ChatWindowFragmentV3 fragment,
      ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
