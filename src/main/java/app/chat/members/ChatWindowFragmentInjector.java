/*
 * Sets the chat window fragment's dependencies through static setters, each writing one field of
 * the fragment it is given. The fragment's class sits in another package, so every field written
 * here must be public, or this class stops compiling. The class keeps no state and enforces no
 * order between calls. A second call for the same field replaces the earlier value, and null is
 * stored like any other value.
 */
package app.chat.members;

import app.injection2.MembersInjector;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatWindowFragment;
import com.zalvara.android.ui.chat.meet.GetProfilesForCall;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo;
import com.zalvara.android.ui.chat.meet.MeetPermissionState;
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
public final class ChatWindowFragmentInjector implements MembersInjector<ChatWindowFragment> {
  /**
   * Writes the rating launcher into appRatingLauncher; like every setter here, it passes its
   * argument through with no null check.
   */
  public static void injectEventBus(ChatWindowFragment fragment, AppRatingLauncher appRatingLauncher) {
    fragment.appRatingLauncher = appRatingLauncher;
  }

  public static void injectExperimentBucket(ChatWindowFragment fragment,
      ExperimentBucket experimentBucket) {
    fragment.experimentBucket = experimentBucket;
  }

  public static void injectAnalytics(ChatWindowFragment fragment, Analytics analytics) {
    fragment.analytics = analytics;
  }

  public static void injectNavigator(ChatWindowFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void injectDispatchers(ChatWindowFragment fragment,
      AppCoroutineDispatchers dispatchers) {
    fragment.dispatchers = dispatchers;
  }

  public static void injectGetProfilesForCall(ChatWindowFragment fragment,
      GetProfilesForCall getProfilesForCall) {
    fragment.getProfilesForCall = getProfilesForCall;
  }

  public static void injectMeetPermissionState(ChatWindowFragment fragment,
      MeetPermissionState meetPermissionState) {
    fragment.meetPermissionState = meetPermissionState;
  }

  public static void injectSession(ChatWindowFragment fragment,
      NudgeOnBoardingLauncher session) {
    fragment.session = session;
  }

  public static void injectPreferences(ChatWindowFragment fragment,
      AppPreferenceHelper preferences) {
    fragment.preferences = preferences;
  }

  public static void injectPremiumPitchType(ChatWindowFragment fragment,
      PremiumPitchType premiumPitchType) {
    fragment.premiumPitchType = premiumPitchType;
  }

  public static void injectLogger(ChatWindowFragment fragment, ProfileDetailLogger logger) {
    fragment.logger = logger;
  }

  public static void injectViewModelScope(ChatWindowFragment fragment,
      RelationshipViewModel viewModelScope) {
    fragment.viewModelScope = viewModelScope;
  }

  public static void injectTracker(ChatWindowFragment fragment, Tracker tracker) {
    fragment.tracker = tracker;
  }

  /**
   * Takes the manager by its interface type, so any implementation, a test double included, can be
   * stored.
   */
  public static void injectMeetManager(ChatWindowFragment fragment, IZalvaraMeetManager meetManager) {
    fragment.meetManager = meetManager;
  }

  public static void injectMeetRepo(ChatWindowFragment fragment, IZalvaraMeetRepo meetRepo) {
    fragment.meetRepo = meetRepo;
  }

  /**
   * Stores an AndroidX ViewModelProvider.Factory, which a ViewModelProvider can use to create view
   * models for the fragment.
   */
  public static void injectViewModelFactory(ChatWindowFragment fragment,
      ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
