package coroutines

/** The app's dispatchers under the name that the home screen imports. */
typealias AppCoroutineDispatchers = com.zalvara.android.utils.AppCoroutineDispatchers
