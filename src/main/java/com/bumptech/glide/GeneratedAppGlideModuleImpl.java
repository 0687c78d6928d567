package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalvara.android.ui.inbox.stack.custom.ZalvaraGlideAppModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide's annotation processor joins it to Glide (the processor does not
 * run in this build): Glide finds this class by name, applies ZalvaraGlideAppModule's options and
 * components, and makes its request managers GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final ZalvaraGlideAppModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new ZalvaraGlideAppModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @NonNull
  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
