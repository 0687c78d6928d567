package com.zalvara.android.feature.chat.presentation.chat_window.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.ui.chat.meet.GetProfilesForCall;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo;
import com.zalvara.android.ui.chat.meet.MeetPermissionState;
import com.zalvara.android.ui.relationship.views.PremiumPitchType;
import com.zalvara.android.utils.AppCoroutineDispatchers;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import analytics.Analytics;
import navigation.Navigator;
import nudge.NudgeOnBoardingLauncher;
import profiledetail.ProfileDetailLogger;
import rating.AppRatingLauncher;
import relationship.RelationshipViewModel;
import tracking.Tracker;

/**
 * The chat window with one member. Its fields are public because ChatWindowFragmentInjector (and
 * the V2 and V3 injectors, for the fragments that extend this one) set them from another package.
 */
public class ChatWindowFragment extends Fragment {
    public AppRatingLauncher appRatingLauncher;
    public ExperimentBucket experimentBucket;
    public Analytics analytics;
    public Navigator navigator;
    public AppCoroutineDispatchers dispatchers;
    public GetProfilesForCall getProfilesForCall;
    public MeetPermissionState meetPermissionState;
    public NudgeOnBoardingLauncher session;
    public AppPreferenceHelper preferences;
    public PremiumPitchType premiumPitchType;
    public ProfileDetailLogger logger;
    public RelationshipViewModel viewModelScope;
    public Tracker tracker;
    public IZalvaraMeetManager meetManager;
    public IZalvaraMeetRepo meetRepo;
    public ViewModelProvider.Factory viewModelFactory;
}
