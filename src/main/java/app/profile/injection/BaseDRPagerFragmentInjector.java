/*
 * Static setters that write each dependency into the matching field of a BaseDRPagerFragment2,
 * used as member injection for that pager. Each method assigns one field and nothing else, so the
 * order of calls does not matter, and a later call replaces the value from an earlier one.
 */
package app.profile.injection;

import nudge.NudgeOnBoardingLauncher;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.ui.profile.detail.BaseDRFragment2;
import com.zalvara.android.ui.profile.pager.BaseDRPagerFragment2;
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import rating.AppRatingLauncher;

import app.injection2.MembersInjector;

import app.carousel.views.ProfileExperimentGate;

import tracking.ExperimentTracker;

/**
 * F only fixes the pager's page fragment type in the parameter types, and no setter body depends
 * on it.
 */
public final class BaseDRPagerFragmentInjector<F extends BaseDRFragment2> implements MembersInjector<BaseDRPagerFragment2<F>> {
    /**
     * No check is made, so a null argument leaves the field null.
     */
    public static <F extends BaseDRFragment2> void injectEventHandler(BaseDRPagerFragment2<F> instance, AppRatingLauncher eventHandler) {
        instance.eventHandler = eventHandler;
    }

    public static <F extends BaseDRFragment2> void injectExperimentBucket(BaseDRPagerFragment2<F> instance, ExperimentBucket experimentBucket) {
        instance.experimentBucket = experimentBucket;
    }

    /**
     * The field names do not follow their types: profileRouter holds a NudgeOnBoardingLauncher,
     * eventHandler an AppRatingLauncher and membershipHelper a ProfileExperimentGate, so match by
     * type when wiring.
     */
    public static <F extends BaseDRFragment2> void injectProfileRouter(BaseDRPagerFragment2<F> instance, NudgeOnBoardingLauncher profileRouter) {
        instance.profileRouter = profileRouter;
    }

    public static <F extends BaseDRFragment2> void injectPreferenceHelper(BaseDRPagerFragment2<F> instance, AppPreferenceHelper preferenceHelper) {
        instance.preferenceHelper = preferenceHelper;
    }

    public static <F extends BaseDRFragment2> void injectMembershipHelper(BaseDRPagerFragment2<F> instance, ProfileExperimentGate membershipHelper) {
        instance.membershipHelper = membershipHelper;
    }

    public static <F extends BaseDRFragment2> void injectTracker(BaseDRPagerFragment2<F> instance, ExperimentTracker tracker) {
        instance.tracker = tracker;
    }

    public static <F extends BaseDRFragment2> void injectTrueViewTracking(BaseDRPagerFragment2<F> instance, TrueViewTracking trueViewTracking) {
        instance.trueViewTracking = trueViewTracking;
    }

    public static <F extends BaseDRFragment2> void injectTruVuTracking(BaseDRPagerFragment2<F> instance, TruVuNewTrackingCase truVuTracking) {
        instance.truVuTracking = truVuTracking;
    }
}
