package injection;

import provider.Experiment;

/** A provider that a module's binding is served through; get() asks the module for the value. */
public interface Factory<T> extends Experiment<T> {
}
