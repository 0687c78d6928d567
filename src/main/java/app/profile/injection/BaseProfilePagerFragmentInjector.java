/*
 * Static setters that write each dependency into the matching field of a
 * BaseProfilePagerFragment2, used as member injection for that pager. It covers the same eight
 * fields that BaseDRPagerFragmentInjector sets, plus favouriteStore, badgeHelper, photoHelper and
 * viewModelFactory. Each method makes one plain assignment, so the call order does not matter and
 * the last call for a field wins.
 */
package app.profile.injection;

import nudge.NudgeOnBoardingLauncher;

import androidx.lifecycle.ViewModelProvider;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2;
import com.zalvara.android.ui.profile.pager.BaseProfilePagerFragment2;
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import rating.AppRatingLauncher;

import favourites.FavouriteStore;

import photos.PhotoHelper;

import app.newmatches.RecentlyJoinedFilter;

import app.carousel.views.ProfileExperimentGate;

import tracking.ExperimentTracker;

import app.injection2.MembersInjector;

/**
 * F only fixes the type of the pager's detail fragment in the parameter types, and no setter body
 * depends on it.
 */
public final class BaseProfilePagerFragmentInjector<F extends BaseProfileDetailFragment2> implements MembersInjector<BaseProfilePagerFragment2<F>> {
    /**
     * The value is stored as given with no null check, so passing null clears the field.
     */
    public static <F extends BaseProfileDetailFragment2> void injectEventHandler(BaseProfilePagerFragment2<F> instance, AppRatingLauncher eventHandler) {
        instance.eventHandler = eventHandler;
    }

    public static <F extends BaseProfileDetailFragment2> void injectExperimentBucket(BaseProfilePagerFragment2<F> instance, ExperimentBucket experimentBucket) {
        instance.experimentBucket = experimentBucket;
    }

    public static <F extends BaseProfileDetailFragment2> void injectFavouriteStore(BaseProfilePagerFragment2<F> instance, FavouriteStore favouriteStore) {
        instance.favouriteStore = favouriteStore;
    }

    /**
     * badgeHelper is typed as a RecentlyJoinedFilter, so go by the type, not the field name, when
     * supplying it.
     */
    public static <F extends BaseProfileDetailFragment2> void injectBadgeHelper(BaseProfilePagerFragment2<F> instance, RecentlyJoinedFilter badgeHelper) {
        instance.badgeHelper = badgeHelper;
    }

    /**
     * profileRouter receives a NudgeOnBoardingLauncher, as in the DR pager injector.
     */
    public static <F extends BaseProfileDetailFragment2> void injectProfileRouter(BaseProfilePagerFragment2<F> instance, NudgeOnBoardingLauncher profileRouter) {
        instance.profileRouter = profileRouter;
    }

    public static <F extends BaseProfileDetailFragment2> void injectPreferenceHelper(BaseProfilePagerFragment2<F> instance, AppPreferenceHelper preferenceHelper) {
        instance.preferenceHelper = preferenceHelper;
    }

    public static <F extends BaseProfileDetailFragment2> void injectPhotoHelper(BaseProfilePagerFragment2<F> instance, PhotoHelper photoHelper) {
        instance.photoHelper = photoHelper;
    }

    /**
     * membershipHelper is typed as a ProfileExperimentGate.
     */
    public static <F extends BaseProfileDetailFragment2> void injectMembershipHelper(BaseProfilePagerFragment2<F> instance, ProfileExperimentGate membershipHelper) {
        instance.membershipHelper = membershipHelper;
    }

    public static <F extends BaseProfileDetailFragment2> void injectTracker(BaseProfilePagerFragment2<F> instance, ExperimentTracker tracker) {
        instance.tracker = tracker;
    }

    public static <F extends BaseProfileDetailFragment2> void injectTrueViewTracking(BaseProfilePagerFragment2<F> instance, TrueViewTracking trueViewTracking) {
        instance.trueViewTracking = trueViewTracking;
    }

    public static <F extends BaseProfileDetailFragment2> void injectTruVuTracking(BaseProfilePagerFragment2<F> instance, TruVuNewTrackingCase truVuTracking) {
        instance.truVuTracking = truVuTracking;
    }

    /**
     * Unlike the other setters here, this one takes the AndroidX ViewModelProvider.Factory rather
     * than one of the application's own types.
     */
    public static <F extends BaseProfileDetailFragment2> void injectViewModelFactory(BaseProfilePagerFragment2<F> instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
