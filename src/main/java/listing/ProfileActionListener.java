package listing;

import android.view.View;

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;

import journey.EventJourney;

/** Receives a tap on a profile card of a list, to open that profile's detail. */
public interface ProfileActionListener {

  void onProfileClicked(View view, String profileId, int position, ProfileTypeConstants clickedType,
      EventJourney eventJourney, boolean scrollToPrefs);
}
