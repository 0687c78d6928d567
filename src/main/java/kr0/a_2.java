package kr0;

import javax.inject.Provider;

/**
 * Hands out a value of the app's graph on each get(); whether it is shared depends on how the
 * type is bound.
 */
public interface a_2<T> extends Provider<T> {
  @Override
  T get();
}
