/*
 * Gives a FenteRioJoinNowStoppageFragment its three dependencies through one static setter per
 * field, each writing its argument straight into the fragment. The setters keep no state of their
 * own, so their order does not matter, and a second call for a field overwrites the first.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.injection2.MembersInjector;

import com.justadeveloper96.notificationcreator.NotificationCreatorPool;
import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioJoinNowStoppageFragment;

/**
 * These assignments cross packages, so the target fields on the fragment have to be public.
 */
public final class JoinNowStoppageFragmentMembersInjector implements MembersInjector<FenteRioJoinNowStoppageFragment> {
    public static void injectAppPreferenceHelper(FenteRioJoinNowStoppageFragment instance, AppPreferenceHelper appPreferenceHelper) {
        instance.appPreferenceHelper = appPreferenceHelper;
    }

    public static void injectNotificationCreatorPool(FenteRioJoinNowStoppageFragment instance, NotificationCreatorPool notificationCreator) {
        instance.notificationCreatorPool = notificationCreator;
    }

    public static void injectViewModelFactory(FenteRioJoinNowStoppageFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
