package experiment

/** The graph's on-demand provider under the name that the notification handlers import. */
typealias Experiment<T> = provider.Experiment<T>
