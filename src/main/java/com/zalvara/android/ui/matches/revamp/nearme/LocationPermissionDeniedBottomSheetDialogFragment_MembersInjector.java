/*
 * Sets the two injected fields of LocationPermissionDeniedBottomSheetDialogFragment:
 * injectTracking writes locationTracking and injectPreferenceHelper writes iPreferenceHelper. Each
 * is a plain assignment with no null check, so a field holds whatever was passed last.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking;

import app.injection2.MembersInjector;

public final class LocationPermissionDeniedBottomSheetDialogFragment_MembersInjector implements MembersInjector<LocationPermissionDeniedBottomSheetDialogFragment> {
  public static void injectTracking(LocationPermissionDeniedBottomSheetDialogFragment instance,
      LocationBasedNearMeTracking tracking) {
    instance.locationTracking = tracking;
  }

  public static void injectPreferenceHelper(
      LocationPermissionDeniedBottomSheetDialogFragment instance, IPreferenceHelper iPreferenceHelper) {
    instance.iPreferenceHelper = iPreferenceHelper;
  }
}
