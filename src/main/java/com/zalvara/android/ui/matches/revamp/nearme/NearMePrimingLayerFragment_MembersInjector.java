/*
 * Assigns the six injected fields of NearMePrimingLayerFragment, one static setter per field, each
 * a bare assignment with no checks. Method names and field names often differ, so the target field
 * is what counts: injectLocationCapture writes zalvaraLocationTracker, and injectTracking writes
 * locationTracking. A repeated call overwrites the field.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import androidx.lifecycle.ViewModelProvider;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.feature.location_capture.LocationCaptureConfig;
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking;

import app.injection2.MembersInjector;

import app.experiment.RequestFilter;

import locationcapture.LocationCaptureStatusUpdater;

public final class NearMePrimingLayerFragment_MembersInjector implements MembersInjector<NearMePrimingLayerFragment> {
  public static void injectLocationCapture(NearMePrimingLayerFragment instance,
      LocationCaptureConfig zalvaraLocationTracker) {
    // A LocationCaptureConfig is kept in zalvaraLocationTracker; the matches fragment stores the
    // same type as locationCaptureListener.
    instance.zalvaraLocationTracker = zalvaraLocationTracker;
  }

  public static void injectViewModelFactory(NearMePrimingLayerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracking(NearMePrimingLayerFragment instance,
      LocationBasedNearMeTracking locationTracking) {
    instance.locationTracking = locationTracking;
  }

  /**
   * A RequestFilter is stored as allowCapture here. In the matches fragment, userSession holds a
   * ProfileExperimentGate instead.
   */
  public static void injectSessionHelper(NearMePrimingLayerFragment instance,
      RequestFilter userSession) {
    instance.allowCapture = userSession;
  }

  public static void injectPrefsHelper(NearMePrimingLayerFragment instance,
      IPreferenceHelper preferenceHelper) {
    // injectPrefsHelper fills preferenceHelper with an IPreferenceHelper.
    instance.preferenceHelper = preferenceHelper;
  }

  /**
   * The LocationCaptureStatusUpdater goes into updateLocationCaptureStatus.
   */
  public static void injectUpdateAnalyticsHelper(NearMePrimingLayerFragment instance,
      LocationCaptureStatusUpdater updateLocationCaptureStatus) {
    instance.updateLocationCaptureStatus = updateLocationCaptureStatus;
  }
}
