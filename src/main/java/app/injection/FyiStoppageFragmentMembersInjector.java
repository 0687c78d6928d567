/*
 * Gives a FenteRioFYIStoppageFragment its three dependencies by writing them straight into its
 * fields, one static setter per field. The setters share no state and can run in any order. Each
 * stores its argument as given, and a repeat call replaces the earlier value.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.injection2.MembersInjector;

import com.justadeveloper96.notificationcreator.NotificationCreatorPool;
import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioFYIStoppageFragment;

/**
 * The fragment is in another package, so the three fields written here must be public for these
 * direct assignments to compile.
 */
public final class FyiStoppageFragmentMembersInjector implements MembersInjector<FenteRioFYIStoppageFragment> {
    public static void injectAppPreferenceHelper(FenteRioFYIStoppageFragment instance, AppPreferenceHelper appPreferenceHelper) {
        instance.appPreferenceHelper = appPreferenceHelper;
    }

    public static void injectNotificationCreatorPool(FenteRioFYIStoppageFragment instance, NotificationCreatorPool notificationCreator) {
        instance.notificationCreatorPool = notificationCreator;
    }

    public static void injectViewModelFactory(FenteRioFYIStoppageFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
