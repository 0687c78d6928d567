package app.settings.factories;

import app.profilecard.StringConstants;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.utils.stringloader.IStringLoader;

import kr0.a_2;

import xp0.d_2;

public final class SettingsFactory implements d_2<SettingsService> {
  private final a_2<IPreferenceHelper> preferencesProvider;

  private final a_2<IStringLoader> stringLoaderProvider;

  /**
   * Despite the name, this holds StringConstants, which becomes SettingsService's third argument.
   */
  private final a_2<StringConstants> settingsProvider;

  public SettingsFactory(a_2<IPreferenceHelper> preferencesProvider,
      a_2<IStringLoader> stringLoaderProvider,
      a_2<StringConstants> settingsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.stringLoaderProvider = stringLoaderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsFactory create(a_2<IPreferenceHelper> preferencesProvider,
      a_2<IStringLoader> stringLoaderProvider,
      a_2<StringConstants> settingsProvider) {
    return new SettingsFactory(preferencesProvider, stringLoaderProvider, settingsProvider);
  }

  /**
   * The parameter order must match SettingsService's constructor: preferences, then string loader,
   * then constants.
   */
  public static SettingsService provide(IPreferenceHelper prefs, IStringLoader stringLoader,
      StringConstants settings) {
    return new SettingsService(prefs, stringLoader, settings);
  }

  @Override
  public SettingsService get() {
    // The holders are read left to right. If one throws, the later ones are not read and no
    // service is built.
    return provide(preferencesProvider.get(), stringLoaderProvider.get(),
        settingsProvider.get());
  }
}
