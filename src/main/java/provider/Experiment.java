package provider;

import javax.inject.Provider;

/**
 * A provider of a value that the dependency graph builds on demand: each get() may return a new
 * instance. Code that takes a javax.inject.Provider accepts it as it is.
 */
public interface Experiment<T> extends Provider<T> {
  @Override
  T get();
}
