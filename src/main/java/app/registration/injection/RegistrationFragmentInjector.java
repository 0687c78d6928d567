/*
 * Field injector for RegistrationPage1_1Fragment that assigns a RegistrationPresenter provider
 * directly to the fragment's presenterProvider field.
 */
package app.registration.injection;

import com.zalvara.android.feature.registration.presentation.registration_page1_1.fragment.RegistrationPage1_1Fragment;

import app.injection2.MembersInjector;
import presenter.RegistrationPresenter;
import provider.Experiment;

public final class RegistrationFragmentInjector implements MembersInjector<RegistrationPage1_1Fragment> {
    /**
     * Stores the provider itself without calling get(), so no presenter is created here.
     */
    public static void injectPresenter(RegistrationPage1_1Fragment instance, Experiment<RegistrationPresenter> presenter) {
        instance.presenterProvider = presenter;
    }
}
