package factory;

import provider.Experiment;

/** A provider that the dependency graph generates for one binding; get() builds the value. */
public interface Factory<T> extends Experiment<T> {
}
