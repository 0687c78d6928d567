/*
 * Builds a SettingsService from a preference helper, a string loader and StringConstants. The
 * constructor and create only store the three providers, and no provider is called until get.
 */
package app.settings.factories;

import app.profilecard.StringConstants;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.utils.stringloader.IStringLoader;

import javax.inject.Provider;

import factory.Factory;

public final class SettingsFactory implements Factory<SettingsService> {
  private final Provider<IPreferenceHelper> preferencesProvider;

  private final Provider<IStringLoader> stringLoaderProvider;

  private final Provider<StringConstants> settingsProvider;

  public SettingsFactory(Provider<IPreferenceHelper> preferencesProvider,
      Provider<IStringLoader> stringLoaderProvider,
      Provider<StringConstants> settingsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.stringLoaderProvider = stringLoaderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsFactory create(Provider<IPreferenceHelper> preferencesProvider,
      Provider<IStringLoader> stringLoaderProvider,
      Provider<StringConstants> settingsProvider) {
    return new SettingsFactory(preferencesProvider, stringLoaderProvider, settingsProvider);
  }

  /**
   * Static, so code that already holds the three objects can build a service without any
   * providers; each call returns a new SettingsService.
   */
  public static SettingsService provide(IPreferenceHelper prefs, IStringLoader stringLoader,
      StringConstants settings) {
    return new SettingsService(prefs, stringLoader, settings);
  }

  /**
   * Java evaluates arguments left to right, so preferences are resolved first, then the string
   * loader, then the constants. If one provider throws, the ones after it are not called.
   */
  @Override
  public SettingsService get() {
    return provide(preferencesProvider.get(), stringLoaderProvider.get(),
        settingsProvider.get());
  }
}
