package threading

/** The app's thread pools, under the name the home screen imports. */
typealias AppExecutors = executors.AppExecutors
