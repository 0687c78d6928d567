package li0

/** The app's dispatchers under the name that the deep-link handler imports. */
typealias AppCoroutineDispatchers = com.zalvara.android.utils.AppCoroutineDispatchers
